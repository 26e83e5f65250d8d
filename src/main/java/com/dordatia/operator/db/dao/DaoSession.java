/*
 * Gives one unit of work its own set of the four DAOs. Each DAO is built on a private copy of the
 * table configuration from DaoMaster, so identity caches are not shared between sessions. The
 * constructor clones and scopes each configuration before creating the DAO that uses it. It then
 * registers every DAO under its entity class, so the generic session methods can route an entity
 * to its DAO.
 */
package com.dordatia.operator.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig firmwareInfoDaoConfig;
    private final DaoConfig gridInfoDaoConfig;
    private final DaoConfig protocolContentDaoConfig;
    private final DaoConfig protocolsDaoConfig;

    private final FirmwareInfoDao firmwareInfoDao;
    private final GridInfoDao gridInfoDao;
    private final ProtocolContentDao protocolContentDao;
    private final ProtocolsDao protocolsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each get() relies on DaoMaster's constructor having registered the class; an absent
        // entry would make clone() fail with NullPointerException.
        firmwareInfoDaoConfig = daoConfigMap.get(FirmwareInfoDao.class).clone();
        // The scope is set on the clone before the DAO below receives it, so the DAO starts with
        // the cache type chosen for this session.
        firmwareInfoDaoConfig.initIdentityScope(type);

        gridInfoDaoConfig = daoConfigMap.get(GridInfoDao.class).clone();
        gridInfoDaoConfig.initIdentityScope(type);

        protocolContentDaoConfig = daoConfigMap.get(ProtocolContentDao.class).clone();
        protocolContentDaoConfig.initIdentityScope(type);

        protocolsDaoConfig = daoConfigMap.get(ProtocolsDao.class).clone();
        protocolsDaoConfig.initIdentityScope(type);

        firmwareInfoDao = new FirmwareInfoDao(firmwareInfoDaoConfig, this);
        gridInfoDao = new GridInfoDao(gridInfoDaoConfig, this);
        protocolContentDao = new ProtocolContentDao(protocolContentDaoConfig, this);
        protocolsDao = new ProtocolsDao(protocolsDaoConfig, this);

        registerDao(FirmwareInfo.class, firmwareInfoDao);
        registerDao(GridInfo.class, gridInfoDao);
        registerDao(ProtocolContent.class, protocolContentDao);
        registerDao(Protocols.class, protocolsDao);
    }
    
    /**
     * Empties all four identity caches, so later loads build fresh objects from the database
     * instead of returning cached ones; the DAOs themselves stay usable.
     */
    public void clear() {
        firmwareInfoDaoConfig.clearIdentityScope();
        gridInfoDaoConfig.clearIdentityScope();
        protocolContentDaoConfig.clearIdentityScope();
        protocolsDaoConfig.clearIdentityScope();
    }

    public FirmwareInfoDao getFirmwareInfoDao() {
        return firmwareInfoDao;
    }

    public GridInfoDao getGridInfoDao() {
        return gridInfoDao;
    }

    public ProtocolContentDao getProtocolContentDao() {
        return protocolContentDao;
    }

    public ProtocolsDao getProtocolsDao() {
        return protocolsDao;
    }

}
