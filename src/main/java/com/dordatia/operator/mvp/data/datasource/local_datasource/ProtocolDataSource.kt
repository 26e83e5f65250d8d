/*
 * Keeps device protocols in the database and each protocol's content JSON as a file under
 * "protocolContent" in the app's files directory, linked by ProtocolContent rows that store the
 * file path. saveProtocol and saveProtocolContent write the two halves, takeProtocol and
 * takeProtocolContent read them back by protocol number, and isLastProtocol compares a given
 * protocol's updateAt with the stored row. Clearing updateAt is the obsolete marker, and
 * isLastProtocol reads a cleared stored value as true.
 */
package com.dordatia.operator.mvp.data.datasource.local_datasource

import com.blankj.utilcode.util.Utils
import com.dordatia.MyApplication
import com.dordatia.operator.db.dao.ProtocolContent
import com.dordatia.operator.db.dao.ProtocolContentDao
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.db.dao.ProtocolsDao
import com.dordatia.operator.mvp.data.datasource.DataSource
import java.io.File

object ProtocolDataSource : DataSource {

    /**
     * 保存协议到数据库
     *
     * @param protocols 待保存协议
     */
    @Suppress("UNCHECKED_CAST")
    fun saveProtocol(vararg protocols: Protocols?) {
        // Writes only when getDao returns a ProtocolsDao; any other result makes the call a no-op.
        when (val protocolsDao = DatabaseDataSource.getDao(Protocols::class.java)) {
            is ProtocolsDao -> {
                protocolsDao.insertOrReplaceInTx(*protocols)
            }
        }
    }

    /**
     * 判断指定协议是不是属于最新版本
     *
     * @return 如果属于最新版本就返回`TRUE`,反之则相反, 异常时返回`TRUE`
     */
    @Suppress("UNCHECKED_CAST")
    fun isLastProtocol(protocol: Protocols): Boolean {
        // Returns false at once if the protocol has no id or number. Returns true when the content
        // row is absent or its query throws, its path is blank, its file is missing, or the stored
        // Protocols row or either updateAt is null. Otherwise the stored row's updateAt.before(the
        // given updateAt) decides: stored 10:00 and given 11:00 gives true, while equal times give
        // false.
        return try {
            (DatabaseDataSource.queryBuilder(ProtocolContent::class.java)!!
                    .where(
                        ProtocolContentDao.Properties.Id.eq(protocol.id ?: return false),
                        ProtocolContentDao.Properties.ProtocolNumber.eq(
                            protocol.protocolNumber ?: return false
                        )
                    ).unique())
        } catch (e: Throwable) {
            null
        }?.protocolContentPath?.takeIf {
            it.isNotBlank()
        }?.let {
            if (File(it).exists() == false) return true
            (try {
                DatabaseDataSource.queryBuilder(Protocols::class.java)!!
                        .where(ProtocolsDao.Properties.ProtocolNumber.eq(protocol.protocolNumber))
                        .unique()
            } catch (e: Throwable) {
                null
            })?.updateAt?.let {
                it.before(protocol.updateAt ?: return true)
            } ?: return true
        } ?: return true
    }

    /**
     * 将指定对象在数据库中标记为过时, 并更新
     *
     * @param protocol 待标记协议对象, 如果为空就不进行任何操作
     */
    fun makeProtocolObsolete(protocol: Protocols?) {
        protocol?.also {
            it.updateAt = null
            DatabaseDataSource.update(it)
        }
    }

    /**
     * 将数据库所有的协议版本都标记为陈旧版本
     */
    fun makeAllProtocolObsolete() {
        // Rows are updated one at a time, not inside one shared transaction; a null builder or
        // list skips the loop.
        DatabaseDataSource.queryBuilder(Protocols::class.java)?.list()?.forEach {
            makeProtocolObsolete(it)
        }
    }

