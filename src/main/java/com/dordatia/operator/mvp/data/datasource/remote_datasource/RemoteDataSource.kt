/*
 * Wraps the app's server API for the presentation layer in two styles. A few methods subscribe to
 * RxJava observables from MyHttpClient's service and report through success and error callbacks.
 * Most are suspend functions that run a Retrofit call synchronously on apiService and pass the
 * response to handle, which comes from the HandleResponse delegate. apiService is built once in
 * init with a client that stamps language and authorization headers, lets single requests override
 * timeouts through headers, and bypasses the system proxy. Several suspend methods wrap the same
 * blocking call in suspendCancellableCoroutine, and in both forms thrown exceptions reach the
 * caller.
 */
package com.dordatia.operator.mvp.data.datasource.remote_datasource

import com.dordatia.g3.bean.EditBaudRateBean
import com.dordatia.g3.bean.EditModbusBean
import com.dordatia.g3.bean.MySiteSettingDetailBean
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.bean.MySiteSettingCountryZoneBean
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.ext.call
import com.dordatia.operator.ext.callVoid
import com.dordatia.operator.httpclient.CloudHost
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.httpclient.error.GeneralError
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.httpclient.error.HttpError
import com.dordatia.operator.httpclient.error.ServerKnownError
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost
import com.dordatia.operator.httpclient.result.HttpResult
import com.dordatia.operator.management_toolbox.asset.ess_site.ChartBean
import com.dordatia.operator.management_toolbox.asset.ess_site.ChartGetBean
import com.dordatia.operator.management_toolbox.asset.ess_site.ESSDetailBean
import com.dordatia.operator.management_toolbox.asset.pv_site.AssetBean
import com.dordatia.operator.management_toolbox.asset.pv_site.MySiteChart
import com.dordatia.operator.management_toolbox.asset.pv_site.MySiteSummary
import com.dordatia.operator.management_toolbox.asset.pv_site.SetListBean
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.SiteDetails
import com.dordatia.operator.management_toolbox.home.HomeBean
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllSiteBean
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllSiteBean2
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AssetMoveRq
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GatewayCenterBean
import com.dordatia.operator.mvp.assets_management.homepage.HomePageBean
import com.dordatia.operator.mvp.assets_management.homepage.HomePageListBean
import com.dordatia.operator.mvp.assets_management.homepage.PersonalCenterBean
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
import com.dordatia.operator.mvp.assets_management.invertercenter.InverterBean
import com.dordatia.operator.mvp.assets_management.invertercenter.InvertercenterBean
import com.dordatia.operator.mvp.assets_management.powercenter.DeviceBean
import com.dordatia.operator.mvp.assets_management.powercenter.PowerCenterBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.assets_management.powercenter.RenameRequest
import com.dordatia.operator.mvp.assets_management.powercenter.SiteMove
import com.dordatia.operator.mvp.assets_management.powerdetal.CurrencyBean
import com.dordatia.operator.mvp.assets_management.powerdetal.SiteSetting
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.EventAlarmlBean
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.PowerDetailBean
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.report.CreatReport
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.report.DeleteReport
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.report.ReportListBean
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.CreatSub
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.DeviceSubBean
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.SubGetBean
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.SubscribeListBean
import com.dordatia.operator.mvp.data.datasource.DataSource
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.ApiService
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.HandleResponse
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.IHandleResponse
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.NoLoginException
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.ProgressRequestBody
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.ServerKnownErrorException
import com.dordatia.common.constantandcache.CountryAndTimezoneInfo
import com.dordatia.operator.mvp.data.model.FirmwareInfoBean
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.dordatia.operator.mvp.data.model.UserFirmwareListInfo
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.OnlineUpgradeTaskBean
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.UpgradeTaskProgressBean
import com.dordatia.operator.mvp.smart_link.gateway_details.GatewayDetailBean
import com.dordatia.operator.mvp.smart_link.gateway_details.GatewayDetailRequest
import com.dordatia.operator.mvp.spalash.CheckAppVerBean
import com.dordatia.operator.smart_link.data.model.RemoteReadRegisterRequest
import com.dordatia.operator.smart_link.data.model.RemoteReadRegisterResponse
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.ActivationBody
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.CheckEmailResult
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.SiteInfo
import com.dordatia.operator.smart_link.ui.fg.send_log.FgLog
import com.google.gson.JsonObject
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Header names that the dynamic interceptor reads. A request carrying CONNECT_TIMEOUT,
 * WRITE_TIMEOUT or READ_TIMEOUT with a whole number of seconds gets that timeout for that call
 * only.
 */
