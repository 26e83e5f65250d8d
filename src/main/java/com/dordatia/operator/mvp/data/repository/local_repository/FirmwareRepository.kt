/*
 * Keeps firmware metadata rows in a database table and firmware binaries in a "firmware" folder
 * under the app's files directory, and answers lookups that combine the two. Each row is keyed by
 * an id joined from CRC32, trimmed hardware model and user id. Rows with a null userId are shared
 * firmware and rows with a userId belong to one user. saveFirmware checks the bytes against the
 * row's hex CRC32 and writes the file. Most lookups also check that the row's localPath file still
 * exists, and most catch query failures and return null or false.
 */
package com.dordatia.operator.mvp.data.repository.local_repository

import com.dordatia.MyApplication
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.db.dao.FirmwareInfoDao
import com.dordatia.operator.mvp.data.datasource.local_datasource.DatabaseDataSource
import java.io.File
import java.io.IOException
import java.util.zip.CRC32

object FirmwareRepository {

    /**
     * Trims each hardware model of characters up to and including space, sets the user, builds the
     * key and upserts all records in one transaction. Example: crc32 "1A2B", model " G2 " and user
     * "u1" give "1A2BG2u1"; a null user adds the text "null". If the DAO is not a FirmwareInfoDao,
     * nothing is written.
     */
    fun saveFirmwareInfo(userId: String?, vararg firmwareInfo: FirmwareInfo) {
        firmwareInfo.forEach {
            it.hardwareModel = it.hardwareModel?.trim { c -> c <= ' ' }
            it.userId = userId
            it._id = it.crc32 + it.hardwareModel + it.userId
        }
        (DatabaseDataSource.getDao(FirmwareInfo::class.java) as? FirmwareInfoDao)
            ?.insertOrReplaceInTx(*firmwareInfo)
    }

    /**
     * Unlike saveFirmwareInfo, an existing row keeps its other columns, including localPath, and
     * only three fields are copied onto it.
     */
    fun updateFirmwareInfo(userId: String?, vararg firmwareInfo: FirmwareInfo) {
        firmwareInfo.forEach {
            it.hardwareModel = it.hardwareModel?.trim { c -> c <= ' ' }
            it.userId = userId
            it._id = it.crc32 + it.hardwareModel + it.userId

            (DatabaseDataSource.getDao(FirmwareInfo::class.java) as? FirmwareInfoDao)?.let { dao ->
                runCatching { dao.queryBuilder().where(FirmwareInfoDao.Properties._id.eq(it._id)).unique() }.getOrNull()?.let { pushDBFirmware ->
                    pushDBFirmware.apply {
                        // Only these three fields are refreshed; everything else in the stored row
                        // stays as it was.
                        setUp = it.setUp
                        firmwareParameter = it.firmwareParameter
                        uploadAt = it.uploadAt
                    }.let {
                        dao.updateInTx(pushDBFirmware)
                    }
                } ?: kotlin.run {
                    // Reached when no row matches or the lookup throws, so a failed lookup leads
                    // to an insert.
                    dao.insertInTx(it)
                }
            }
        }
    }

    fun saveNoUserFirmwareInfo(firmwareInfo: FirmwareInfo) {
        saveFirmwareInfo(null, firmwareInfo)
    }

