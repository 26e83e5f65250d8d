/*
 * Fetches firmware lists from RemoteRepository on IO coroutines and turns the firmware versions in
 * currentFirmwareInfo into Firmware display rows with numeric states. Each fetch stores its result
 * in userFirmwareInfoList and posts it to firmwareInfoList; a failure goes to postError instead.
 * The show methods only work after a caller has set currentFirmwareInfo; while it is null they add
 * nothing and post nothing. Two BusMutableLiveData channels carry one-off events: a removed list
 * item, identified by crc, and a completed download.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.MyApplication
import com.dordatia.operator.common.Constant
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import com.dordatia.operator.mvp.my_livedata.BusMutableLiveData
import com.dordatia.operator.util.CommApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * getHttpErrorInfo, used to build the error passed to postError, comes from
 * GetHttpErrorInfoDelegate through interface delegation.
 */
class FirmwareViewModel : BaseViewModel() , GetHttpErrorInfo by GetHttpErrorInfoDelegate() {


    /**
     * Every show method reads sameTypeFirmware from this value, so it must be assigned before any
     * of them is called.
     */
    var currentFirmwareInfo: UserFirmwareInfo? = null
    /**
     * 显示不同的固件列表
     */
    private val downloadListLiveData = MutableLiveData<List<Firmware>>()
    /**
     * Read-only view of the display rows posted by showToBeDownloadedList and
     * showAlreadyDownloadedList.
     */
    val downloadList : LiveData<List<Firmware>> = downloadListLiveData

    //获取Server上的固件信息列表
    private val firmwareInfoListLiveData = MutableLiveData<List<UserFirmwareInfo>?>()
    val firmwareInfoList : LiveData<List<UserFirmwareInfo>?> = firmwareInfoListLiveData


    //获取的<List<UserFirmwareInfo>?>
    var userFirmwareInfoList: List<UserFirmwareInfo>? = null
        /**
         * Written from the IO thread by both fetch methods, and only when the fetch succeeds.
         */
        private set


    fun getUserFirmwareListInfo(templateId: String? = null,
                                hardwareModel: String? = null,
                                module: String? = null
    ) {
        launch(Dispatchers.IO) {
            // If the response or its firmwareInfo is null, the chain yields null, so a success can
            // still carry null; filterNotNull drops null entries from a non-null list.
            val response = kotlin.runCatching {
                RemoteRepository.getUserFirmwareListInfo(
                    templateId = templateId,
                    hardwareModel = hardwareModel,
                    module = module
                )?.firmwareInfo?.filterNotNull()
            }
            // A Result is either a success or a failure, so exactly one of these two blocks runs.
            response.exceptionOrNull()?.let {
                postError(getHttpErrorInfo(it))
            }
            response.onSuccess {
                // A null success still replaces the previous list with null.
                userFirmwareInfoList = it
                firmwareInfoListLiveData.postValue(it)
            }
        }
    }


    /**
     * 删除此固件的记录
     */
    private fun deleteFirmwareById(id: String) = launch(Dispatchers.IO){
        // Fire-and-forget: the caller gets the Job back and does not wait for the delete to
        // finish.
        FirmwareRepository.deleteFirmwareById(id)
    }

    /**
     * Bus LiveData is used here for single removal events rather than ongoing state.
     */
    private val mutableListItemRemovedLiveData = BusMutableLiveData<String>()
    val listItemRemovedLiveData: LiveData<String> = mutableListItemRemovedLiveData

    //通知列表去除此项,并删除对应的固件记录
    fun notifyAllListItemRemoved(crc: String,userId:String?) {
        // Observers are notified before the local record is looked up. The lookup then runs on the
        // calling thread, and the delete starts only if both the record and its _id are non-null.
        mutableListItemRemovedLiveData.postValue(crc)
        val firmwareInfo = FirmwareRepository.takeFirmwareInfo(crc,userId)
        firmwareInfo?.run {
            _id?.run {
                deleteFirmwareById(this)
            }
        }
    }

    private val mutableDownloadCompletedNotifyLiveData = BusMutableLiveData<Firmware>()
    val downloadCompletedNotifyLiveData: LiveData<Firmware> = mutableDownloadCompletedNotifyLiveData

    fun downloadCompletedNotify(firmware: Firmware) {
        // postValue hands the value to the main thread, so this can be called from a worker
        // thread.
        mutableDownloadCompletedNotifyLiveData.postValue(firmware)
    }