    /**
     * 记录协议内容数据
     */
    fun saveProtocolContent(protocol: Protocols?, protocolContentJson: String): Long {
        // Returns -1 when the protocol, its number, the files directory or a usable
        // "protocolContent" directory is missing; otherwise it returns whatever insertOrReplace
        // returns inside callInTx.
        protocol?.run {
            val id = this.id
            val protocolNumber = this.protocolNumber
            return if (protocolNumber != null) {
                (MyApplication.getInstance().filesDir?.let {
                    File(it, "protocolContent").let { container ->
                        if (container.exists() == false) container.mkdir()
                        if (container.isDirectory) container else null
                    }
                })?.let { container ->
                    File(container, protocolNumber.trim()).also { protocolContent ->
                        protocolContent.writeText(protocolContentJson)
                    }.let { protocolContent ->
                        DatabaseDataSource.callInTx {
                            // The file is written first, so a failed write throws before any row
                            // exists. The file name is trimmed but the row keeps the raw number: "
                            // A1 " is stored in file "A1" under number " A1 ".
                            DatabaseDataSource.insertOrReplace(
                                ProtocolContent(
                                    id, protocolNumber, protocolContent.path
                                )
                            )
                        }
                    }
                } ?: -1L
            } else -1
        } ?: return -1
    }

    /**
     * 查询指定DeviceTypeNumber的协议
     * @param protocolNumber deviceTypeNumber
     *
     * @return [Protocols]
     */
    @Suppress("UNCHECKED_CAST")
    fun takeProtocol(protocolNumber: String): Protocols? {
        // Any exception, including the !! on a null builder, yields null.
        return try {
            DatabaseDataSource.queryBuilder(Protocols::class.java)!!.where(
                ProtocolsDao.Properties.ProtocolNumber.eq(protocolNumber)
            ).unique()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 查询指定DeviceTypeNumber的协议内容字串
     * @param protocolNumber deviceTypeNumber
     *
     * @return 协议内容字串
     */
    fun takeProtocolContent(protocolNumber: String): String? {
        // Null when no row matches, the query throws, the path is null or the file is gone; read
        // errors on an existing file are not caught here.
        return (try {
            DatabaseDataSource.queryBuilder(ProtocolContent::class.java)?.where(
                ProtocolContentDao.Properties.ProtocolNumber.eq(protocolNumber)
            )?.unique()
        } catch (e: Throwable) {
            null
        })?.protocolContentPath?.let {
            File(it).apply {
                if (exists() == false) return null
            }.readText()
        }
    }

    fun haveProtocolData(): Boolean {
        // False when the files directory is unavailable, either table is empty, or the folder is
        // missing, is not a directory or has no entries; a null listing counts as empty.
        val files = File(Utils.getApp()?.filesDir ?: return false, "protocolContent")
        if (
            (DatabaseDataSource.queryBuilder(Protocols::class.java)?.count() ?: 0L) == 0L ||
            (DatabaseDataSource.queryBuilder(ProtocolContent::class.java)?.count() ?: 0L) == 0L ||
            files.exists() == false ||
            files.isDirectory == false ||
            files.list().let {
                it == null || it.isEmpty()
            }
        ) {
            return false
        }
        return true
    }

    /**
     * 根据机型号码获取协议列表
     *
     * @param model 机型号码
     */
    @Suppress("UNCHECKED_CAST")
    fun getProtocolListByModel(model: String?): List<Protocols>? {
        // The model must appear in double quotes: for column text ["A1","B2"], "A1" matches but
        // "A" does not. A null model or builder returns null without a query.
        return (DatabaseDataSource.queryBuilder(Protocols::class.java) ?: return null)
                .where(ProtocolsDao.Properties.SuitModels.like("%\"" + (model ?: return null) + "\"%"))
                ?.list()
    }

    /**
     * 根据机型号码获取指定机型号的默认版本协议(两个都满足的协议)
     *
     * @param model 机型号码
     */
    @Suppress("UNCHECKED_CAST")
    fun getProtocolListByModelAndDefaultVersion(model: String?): List<Protocols>? {
        // Adds DefaultVersion = true to the same quoted-model match, so both conditions must hold.
        return (DatabaseDataSource.queryBuilder(Protocols::class.java) ?: return null)
                .where(
                    ProtocolsDao.Properties.SuitModels.like("%\"" + (model ?: return null) + "\"%"),
                    ProtocolsDao.Properties.DefaultVersion.eq(true)
                )
                ?.list()
    }

}
