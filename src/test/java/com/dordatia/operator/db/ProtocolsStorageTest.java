package com.dordatia.operator.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import com.dordatia.operator.db.dao.DaoMaster;
import com.dordatia.operator.db.dao.DaoSession;
import com.dordatia.operator.db.dao.ProtocolContent;
import com.dordatia.operator.db.dao.ProtocolContentDao;
import com.dordatia.operator.db.dao.Protocols;
import com.dordatia.operator.db.dao.ProtocolsDao;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Protocols and their content stored in dordatia.db through the app's DaoMaster and DaoSession,
 * opened as DatabaseDataSource opens them, and read back as the protocol data source queries them.
 */
@RunWith(RobolectricTestRunner.class)
// the storage needs no more of the app than a plain Application
@Config(application = Application.class)
public class ProtocolsStorageTest {

    private static DaoSession openSession() {
        Application app = ApplicationProvider.getApplicationContext();
        return new DaoMaster(new DaoMaster.DevOpenHelper(app, "dordatia.db").getWritableDatabase()).newSession();
    }

    @Test
    public void protocolFromTheServerRoundTripsWithItsNestedBeans() {
        // a protocol as the server's protocol list sends it (Gson maps the field names)
        Protocols fromServer = new Gson().fromJson("{\"id\":\"p1\",\"protocolNumber\":\"0x0205\",\"protocolName\":\"Modbus A\","
                + "\"displayName\":\"Inverter A\",\"defaultVersion\":true,\"operateType\":2,\"brandType\":1,"
                + "\"updateAt\":\"2024-03-01T10:00:00.000Z\",\"suitModels\":[\"A1\",\"A12\"],"
                + "\"settingConfig\":{},\"permission\":[{}],"
                + "\"sameProductProtocols\":[{\"protocolNumber\":\"0x0206\",\"protocolName\":\"Modbus B\",\"protocolDesc\":\"乙\",\"protocolDescEn\":\"B\"}]}",
                Protocols.class);
        DaoSession session = openSession();
        session.getProtocolsDao().insertOrReplaceInTx(fromServer);
        session.clear();

        Protocols stored = openSession().getProtocolsDao().queryBuilder()
                .where(ProtocolsDao.Properties.ProtocolNumber.eq("0x0205")).unique();
        assertEquals("p1", stored.getId());
        assertEquals("Inverter A", stored.getDisplayName());
        assertTrue(stored.getDefaultVersion());
        assertEquals(2, stored.getOperateType());
        assertEquals(fromServer.getUpdateAt(), stored.getUpdateAt());
        assertEquals(Arrays.asList("A1", "A12"), stored.getSuitModels());
        assertEquals(1, stored.getPermission().size());
        Protocols.SameProductProtocolBean other = stored.getSameProductProtocols().get(0);
        assertEquals("0x0206", other.getProtocolNumber());
        assertEquals("B", other.getProtocolDescEn());

        // the model lookup matches whole quoted entries only: A1 finds it, A does not
        List<Protocols> byModel = openSession().getProtocolsDao().queryBuilder()
                .where(ProtocolsDao.Properties.SuitModels.like("%\"A1\"%")).list();
        assertEquals(1, byModel.size());
        assertTrue(openSession().getProtocolsDao().queryBuilder()
                .where(ProtocolsDao.Properties.SuitModels.like("%\"A\"%")).list().isEmpty());
    }

    @Test
    public void protocolContentIsFoundByNumberAndReplacedByANewerOne() {
        DaoSession session = openSession();
        session.getProtocolContentDao().insertOrReplace(new ProtocolContent("p1", "0x0205", "/data/protocolContent/0x0205"));
        // the newer version of the same protocol number takes the row's place
        session.getProtocolContentDao().insertOrReplace(new ProtocolContent("p2", "0x0205", "/data/protocolContent/0x0205.v2"));
        session.clear();

        List<ProtocolContent> rows = openSession().getProtocolContentDao().queryBuilder()
                .where(ProtocolContentDao.Properties.ProtocolNumber.eq("0x0205")).list();
        assertEquals(1, rows.size());
        assertEquals("p2", rows.get(0).getId());
        assertEquals("/data/protocolContent/0x0205.v2", rows.get(0).getProtocolContentPath());

        // a protocol marked obsolete keeps its row with no update time
        Protocols protocol = new Protocols("p2", "0x0205", null, "2", null, "Modbus A", new Date(0), new Date(1000),
                null, false, null, 0, false, null, 0, null, null, Collections.singletonList("A1"), null);
        session.getProtocolsDao().insert(protocol);
        protocol.setUpdateAt(null);
        session.getProtocolsDao().update(protocol);
        session.clear();
        assertNull(openSession().getProtocolsDao().load("p2").getUpdateAt());
    }
}