    /**
     * Returns false only when a shared row with this model and CRC32 exists and its file is on
     * disk; a missing row, localPath or file gives true. A null model or CRC32 returns false from
     * the whole function.
     */
    fun needDownloadNoUserFirmware(firmware: FirmwareInfo): Boolean =
        runCatching {
            DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
                FirmwareInfoDao.Properties.UserId.isNull,
                FirmwareInfoDao.Properties.HardwareModel.eq(firmware.hardwareModel?.trim { it <= ' ' } ?: return false),
                FirmwareInfoDao.Properties.Crc32.eq(firmware.crc32 ?: return false),
            )?.unique()
        }.getOrNull()?.let {
            File(it.localPath ?: return true).exists().not()
        } ?: true


    /**
     * Returns the written path, or null when the checksum, files directory or folder check fails;
     * write errors propagate as IOException.
     */
    @Throws(IOException::class)
    fun saveFirmware(firmwareInfo: FirmwareInfo, fileByteArray: ByteArray, userId: String? = null): String? {
        val crc32 = CRC32().apply {
            update(fileByteArray)
        }
        // The stored CRC32 is read as hex, e.g. "1a2b3c4d" becomes 439041101. CRC32.value is an
        // unsigned 32-bit value held in a Long, so values above 0x7FFFFFFF still compare
        // correctly. Text that is not hex gives null, which never matches.
        if (firmwareInfo.crc32?.toLongOrNull(16) != crc32.value) {
            return null
        }
        // Cannot be null here, because a null crc32 fails the comparison above. The file name uses
        // this text exactly as stored.
        val crc32Str = firmwareInfo.crc32!!
        val firmwareFileFolder = File(MyApplication.getInstance().filesDir ?: return null, "firmware").apply {
            if (!exists()) {
                mkdir()
            }
        }

        if (firmwareFileFolder.isDirectory.not()) {
            return null
        }

        // True for a null or blank userId, which selects shared storage directly in the firmware
        // folder.
        if (userId?.isBlank() != false) {
            firmwareInfo.userId = null
            val firmwareFile = File(firmwareFileFolder, crc32Str)
            // Overwrites any existing file with the same CRC32 name.
            firmwareFile.writeBytes(fileByteArray)
            return firmwareFile.path
        } else {
            // The user id is stored untrimmed, while the folder name below uses the trimmed value.
            firmwareInfo.userId = userId!!
            val userFolder = File(firmwareFileFolder, userId.trim()).apply {
                if (!exists()) {
                    mkdir()
                }
            }
            if (userFolder.isDirectory.not()) {
                return null
            }
            val firmwareFile = File(userFolder, crc32Str)
            firmwareFile.writeBytes(fileByteArray)
            return firmwareFile.path
        }
    }

    /**
     * Removes shared rows whose ids are not in idList, deleting their files first. A null list
     * counts as empty, so every shared row goes.
     */
    fun deleteNotLastFirmwares(idList: List<String>?) {
        DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
            FirmwareInfoDao.Properties._id.notIn(idList ?: emptyList<String>()),
            FirmwareInfoDao.Properties.UserId.isNull
        )?.apply {
            build().list()?.forEach {
                runCatching {
                    // Errors are ignored one row at a time, so the row is still deleted even when
                    // its file could not be removed.
                    File(it!!.localPath).takeIf { it.exists() }?.deleteRecursively()
                }
            }
            // Runs after the files loop, because the paths are read from the rows this deletes.
            buildDelete().executeDeleteWithoutDetachingEntities()
        }
    }

    /**
     * Deletes only the user-owned rows; their files are left for deleteUserFirmware.
     */
    fun deleteUserFirmwareInfo() {
        DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(FirmwareInfoDao.Properties.UserId.isNotNull)
            ?.run {
                buildDelete().executeDeleteWithoutDetachingEntities()
            }
    }

    /**
     * Deletes every subfolder of the firmware folder, which is where saveFirmware puts per-user
     * files, and leaves shared files at the top level. Also returns true when the files directory
     * is null or the folder is absent.
     */
    fun deleteUserFirmware(): Boolean {
        return runCatching {
            File(MyApplication.getInstance().filesDir ?: return@runCatching, "firmware").also {
                if (it.exists().and(it.isDirectory) == true) {
                    kotlin.run {
                        it.listFiles { it -> it?.isDirectory == true }
                    }?.forEach {
                        it?.deleteRecursively()
                    }
                }
            }
        }.isSuccess

    }

    /**
     * True only when exactly one row matches CRC32, trimmed model, module and user scope, and its
     * file exists. Null inputs or a query error give false.
     */
    fun hasDownloaded(firmwareInfo: FirmwareInfo, userId: String?): Boolean =
        runCatching {
            DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.let { builder ->
                builder.where(
                    builder.and(
                        FirmwareInfoDao.Properties.Crc32.eq(firmwareInfo.crc32 ?: return false),
                        FirmwareInfoDao.Properties.HardwareModel.eq(firmwareInfo.hardwareModel?.trim { it <= ' ' }
                            ?: return false),
                        FirmwareInfoDao.Properties.Module.eq(firmwareInfo.module ?: return false),
                        FirmwareInfoDao.Properties.LocalPath.isNotNull
                    ), if (userId == null) {
                        FirmwareInfoDao.Properties.UserId.isNull
                    } else {
                        FirmwareInfoDao.Properties.UserId.eq(userId)
                    },
                )
            }?.unique()
        }.getOrNull()?.let {
            File(it.localPath ?: return false).exists()
        } ?: false


    /**
     * Same check, but for shared rows only. The model is not trimmed here, so a value with
     * surrounding spaces will not match the trimmed stored models.
     */
    fun  hasDownloaded2(firmwareInfo: FirmwareInfo): Boolean =
        runCatching {
            DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.let { builder ->
                builder.where(
                    builder.and(
                        FirmwareInfoDao.Properties.Crc32.eq(firmwareInfo.crc32 ?: return false),
                        FirmwareInfoDao.Properties.HardwareModel.eq(firmwareInfo.hardwareModel
                            ?: return false),
                        FirmwareInfoDao.Properties.Module.eq(firmwareInfo.module ?: return false),
                        FirmwareInfoDao.Properties.LocalPath.isNotNull,
                        FirmwareInfoDao.Properties.UserId.isNull,
                    ))
            }?.unique()
        }.getOrNull()?.let {
            File(it.localPath ?: return false).exists()
        } ?: false

    /**
     * Counts user-owned rows with this CRC32 and model and does not look at files. Null inputs or
     * no query builder give null, and query exceptions are not caught.
     */
    fun isUserDownload(firmwareInfo: FirmwareInfo): Boolean? {
        return DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
            FirmwareInfoDao.Properties.Crc32.eq(firmwareInfo.crc32 ?: return null),
            FirmwareInfoDao.Properties.HardwareModel.eq(firmwareInfo.hardwareModel?.trim { it <= ' ' } ?: return null),
            FirmwareInfoDao.Properties.UserId.isNotNull,
        )?.count()?.let { it > 0 }
    }

    /**
     * Deletes the file and then the row; a null id does nothing and all failures are swallowed.
     */
    fun deleteFirmwareById(id: String?) {
        runCatching {
            runCatching {
                DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
                    FirmwareInfoDao.Properties._id.eq(id ?: return),
                )?.unique()
            }.getOrNull()?.also {
                it.localPath?.let {
                    // File.delete returns false rather than throwing, so the row is removed even
                    // if the file stays.
                    File(it).delete()
                }
            }?.run {
                DatabaseDataSource.delete(this)
            }
        }
    }

    fun takeFirmwareInfoById(id: String?): FirmwareInfo? =
        runCatching {
            DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
                FirmwareInfoDao.Properties._id.eq(id ?: return null)
            )?.unique()
        }.getOrNull()


    /**
     * Matches by CRC32 without a model. If several rows match, the lookup fails and null is
     * returned. File existence is not checked.
     */
    fun takeFirmwareInfo(crc32: String?, userId: String?): FirmwareInfo? =
        runCatching {
            DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
                FirmwareInfoDao.Properties.Crc32.eq(crc32 ?: return null),
                FirmwareInfoDao.Properties.LocalPath.isNotNull,
                if (userId == null) {
                    FirmwareInfoDao.Properties.UserId.isNull
                } else {
                    FirmwareInfoDao.Properties.UserId.eq(userId)
                },
            )?.unique()
        }.getOrNull()

    /**
     * The model is matched as given, without trimming.
     */
    fun takeFirmwareInfoUserIdIsNull(crc32: String?, hardwareModel: String?): FirmwareInfo? =
        runCatching {
            DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
                FirmwareInfoDao.Properties.Crc32.eq(crc32 ?: return null),
                FirmwareInfoDao.Properties.HardwareModel.eq(hardwareModel ?: return null),
                FirmwareInfoDao.Properties.UserId.isNull,
                FirmwareInfoDao.Properties.LocalPath.isNotNull,
            )?.unique()
        }.getOrNull()


    /**
     * Returns rows whose files exist, one per CRC32. With duplicates, the row listed later
     * replaces the earlier one in the map, and the result order is not defined. An empty match
     * gives an empty list.
     */
    fun takeFirmwareInfoListByHardwareModel(hardwareModel: String?): List<FirmwareInfo>? {
        return DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
            FirmwareInfoDao.Properties.HardwareModel.eq(hardwareModel?.trim { it <= ' ' } ?: return null),
            FirmwareInfoDao.Properties.LocalPath.isNotNull
        )?.list().let { firmwareList ->
            firmwareList?.filterNot {
                it == null || File(it.localPath).exists().not()
            }?.let {
                val result = HashMap<String, FirmwareInfo>().also { map ->
                    it.forEach {
                        // A row with a null crc32 throws here; this method does not catch it.
                        map[it!!.crc32!!] = it!!
                    }
                }.values.toList()
                result
            }
        }
    }


    fun takeFirmwareInfoListByHardwareModelAndModule(hardwareModel: String?, module: String?): List<FirmwareInfo>? {
        return DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
            FirmwareInfoDao.Properties.HardwareModel.eq(hardwareModel?.trim { it <= ' ' } ?: return null),
            FirmwareInfoDao.Properties.Module.eq(module ?: return null),
            FirmwareInfoDao.Properties.LocalPath.isNotNull
        )?.list().let { firmwareList ->
            firmwareList?.filterNot { it == null || File(it.localPath).exists().not() }?.let {
                // Same one-per-CRC32 step as above; for duplicate keys the last row wins.
                it.associateByTo(HashMap<String, FirmwareInfo>(), { it!!.crc32!! }, { it!! })
                    .let { it.values.toList() }
            }
        }
    }

    /**
     * Uses LIKE rather than equality and does not trim the model. Returns null unless exactly one
     * flagged shared row matches and its file exists.
     */
    fun takeLastFirmwareInfoByHardwareModel(hardwareModel: String?): FirmwareInfo? {
        hardwareModel ?: return null
        return runCatching {
            DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
                FirmwareInfoDao.Properties.HardwareModel.like(hardwareModel),
                FirmwareInfoDao.Properties.LastFirmware.eq(true),
                FirmwareInfoDao.Properties.UserId.isNull,
                FirmwareInfoDao.Properties.LocalPath.isNotNull,
            )?.unique()
        }.getOrNull()?.takeIf {
            File(it.localPath).exists()
        }
    }

    /**
     * Returns every shared row with a localPath whose file exists, one per CRC32.
     */
    fun takeFirmwareInfoListByUserIdIsNull(): List<FirmwareInfo>? {
        return DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
            FirmwareInfoDao.Properties.UserId.isNull
        )?.list()?.let { firmwareList ->
            firmwareList?.filterNot {
                it == null || it.localPath == null || File(it.localPath).exists().not()
            }?.let {
                val result = HashMap<String, FirmwareInfo>().also { map ->
                    it.forEach {
                        map[it!!.crc32!!] = it!!
                    }
                }.values.toList()
                result
            }
        }
    }


    /**
     * Same rule as takeLastFirmwareInfoByHardwareModel, but selects by a fixed product code
     * instead of the model.
     */
    fun takeG2LastFirmwareInfo(): FirmwareInfo? =
        runCatching {
            DatabaseDataSource.queryBuilder(FirmwareInfo::class.java)?.where(
                FirmwareInfoDao.Properties.ProductCode.eq("0001"),
                FirmwareInfoDao.Properties.LastFirmware.eq(true),
                FirmwareInfoDao.Properties.UserId.isNull,
                FirmwareInfoDao.Properties.LocalPath.isNotNull,
            )?.unique()
        }.getOrNull()?.takeIf {
            File(it.localPath).exists()
        }
}