    /**
     * 对固件的各个状态优先级判断；封装Firmware显示列表,并显示到界面
     */
    fun showToBeDownloadedList(list: MutableList<Firmware>,isInstaller: Boolean = false)  = launch(Dispatchers.IO) {

        //检查固件对应要下载的固件,选择显示不同的固件列表
        currentFirmwareInfo?.run {
            // State rule: if not downloaded, 0. If downloaded and isUserDownload is false, 4; if
            // true, 1; if null, 0. For example, a firmware this user downloaded becomes state 1.
            sameTypeFirmware?.filterNotNull()?.forEach { serverFirmware ->

                serverFirmware.run {
                    //去掉型号首尾的空白字符
                    hardwareModel = hardwareModel.trim()

                    //已下载: 非本人下载为4,本人下载为1,否则为0
                    val currentShowState = if (FirmwareRepository
                            .hasDownloaded(
                                this,
                                if (isInstaller){
                                    "INSTALLER"
                                }else{
                                    // The user id comes from the "share_data" preferences, and
                                    // falls back to "INSTALLER" when none is stored.
                                    MyApplication.getInstance().applicationContext
                                        .getSharedPreferences("share_data", Context.MODE_PRIVATE)
                                        .getString(Constant.USER_ID, "INSTALLER")
                                }
                            )
                    ) {
                        when (FirmwareRepository.isUserDownload(this)) {
                            false -> 4
                            true -> 1
                            else -> 0
                        }
                    } else {
                        0
                    }

                    // The row arguments are crc32, the version (or "" if null), the upload date
                    // (or "" if parsing fails), the state, 0, and the file path.
                    val downloadedFirmware = Firmware(
                        this.crc32,
                        this.firmwareVersion ?: "",
                        kotlin.runCatching {
                            // Any exception from parsing is caught by runCatching, which turns it
                            // into an empty date string.
                            CommApi.myStrToDate(
                                this.uploadAt,
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                            )
                        }.getOrNull() ?: "",
                        currentShowState,
                        0,
                        this.fullFilePath
                    )

                    // Rows are appended to the caller's list without clearing it first, so passing
                    // the same list twice duplicates its rows.
                    list.add(downloadedFirmware)
                }
            }

            // The same list instance that was filled on the IO thread is posted.
            downloadListLiveData.postValue(list)
        }
    }

    /**
     * 对固件的各个状态优先级判断；封装Firmware显示列表,并显示到界面
     */
    fun showAlreadyDownloadedList(list: ArrayList<Firmware>,isInstaller: Boolean = false){

        //检查固件对应要下载的固件
        currentFirmwareInfo?.run {
            // Runs on the caller's thread and keeps only downloaded firmware. Its state is 4 when
            // isUserDownload is false and 1 otherwise, so a null result gives 1 here but 0 in
            // showToBeDownloadedList.
            sameTypeFirmware?.filterNotNull()?.forEach { serverFirmware ->

                serverFirmware.run {

                    //对固件的各个状态优先级判断
                    if(FirmwareRepository
                            .hasDownloaded(
                                serverFirmware,
                                if (isInstaller){
                                    "INSTALLER"
                                }else{
                                    MyApplication
                                        .getInstance()
                                        .applicationContext
                                        .getSharedPreferences("share_data", Context.MODE_PRIVATE)
                                        .getString(Constant.USER_ID, "INSTALLER")
                                }
                            )
                    ){
                        //封装,非本人下载为4,否则为1
                        val downloadedFirmware = Firmware(
                            this.crc32,
                            this.firmwareVersion ?: "",
                            kotlin.runCatching {
                                CommApi.myStrToDate(
                                    this.uploadAt,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                                )
                            }.getOrNull() ?: "",
                            if(FirmwareRepository.isUserDownload(this) == false) 4 else 1,
                            0,
                            this.fullFilePath
                        )

                        //添加
                        list.add(downloadedFirmware)
                    }
                }
            }

            // Posting happens only inside the currentFirmwareInfo block, so the list is not posted
            // when that value is null.
            downloadListLiveData.postValue(list)
        }
    }

    /**
     * Works the same way as getUserFirmwareListInfo but asks for installer firmware. Both methods
     * write the same fields, so whichever request finishes last sets the result.
     */
    fun getInstallerFirmware(templateId: String?,
                             hardwareModel: String?,
                             module: String?){
        launch(Dispatchers.IO){
            val response = kotlin.runCatching {
                RemoteRepository.getInstallerFirmware(
                    templateId = templateId,
                    hardwareModel = hardwareModel,
                    module = module,
                )?.firmwareInfo?.filterNotNull()
            }
            response.exceptionOrNull()?.let {
                postError(getHttpErrorInfo(it))
            }
            response.onSuccess {
                userFirmwareInfoList = it
                firmwareInfoListLiveData.postValue(it)
            }
        }
    }

    /**
     * Every row gets state 3, with no check for whether it was downloaded.
     */
    fun showOnlineFirmwareList(list: ArrayList<Firmware>){
        currentFirmwareInfo?.run {
            sameTypeFirmware?.filterNotNull()?.forEach { serverFirmware ->

                serverFirmware.run {
                    val downloadedFirmware = Firmware(
                        this.crc32,
                        this.firmwareVersion ?: "",
                        kotlin.runCatching {
                            CommApi.myStrToDate(
                                this.uploadAt,
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                            )
                        }.getOrNull() ?: "",
                        3,
                        0,
                        this.fullFilePath
                    )
                    // This method never posts to downloadList, so the caller must show the filled
                    // list itself.
                    list.add(downloadedFirmware)
                }
            }
        }
    }
}
