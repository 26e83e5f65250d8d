/*
 * Holds one greenDAO DaoSession in a singleton so other data sources can insert, load, query and
 * delete any mapped entity type. Each method forwards straight to the session. runInTx and
 * callInTx group calls into one transaction, and callInTx also returns a value.
 */
package com.dordatia.operator.mvp.data.datasource.local_datasource

import android.content.Context
import com.dordatia.MyApplication
import com.dordatia.operator.db.dao.DaoMaster
import com.dordatia.operator.db.dao.DaoSession
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.query.QueryBuilder
import java.util.concurrent.Callable

/**
 * The session is built once, when the object is first accessed, and that access opens dordatia.db
 * for writing on the calling thread.
 */
object DatabaseDataSource : LocalDataSource {

    /**
     * greenDAO's DevOpenHelper drops and recreates all tables on a schema version change, so
     * stored rows are lost.
     */
    private val daoSession: DaoSession = DaoMaster(
            DaoMaster.DevOpenHelper(
                MyApplication.getInstance() as Context,
                "dordatia.db"
            ).writableDatabase
    ).newSession()

    fun <T> insert(entity: T): Long {
        return daoSession.insert(entity)
    }

    /**
     * Returns the row id; a row with the same key is overwritten.
     */
    fun <T> insertOrReplace(entity: T): Long {
        return daoSession.insertOrReplace(entity)
    }

    fun <T> refresh(entity: T) {
        daoSession.refresh(entity)
    }

    fun <T> update(entity: T) {
        daoSession.update(entity)
    }

    fun <T> delete(entity: T) {
        daoSession.delete(entity)
    }

    fun <T> deleteAll(entityClass: Class<T>) {
        daoSession.deleteAll(entityClass)
    }

    fun <T, K> load(entityClass: Class<T>, key: K): T {
        return daoSession.load(entityClass, key)
    }

    /**
     * K cannot be inferred from the arguments, so callers must state both type parameters.
     */
    fun <T, K> loadAll(entityClass: Class<T>): MutableList<T> {
        return daoSession.loadAll<T, K>(entityClass)
    }

    fun <T, K> queryRaw(entityClass: Class<T>, where: String, vararg selectionArgs: String): MutableList<T> {
        return daoSession.queryRaw<T, K>(entityClass, where, *selectionArgs)
    }

    fun <T> queryBuilder(entityClass: Class<T>): QueryBuilder<T> {
        return daoSession.queryBuilder(entityClass)
    }

    fun getDao(entityClass: Class<out Any>): AbstractDao<*, *> {
        return daoSession.getDao(entityClass)
    }

    fun runInTx(run: () -> Unit) {
        daoSession.runInTx {
            run()
        }
    }

    /**
     * An exception inside run rolls the transaction back and propagates to the caller.
     */
    @Throws(Exception::class)
    fun <V> callInTx(run: ()-> V):V{
        return daoSession.callInTx(Callable {
            run()
        })
    }


}