const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"

private const val CONNECT_TIMEOUT_TIME = 15L

const val WRITE_TIMEOUT = "WRITE_TIMEOUT"

private const val WRITE_TIMEOUT_TIME = 45L

const val READ_TIMEOUT = "READ_TIMEOUT"

private const val READ_TIMEOUT_TIME = 45L

const val REMOVE_ALL_HEADER = "REMOVE_ALL_HEADER"

/**
 * As an object, its client and service are built on first access and shared by every caller;
 * getHttpErrorInfo and handle come from the two delegates named here.
 */
object RemoteDataSource : DataSource, GetHttpErrorInfo by GetHttpErrorInfoDelegate(),
    IHandleResponse by HandleResponse() {
    /**
     * Assigned in init, which runs before any member of the object can be used, so the lateinit is
     * never read unset.
     */
    private lateinit var apiService: ApiService

    init {
        // Added first of the three interceptors, so the later ones see the headers it sets.
        // Accept-Language is always overwritten with the cached app language or "en-US".
        val headerInterceptor: Interceptor = Interceptor.invoke { chain ->
            val originalRequest = chain.request()
            val builder: Request.Builder = originalRequest.newBuilder()
            val authorizationHeader: String? = originalRequest.header("Authorization")
            builder.header("Accept-Language", StaticCache.appLanguage ?: "en-US")
            // Only a missing or blank Authorization is filled, from StaticCache.token or an empty
            // string, so a request that already carries a non-blank value keeps it.
            if (authorizationHeader.isNullOrBlank()) {
                builder.header("Authorization", StaticCache.token ?: "")
            }
            val requestCompat: Request = builder.build()
            chain.proceed(requestCompat)
        }

        /**动态拦截器，动态设置超时时间*/
        val dynamicInterceptor: Interceptor = Interceptor.invoke { chain ->
            val request: Request = chain.request()
            // 从请求头部获取超时时间参数
            val connectTimeoutSeconds: Int =
                request.header("CONNECT_TIMEOUT")?.toIntOrNull() ?: (chain.connectTimeoutMillis() / 1000)
            // A header that is missing or not an integer falls back to the chain's current value,
            // converted from millis to whole seconds. With the builder's settings, that is 15 s
            // for connect and 45 s for read and write, while a READ_TIMEOUT of "90" gives that
            // call 90 s. The timeout headers stay on the request that is sent.
            val readTimeoutSeconds: Int =
                request.header("READ_TIMEOUT")?.toIntOrNull() ?: (chain.readTimeoutMillis() / 1000)
            val writeTimeoutSeconds: Int =
                request.header("WRITE_TIMEOUT")?.toIntOrNull() ?: (chain.writeTimeoutMillis() / 1000)
            // 使用动态超时时间
            chain.withConnectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .withReadTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .withWriteTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
                .proceed(request)
        }
        // The timeouts set on this builder are the defaults that the dynamic interceptor falls
        // back to.
        val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(headerInterceptor)
            .addInterceptor(dynamicInterceptor)
            .addInterceptor(CloudHost.INTERCEPTOR)
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
        // Proxy.NO_PROXY sends requests directly even when the device has a proxy configured.
        okHttpClientBuilder.proxy(Proxy.NO_PROXY)

        // Scalars is registered before Gson, and Retrofit uses the first factory that accepts a
        // type, so String and primitive bodies come back as raw text while other types are parsed
        // by Gson. The RxJava2 adapter lets the service declare observable return types.
        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl("https://monitor.example:8443")
            .client(okHttpClientBuilder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        apiService = retrofitBuilder.build().create(ApiService::class.java)
    }

    /**
     * 获取广播升级任务的固件信息
     */
    fun getBroadcastUpgradeFirmwareInfo(
        id: String?,
        callback: (MutableList<UserFirmwareInfo>) -> Unit,
        errorCallback: (error: HttpError) -> Unit,
    ) {
        // Uses MyHttpClient's service rather than apiService. Work runs on the io scheduler and
        // both callbacks run on the main thread; a null id is sent as an empty string. A 200
        // response with no data or no firmwareInfo calls neither callback.
        MyHttpClient.getInstance().httpService.getBroadcastUpgradeFirmwareInfo(id ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result?.let {
                    // Any code other than 200 becomes a ServerKnownError carrying the server's
                    // message.
                    when (it.code) {
                        200 -> {
                            it.data?.firmwareInfo?.toMutableList()
                                ?.let(callback)
                        }
                        else -> errorCallback.invoke(ServerKnownError(result.message, null))
                    }
                }
            }) {
                // Transport and parsing failures arrive at this error consumer and are turned into
                // an HttpError by getHttpErrorInfo.
                errorCallback.invoke(getHttpErrorInfo(it))
            }

    }

    /**添加广播模式升级任务*/
    fun addBroadcastUpgradeTask(
        task: OnlineUpgradeTaskBean?,
        callback: (taskId: String) -> Unit,
        errorCallback: (error: HttpError) -> Unit,
    ) {
        // A null task sends nothing and calls neither callback. Otherwise it follows the same
        // code-200 pattern, passing only the new firmwareTaskId to callback.
        task?.let {
            MyHttpClient.getInstance().httpService.addBroadcastUpgradeTask(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result?.let {
                        when (it.code) {
                            200 -> {
                                it.data?.firmwareTaskId?.let(
                                    callback
                                )
                            }
                            else -> errorCallback.invoke(ServerKnownError(result.message, null))
                        }
                    }
                }) {
                    errorCallback.invoke(getHttpErrorInfo(it))
                }
        }
    }

    /**获取广播模式升级进度*/
    fun getUpgradeTaskProgress(
        id: String?,
        callback: (upgradeTaskProgressBean: UpgradeTaskProgressBean) -> Unit,
        errorCallback: (error: HttpError) -> Unit,
    ) {
        // Unlike getBroadcastUpgradeFirmwareInfo, a null id returns before any request is made and
        // neither callback runs.
        MyHttpClient.getInstance().httpService.getUpgradeTaskProgress(id ?: return)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result?.let {
                    when (it.code) {
                        200 -> {
                            it.data?.let(callback)
                        }
                        else -> errorCallback.invoke(ServerKnownError(result.message, null))
                    }
                }
            }) {
                errorCallback.invoke(getHttpErrorInfo(it))
            }

    }

    fun getProtocols(
        callback: (List<Protocols>) -> Unit,
        errorCallback: (error: HttpError) -> Unit,
    ) {
        // There is no observeOn here, so both callbacks run on whichever background thread
        // delivers the result rather than on the main thread; a caller that touches views has to
        // switch threads itself.
        MyHttpClient.getInstance().httpService.getProtocolList().subscribeOn(Schedulers.io())
            .subscribe({ result ->
                result?.let {
                    when (it.code) {
                        // For code 200, a null data list is reported as a GeneralError with
                        // R.string.server_is_busy instead of being dropped.
                        200 -> {
                            (it.data as List<Protocols>?)?.let(callback) ?: errorCallback.invoke(
                                GeneralError(R.string.server_is_busy, null)
                            )
                        }
                        else -> errorCallback.invoke(ServerKnownError(result.message, null))
                    }
                }
            }) {
                errorCallback.invoke(getHttpErrorInfo(it))
            }
    }

    /**
     * 检查新版本
     */
    suspend fun checkAppNewVersion(): CheckAppVerBean? {
        // The blocking execute() runs on the caller's thread. Only a 2xx response whose body has
        // success == true is returned. Every other outcome, including a null call, gives null,
        // while network errors from execute() propagate.
        return apiService.checkAppNewVersion()?.let {
            it.execute().let { response ->
                if (response.isSuccessful) {
                    response.body()?.run { if (success == true) return this }
                }
            }
            null
        }
    }

    /**
     * 获取协议内容
     */
    suspend fun getProtocolContentJson(protocolNumber: String?): String? {
        // A null protocolNumber returns null without a request. The handled result is turned into
        // a String with toString(), so if handle yields null the caller receives the text "null"
        // rather than null.
        return if (protocolNumber != null) {
            apiService.getProtocolContentJson(protocolNumber)?.execute()?.let {
                return handle(it).toString()
            }
        } else {
            null
        }
    }

    suspend fun getGridInfo(): String? {
        // Same toString() conversion as getProtocolContentJson, with no argument to check first.
        return apiService.getGridInfo()?.execute()?.let {
            return handle(it).toString()
        }
    }

    suspend fun getCountryDataAndTimeZoneData(): String? {
        return apiService.getCountryDataAndTimeZoneData()?.execute()?.let {
            return handle(it).toString()
        }
    }

    suspend fun getProtocolList(): List<Protocols>? {
        return apiService.getProtocolList()?.execute()?.let {
            // The return inside let exits the function with handle's result; the outer return only
            // applies when the call itself is null.
            return handle(it)
        }
    }

    suspend fun getFirmwareInfo(): FirmwareInfoBean? {
        // This form is shared by the plain suspend wrappers that follow. execute() blocks the
        // current thread until the response arrives, handle turns it into the declared type, and a
        // null call from apiService makes the result null. Being a suspend function does not by
        // itself move the work off the caller's thread.
        return apiService.getFirmwareInfo()?.execute()?.let {
            handle(it)
        }
    }

    suspend fun getUserFirmwareListInfo(
        templateId: String?,
        hardwareModel: String?,
        module: String?,
    ): UserFirmwareListInfo? {
        // Null filters are sent as empty strings rather than omitted.
        return apiService.getUserFirmwareListInfo(
            templateId ?: "",
            hardwareModel ?: "",
            module ?: ""
        )?.execute()?.let {
            handle(it)
        }
    }

    /**添加站点*/
    suspend fun addSite(sn: String): Boolean? {
        // The Boolean? comes from handle, but a null call from apiService also yields null, so
        // null alone does not show that the server refused.
        return apiService.addSite(sn)?.execute()?.let {
            handle(it)
        }
    }

    /**删除站点*/
    suspend fun deleteSite(siteId: String): Boolean? {
        return apiService.deleteSite(siteId)?.execute()?.let {
            handle(it)
        }
    }

    /**删除网关*/
    suspend fun deleteGateway(id: String): Boolean? {
        return apiService.deleteGateway(id)?.execute()?.let {
            handle(it)
        }
    }

    /**提交Modbus配置*/
    suspend fun saveModbusConfig(body: EditModbusBean): Any? {
        return apiService.saveModbusConfig(body)?.execute()?.let {
            handle(it)
        }
    }

    /**首页站点概要信息*/
    suspend fun homepageDate(): HomePageBean? {
        return apiService.homepageDetail()?.execute()?.let {
            handle(it)
        }
    }

    /**站点列表*/
    suspend fun getSiteListData(
        page: Long,
        key: String? = null,
        thirdParty: Int? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
    ): HomePageListBean? {
        // The optional filters default to null and are forwarded unchanged with the page number.
        return apiService.getSiteList(page, key, thirdParty, customerAdminId, customerId, endUserId)
            ?.execute()?.let {
                handle(it)
            }
    }

    /**站点筛选列表*/
    suspend fun getSiteScreen(
        customerAdminId: String? = null,
        customerId: String? = null,
    ): ArrayList<ScreenPlantBean>? {
        // This and the three screen-list methods that follow differ only in the endpoint; both
        // filters default to null.
        return apiService.getSiteScreen(customerAdminId, customerId)?.execute()?.let {
            handle(it)
        }
    }

    /**网关筛选列表*/
    suspend fun getGatewayScreen(
        customerAdminId: String? = null,
        customerId: String? = null,
    ): ArrayList<ScreenPlantBean>? {
        return apiService.getGatewayScreen(customerAdminId, customerId)?.execute()?.let {
            handle(it)
        }
    }

    /**逆变器筛选列表*/
    suspend fun getInverterScreen(
        customerAdminId: String? = null,
        customerId: String? = null,
    ): ArrayList<ScreenPlantBean>? {
        return apiService.getInverterScreen(customerAdminId, customerId)?.execute()?.let {
            handle(it)
        }
    }

    /**终端用户筛选列表*/
    suspend fun getUserScreen(
        customerAdminId: String? = null,
        customerId: String? = null,
    ): ArrayList<ScreenPlantBean>? {
        return apiService.getUserScreen(customerAdminId, customerId)?.execute()?.let {
            handle(it)
        }
    }

    /**网关列表*/
    suspend fun getGatewayCenter(
        page: Long,
        key: String? = null,
        status: String? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
        model: String? = null,
        version: String? = null,
    ): GatewayCenterBean? {
        // The eight filters are passed positionally, so their order must stay in step with
        // apiService.getGatewayCenter.
        return apiService.getGatewayCenter(
            page,
            key,
            status,
            customerAdminId,
            customerId,
            endUserId,
            model,
            version
        )?.execute()?.let {
            handle(it)
        }
    }

    /**站点设备列表*/
    suspend fun getSiteStaticData(type: Int): PowerCenterBean? {
        return apiService.getSiteStaticData(type)?.execute()?.let {
            handle(it)
        }
    }


    /**逆变器列表*/
    suspend fun getInverterStaticData(): InvertercenterBean? {
        return apiService.getInverterStaticData()?.execute()?.let {
            handle(it)
        }
    }

    suspend fun getGatewayDetailData(body: GatewayDetailRequest): ArrayList<GatewayDetailBean> {
        // 返回空列表，因为当前函数没有实现具体功能
        return ArrayList()
    }

    /**站点详情数据*/
    suspend fun getSingleSite(id: String): PowerDetailBean? {
        return apiService.getSingleSite(id)?.execute()?.let {
            handle(it)
        }
    }

    /**网关单体详情数据*/
    suspend fun getSingleAsset(id: String): com.dordatia.operator.mvp.assets_management.gatewaycenter.GatewayDetailBean? {
        // Returns the gatewaycenter GatewayDetailBean, a different class from the smart_link
        // GatewayDetailBean that getGatewayDetailData uses.
        return apiService.getSingleAsset(id)?.execute()?.let {
            handle(it)
        }
    }

    /**获取个人信息*/
    suspend fun getUserProfile(): PersonalCenterBean? {
        return apiService.getUserProfile()?.execute()?.let {
            handle(it)
        }
    }


    /**网关事件列表*/
    suspend fun getEventList(
        id: String,
        page: String,
        key: String? = null,
        errorType: String? = null,
        checked: Boolean? = null,
        begin: String? = null,
        end: String? = null,
        errorReasonType: String? = null,
    ): EventAlarmlBean? {
        return apiService.getEventList(
            id,
            page,
            key,
            errorType,
            checked,
            begin,
            end,
            errorReasonType
        )?.execute()?.let {
            handle(it)
        }
    }

    /**移除站点*/
    suspend fun removeSite(id: String): Any? {
        return apiService.removeSite(id)?.execute()?.let { handle(it) }
    }

    /**移除设备*/
    suspend fun removeDevice(id: String): Any? {
        return apiService.removeDevice(id)?.execute()?.let { handle(it) }
    }

    /**重命名站点*/
    suspend fun renameSite(body: RenameRequest): Any? {
        return apiService.renameSite(body)?.execute()?.let { handle(it) }
    }

    /**重命名设备*/
    suspend fun renameDevice(body: RenameDeviceRq): Any? {
        return apiService.renameDevice(body)?.execute()?.let { handle(it) }
    }

    /**站点配置时区*/
    suspend fun getSiteCountryZoneList(id: String): ArrayList<MySiteSettingCountryZoneBean>? {
        return apiService.getSiteCountryZoneList(id)?.execute()?.let {
            handle(it)
        }
    }

    /**获取货币类型*/
    suspend fun getCurrency(): CurrencyBean? {
        return apiService.getCurrency()?.execute()?.let {
            handle(it)
        }
    }

    /**编辑站点*/
    suspend fun onEditSiteDetail(body: SiteSetting): String? {
        return apiService.onEditSiteDetail(body)?.execute()?.let {
            handle(it)
        }
    }

    /**事件确认*/
    suspend fun evenCheck(ids: String): Any? {
        return apiService.evenCheck(ids)?.execute()?.let {
            handle(it)
        }
    }

    /**发送邮件*/
    suspend fun sendReportToEmail(id: String): Any? {
        return apiService.sendReportToEmail(id)?.execute()?.let {
            handle(it)
        }
    }

    /**获取报告列表*/
    suspend fun reportList(siteId: String, page: Int, limit: Int): ReportListBean? {
        return apiService.reportList(siteId, page, limit)?.execute()?.let {
            handle(it)
        }
    }

    /**授权通知列表*/
    suspend fun notification(
        siteId: String,
        page: Int,
        limit: Int,
    ): SubscribeListBean? {
        return apiService.notification(siteId, page, limit)?.execute()?.let {
            handle(it)
        }
    }

    /**更新报告*/
    suspend fun upDataReport(id: String, type: Int): Any? {
        return apiService.upDataReport(id, type)?.execute()?.let {
            handle(it)
        }
    }

    /**删除报告*/
    suspend fun removeReport(body: DeleteReport): Any? {
        return apiService.removeReport(body)?.execute()?.let {
            handle(it)
        }
    }

    /**创建报告*/
    suspend fun creatReport(body: CreatReport): Any? {
        return apiService.creatReport(body)?.execute()?.let {
            handle(it)
        }
    }

    /**站点转移*/
    suspend fun siteMove(body: SiteMove): Any? {
        return apiService.siteMove(body)?.execute()?.let {
            handle(it)
        }
    }

    suspend fun AssetGet(type: Int): AssetBean? {
        // This is the first method that wraps the call in suspendCancellableCoroutine. The block
        // runs synchronously, so execute() still blocks the caller's thread and the continuation
        // is resumed before the block returns. An exception from execute() or handle propagates to
        // the caller. Cancelling does not interrupt the running call, because no cancellation
        // handler is registered.
        return suspendCancellableCoroutine { continuation ->
            apiService.AssetGet(type)?.execute()?.let {
                continuation.resume(handle(it))
            }
        }
    }

    suspend fun getHome(): HomeBean? {
        // Same synchronous resume pattern as AssetGet.
        return suspendCancellableCoroutine { continuation ->
            apiService.getHome()?.execute()?.let {
                continuation.resume(handle(it))
            }
        }
    }

    /**站点列表*/
    suspend fun siteList(
        siteType: Int,
        page: Int,
        status: Int? = null,
        key: String? = null,
        thirdParty: Int? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
        limit: Int? = 10,
    ): SetListBean? {
        // limit defaults to 10, and status and the other filters default to null; all of them are
        // forwarded in the order apiService.siteList takes them.
        return suspendCancellableCoroutine { continuation ->
            apiService.siteList(
                siteType,
                page,
                status,
                key,
                thirdParty,
                customerAdminId,
                customerId,
                endUserId,
                limit
            )?.execute()?.let {
                continuation.resume(handle(it))
            }
        }
    }

    suspend fun getSite(
        id: String,
        page: Int,
        key: String? = null,
        limit: Int? = 10,
    ): SiteDetails? {
        // page is required, while key defaults to null and limit to 10, as in getESSSite below.
        return suspendCancellableCoroutine { continuation ->
            apiService.getSite(id, page, key, limit)?.execute()?.let { continuation.resume(handle(it)) }
        }
    }

    /**站点实时数据*/
    suspend fun getESSSite(sid: String, page: Int, key: String? = null, limit: Int? = 10): ESSDetailBean? {
        return suspendCancellableCoroutine { continuation ->
            apiService.getESSSite(sid, page, key, limit)?.execute()?.let { continuation.resume(handle(it)) }
        }
    }

    /**查询时名称下拉框信息*/
    suspend fun getAllSiteName(siteType: Int, key: String? = null): ArrayList<AllSiteBean2>? {
        return suspendCancellableCoroutine { continuation ->
            apiService.getAllSiteName(siteType, key)?.execute()?.let { continuation.resume(handle(it)) }
        }
    }

    /**事件列表*/
    suspend fun getAllEvent(
        siteType: Int? = null,
        page: Int,
        limit: Int? = 10,
        key: String? = null,
        siteId: String? = null,
        eventType: Int? = null,
        checked: Boolean? = null,
        begin: String? = null,
        end: String? = null,
        errorReasonType: Int? = null,
    ): EventAlarmlBean? {
        // Unlike siteList, siteType is optional here; the ten arguments are forwarded positionally
        // to apiService.getAllEvent.
        return suspendCancellableCoroutine { continuation ->
            apiService.getAllEvent(
                siteType,
                page,
                limit,
                key,
                siteId,
                eventType,
                checked,
                begin,
                end,
                errorReasonType
            )?.execute()?.let { continuation.resume(handle(it)) }
        }
    }

    /**网关设置详情信息*/
    suspend fun gatewayGet(id: String): MySiteSettingDetailBean? {
        return suspendCancellableCoroutine { continuation ->
            apiService.gatewayGet(id)?.execute()
                ?.let { continuation.resume(handle(response = it)) }
        }
    }

    suspend fun getMySiteType(): Map<String, Boolean>? {
        // The Map<String, Boolean> is whatever handle produces from this response; nothing here
        // checks its keys.
        return suspendCancellableCoroutine { continuation ->
            apiService.getMySiteType()?.execute()?.let { continuation.resume(handle(it)) }
        }
    }

    /**下载事件列表*/
    suspend fun eventDownload(
        lang: String,
        siteId: String,
        errorType: Int? = null,
        errorReasonType: Int? = null,
        checked: Boolean? = null,
        begin: String? = null,
        end: String? = null,
        locationId: String? = null,
        modbusId: String? = null,
        lifetime: Int? = null,
        app: Int = 1,
        email: String
    ): Any? {
        // app defaults to 1 and is sent unless the caller overrides it; email has no default and
        // must be given.
        return apiService.eventDownload(
            lang, siteId, errorType, errorReasonType, checked, begin, end, locationId, modbusId, lifetime, app, email
        )?.execute()?.let { handle(it) }
    }


    /**网关 逆变器 用户绑定的设备列表*/
    suspend fun deviceList(
        siteId: String,
        assetType: Int,
    ): ArrayList<DeviceBean>? {
        return apiService.deviceList(siteId, assetType)?.execute()?.let {
            handle(it)
        }

    }


    /**逆变器列表（设备资产）*/
    suspend fun inverterList(
        page: Int,
        key: String? = null,
        status: String? = null,
        customerAdminId: String? = null,
        customerId: String? = null,
        endUserId: String? = null,
        model: String? = null,
        thirdParty: Int? = null,
    ): InverterBean? {
        return apiService.inverterList(
            page,
            key,
            status,
            customerAdminId,
            customerId,
            endUserId,
            model,
            thirdParty
        )?.execute()?.let {
            handle(it)
        }
    }

    /**获取所有站点（设备转移）*/
    suspend fun getAllSites(key: String): ArrayList<AllSiteBean>? {
        // key is required here, unlike the optional keys of the list methods above.
        return apiService.getAllSites(key)?.execute()?.let {
            handle(it)
        }
    }

    /**移动 逆变器/网关*/
    suspend fun assetMove(body: AssetMoveRq): Any? {
        return apiService.assetMove(body)?.execute()?.let {
            handle(it)
        }
    }

    suspend fun subDeviceList(
        siteId: String,
        nid: String,
        limit: Int = 9999,
        page: Int = 1,
        assetType: Int,
    ): DeviceSubBean? {
        // By default a single request is made for page 1 with a limit of 9999.
        return apiService.subDeviceList(siteId, nid, limit, page, assetType)?.execute()?.let {
            handle(it)
        }
    }

    suspend fun subGet(id: String): SubGetBean? {
        return apiService.subGet(id)?.execute()?.let {
            handle(it)
        }
    }

    suspend fun creatSuber(body: CreatSub): Any? {
        return apiService.creatSuber(body)?.execute()?.let {
            handle(it)
        }
    }

    suspend fun deleteSub(ids: String): Any? {
        return apiService.deleteSub(ids)?.execute()?.let {
            handle(it)
        }
    }


    suspend fun getChart(body: ChartGetBean): ChartBean? = suspendCancellableCoroutine { continuation ->
        apiService.getChart(body)?.execute()?.let {
            continuation.resume(handle(it))
        }
    }

    /**提交modbus*/
    suspend fun onEditBaudRate(body: EditBaudRateBean): JsonObject? {
        // Returns the JsonObject from handle with no further parsing into a typed bean.
        return suspendCancellableCoroutine { continuation ->
            apiService.onEditBaudRate(body)?.execute()?.let { continuation.resume(handle(it)) }
        }

    }

    suspend fun readASetOfRegisters(params: RemoteReadRegisterRequest): List<RemoteReadRegisterResponse>? {
        return suspendCancellableCoroutine {
            apiService.readASetOfRegisters(params)?.execute()?.let { response ->
                it.resume(handle(response))
            }
        }
    }

    suspend fun readRegisterGroup(
        groupId: String, locationId: String, modbusId: Int,
    ): JsonObject? {
        return suspendCancellableCoroutine {
            // modbusId is an Int while groupId and locationId are strings; the reply is left as a
            // JsonObject for the caller to read.
            apiService.readRegisterGroup(groupId, locationId, modbusId)?.execute()?.let { response ->
                it.resume(handle(response))
            }
        }
    }

    suspend fun writeRegister(writeRegisterPost: WriteRegisterPost): HttpResult<Any> {
        // Checks the response inline rather than through handle, and returns the whole HttpResult.
        // A non-2xx status or a null body throws HttpException. A body code of 1002 throws
        // NoLoginException with the body's message, and any other code except 200, such as 500,
        // throws ServerKnownErrorException with it. These are thrown inside the block, so they
        // reach the caller of writeRegister.
        return suspendCancellableCoroutine {
            apiService.writeRegister(writeRegisterPost)?.execute()?.let { response ->
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                response.body()?.run {
                    if (code != 200) {
                        if (code == 1002) {
                            throw NoLoginException(message)
                        } else {
                            throw ServerKnownErrorException(message)
                        }
                    } else {
                        // The labelled return leaves only the block; resume delivers this
                        // HttpResult as the function's value.
                        return@suspendCancellableCoroutine it.resume(this)
                    }
                } ?: throw HttpException(response)
            }

        }
    }

    suspend fun getSiteDetails(id: String): SiteDetails? {
        // Passes whatever the call() extension produces straight to resume, and an exception from
        // call() propagates instead. updateSiteProfile and getCountryInfo below follow the same
        // form, with no ?. before call().
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.getSiteDetails(id).call())
        }
    }

    suspend fun updateSiteProfile(json: JsonObject): Any? {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.updateSiteProfile(json).call())
        }
    }

    suspend fun getCountryInfo(): CountryAndTimezoneInfo? {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.getCountryInfo().call())
        }
    }

    suspend fun uploadSiteImage(
        siteId: String,
        des: String,
        file: File,
        progressCallback: (Int) -> Unit,
    ): Boolean {
        return suspendCancellableCoroutine {
            // Builds three multipart parts: description and siteId as text/plain, and the file
            // under the form name "file" with filename image.jpg and type image/jpeg, whatever the
            // file's actual format. ProgressRequestBody receives progressCallback for the upload.
            val params = mapOf<String, RequestBody>(
                "description" to des.toRequestBody("text/plain".toMediaType()),
                "siteId" to siteId.toRequestBody("text/plain".toMediaType())
            )
            val part = MultipartBody.Part.createFormData(
                "file", "image.jpg",
                ProgressRequestBody(file, "image/jpeg".toMediaType(), progressCallback)
            )
            // Passes a full URL string instead of relying on the base URL, and runs the call
            // synchronously inside the block.
            val response = apiService.uploadFile(
                "https://monitor.example:8443/site/config/picture",
                params,
                part
            ).execute()
            // A non-2xx status throws at once, before the body is examined.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // A 2xx status is not enough, because the JSON body must also hold a boolean success
            // of true. A missing or non-boolean success field makes runCatching yield null, which,
            // like false or a null body, throws HttpException.
            response.body()?.let { body ->
                if (body.runCatching { get("success").asBoolean }.getOrNull() != true) {
                    throw HttpException(response)
                }
                it.resume(true)
            } ?: throw HttpException(response)
        }
    }

    suspend fun getInstallerFirmware(
        templateId: String?,
        hardwareModel: String?,
        module: String?,
    ): UserFirmwareListInfo? {
        // Maps null filters to empty strings like getUserFirmwareListInfo, but through a different
        // endpoint and the call() extension.
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(
                apiService.getInstallerFirmware(
                    templateId ?: "",
                    hardwareModel ?: "",
                    module ?: ""
                )?.call()
            )
        }
    }

    suspend fun getSiteSummary(type: Int): MySiteSummary? {
        // The ?. before call() means that a null call resumes with null instead of throwing; the
        // methods from here to the end use the same form.
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.getSiteSummary(type)?.call())
        }
    }

    suspend fun getSiteChart(type: Int): MySiteChart? {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.getSiteChart(type)?.call())
        }
    }

    suspend fun uploadFgLog(fgLog: FgLog): Any? {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.uploadFgLog(fgLog)?.call())
        }
    }

    suspend fun checkEmail(email: String): CheckEmailResult? {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.checkEmail(email)?.call())
        }
    }

    /**
     * If the service puts token into the Authorization header, the header interceptor leaves that
     * value in place, because it only fills a missing or blank one.
     */
    suspend fun g2SiteList(page: Int, key: String? = null, limit: Int? = 10, token: String): SiteInfo? {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.g2SiteList(page, key, limit, token)?.call())
        }
    }

    suspend fun activation(body: ActivationBody, token: String): Any? {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.activation(body, token)?.call())
        }
    }

    suspend fun reset(sn: String, agentId: String): Any? {
        // Both sn and agentId are required; the result is whatever call() yields, or null when
        // apiService returns no call.
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.reset(sn, agentId)?.call())
        }
    }

    suspend fun log(log: String): Any? {
        // This is the only method here that uses callVoid instead of call.
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.log(log)?.callVoid())
        }
    }

    suspend fun deleteAccount(): Any? {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(apiService.deleteAccount()?.call())
        }
    }

}
