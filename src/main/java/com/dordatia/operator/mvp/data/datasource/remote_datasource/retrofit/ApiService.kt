/*
 * Declares the Retrofit endpoint contract the app uses to reach its backend: site and gateway
 * lists, events, firmware, reports, notification subscriptions, register reads and writes, and a
 * few calls to a separate host. Retrofit turns each annotated method into an HTTP request. Each
 * method returns an unexecuted Call, so nothing is sent until the caller runs execute or enqueue.
 * Most responses are wrapped in HttpResult, with the payload type fixed per method and parsed by
 * the converter the Retrofit instance was built with. Paths starting with a slash resolve against
 * the host root of the base URL, and full URLs replace the base URL entirely. Nullable query
 * parameters passed as null are left out of the query string.
 */
package com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit

import com.dordatia.g3.bean.EditBaudRateBean
import com.dordatia.g3.bean.EditModbusBean
import com.dordatia.g3.bean.MySiteSettingDetailBean
import com.dordatia.operator.bean.MySiteSettingCountryZoneBean
import com.dordatia.operator.db.dao.Protocols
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
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GatewayDetailBean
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
import com.dordatia.common.constantandcache.CountryAndTimezoneInfo
import com.dordatia.operator.mvp.data.model.FirmwareInfoBean
import com.dordatia.operator.mvp.data.model.UserFirmwareListInfo
import com.dordatia.operator.mvp.spalash.CheckAppVerBean
import com.dordatia.operator.smart_link.data.model.RemoteReadRegisterRequest
import com.dordatia.operator.smart_link.data.model.RemoteReadRegisterResponse
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.ActivationBody
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.CheckEmailResult
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.SiteInfo
import com.dordatia.operator.smart_link.ui.fg.send_log.FgLog
import com.google.gson.JsonObject

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Instances come from Retrofit's create, which builds a proxy from these annotations. A returned
 * Call can be executed only once, so repeating the same request needs call.clone(). The Kotlin
 * default values below are applied only by Kotlin callers; Java callers must pass every argument.
 */
interface ApiService {

    /**
     * 上传文件
     */
    @Multipart
    @POST
    fun uploadFile(
        @Url url: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Call<JsonObject>

    /**
     * Same path as getCountryInfo below. This variant keeps the payload as a raw JsonObject so the
     * caller reads fields itself, while getCountryInfo maps the same response onto
     * CountryAndTimezoneInfo, so a change in the server's shape affects both.
     */
    @GET("/country/all")
    fun getCountryDataAndTimeZoneData(): Call<HttpResult<JsonObject>>

    /**
     * Typed twin of getCountryDataAndTimeZoneData: one request to the same path, with the payload
     * parsed straight into CountryAndTimezoneInfo.
     */
    @GET("/country/all")
    fun getCountryInfo(): Call<HttpResult<CountryAndTimezoneInfo>>

    /**
     * 注销账号
     */
    @GET("/user/log-out")
    fun deleteAccount(): Call<HttpResult<Any>>

    /**
     * 查询参数
     * 电站
     */
    @GET("/app/getSiteParams")
    fun getSiteScreen(
        @Query("customerAdminId") customerAdminId: String? = null,
        @Query("customerId") customerId: String? = null
    ): Call<HttpResult<ArrayList<ScreenPlantBean>>>

    /**
     * 逆变器
     */
    @GET("/app/getInverterParams")
    fun getInverterScreen(
        @Query("customerAdminId") customerAdminId: String? = null,
        @Query("customerId") customerId: String? = null
    ): Call<HttpResult<ArrayList<ScreenPlantBean>>>

    /**
     * 采集器
     */
    @GET("/app/getGatewayParams")
    fun getGatewayScreen(
        @Query("customerAdminId") customerAdminId: String? = null,
        @Query("customerId") customerId: String? = null
    ): Call<HttpResult<ArrayList<ScreenPlantBean>>>

    /**
     * 用户
     */
    @GET("/app/getUserParams")
    fun getUserScreen(
        @Query("customerAdminId") customerAdminId: String? = null,
        @Query("customerId") customerId: String? = null
    ): Call<HttpResult<ArrayList<ScreenPlantBean>>>

    /**
     * 采集器通讯设置
     */
    @POST("/customerAdmin/gateway/baud-rate")
    fun onEditBaudRate(@Body param: EditBaudRateBean): Call<HttpResult<JsonObject>>

    /**
     * 采集器modbus设置
     */
    @POST("/customerAdmin/gateway/modbus/config")
    fun saveModbusConfig(@Body params: EditModbusBean): Call<HttpResult<Any>>

    /**
     * siteType is always sent, and key is optional. A null key is dropped, so getAllSiteName(1)
     * requests /customerAdmin/site/nameList?siteType=1 with no key filter.
     */
    @GET("/customerAdmin/site/nameList")
    fun getAllSiteName(
        @Query("siteType") siteType: Int,
        @Query("key") key: String? = null
    ): Call<HttpResult<ArrayList<AllSiteBean2>>>

    /**
     * ess site 分页
     */
    @GET("/app/site/getInfo")
    fun getESSSite(
        @Query("sid") sid: String,
        @Query("page") page: Int,
        @Query("key") key: String? = null,
        @Query("limit") limit: Int? = 10,
    ): Call<HttpResult<ESSDetailBean>>

    /**
     * ess chart
     */
    @POST("/web/site/chart/app/dayDetail")
    fun getChart(@Body chartGet: ChartGetBean): Call<HttpResult<ChartBean>>

    /**
     * 查看采集器详情
     */
    @GET("/customerAdmin/gateway/get")
    fun gatewayGet(@Query("id") id: String): Call<HttpResult<MySiteSettingDetailBean>>

    /**
     * sitelist分页
     */
    @GET("/app/site/list")
    fun siteList(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("status") status: Int? = null,
        @Query("key") key: String? = null,
        @Query("thirdParty") thirdParty: Int? = null,
        @Query("customerAdminId") customerAdminId: String? = null,
        @Query("customerId") customerId: String? = null,
        @Query("endUserId") endUserId: String? = null,
        @Query("limit") limit: Int? = 10
    ): Call<HttpResult<SetListBean>>

    /**
     * 获取site的events列表
     */
    @GET("/event/list/app")
    fun getAllEvent(
        @Query("siteType") siteType: Int? = null,
        @Query("page") page: Int,
        @Query("limit") limit: Int? = 10,
        @Query("key") key: String? = null,
        @Query("siteId") siteId: String? = null,
        @Query("eventType") eventType: Int? = null,
        @Query("checked") checked: Boolean? = null,
        @Query("begin") begin: String? = null,
        @Query("end") end: String? = null,
        @Query("errorReasonType") errorReasonType: Int? = null
    ): Call<HttpResult<EventAlarmlBean>>
    /**
     * 测试网络错误日志
     */
    @POST("http://log-test.example:8090/logs/postMsg")
    fun log(@Body log: String?): Call<Void?>

    /**
     * ids goes out as one query value. Retrofit repeats a query key only for an Iterable
     * parameter, so to send several ids the caller must join them into a single string first.
     */
    @GET("/event/check")
    fun evenCheck(@Query("ids") ids: String): Call<HttpResult<Any>>

    /**
     * install G2
     */
    @GET("https://g2-portal.example:8443/user/operator-by-email")
    @Headers("Authorization:Bearer")
    fun checkEmail(@Query("email") email: String): Call<HttpResult<CheckEmailResult>>

    /**
     * The full URL sends this request to a different host than the base URL. token is written
     * verbatim into the Authorization header, so any scheme prefix must already be part of the
     * string passed in. page is required, limit defaults to 10 and a null key is omitted.
     */
    @GET("https://g2-portal.example:8443/app/site/list")
    fun g2SiteList(
        @Query("page") page: Int,
        @Query("key") key: String? = null,
        @Query("limit") limit: Int? = 10,
        @Header("Authorization") token: String
    ): Call<HttpResult<SiteInfo>>

    /**
     * Uses the same host and header handling as g2SiteList: the ActivationBody is serialized by
     * the configured converter, and the caller supplies the complete Authorization value.
     */
    @POST("https://g2-portal.example:8443/app/site/add")
    fun activation(
        @Body activationBody: ActivationBody,
        @Header("Authorization") token: String
    ): Call<HttpResult<Any>>

    /**
     * 获取版本信息
     */
    @GET("http://app-update.example:888/app/version/check.htm?code=260&appName=OperatorApp")
    @Headers("CONNECT_TIMEOUT:8", "READ_TIMEOUT:10", "WRITE_TIMEOUT:10")
    fun checkAppNewVersion(): Call<CheckAppVerBean>

    /**
     * The three headers are sent as ordinary request headers with these values. OkHttp does not
     * act on these names itself, so any per-call timeout effect depends on client code that reads
     * them. The payload is parsed as a list of Protocols.
     */
    @GET("/app/getProtocols")
    @Headers("CONNECT_TIMEOUT:8", "READ_TIMEOUT:10", "WRITE_TIMEOUT:10")
    fun getProtocolList(): Call<HttpResult<List<Protocols>>>

    /**
     * protocolNumber is sent as a string query value, and the protocol content comes back untyped
     * as a JsonObject for the caller to read.
     */
    @GET("/app/getProtocol")
    fun getProtocolContentJson(@Query("protocolNumber") protocolNumber: String): Call<HttpResult<JsonObject>>

    /**
     * Uses an absolute URL on the same separate host as the G2 calls, but unlike g2SiteList it
     * takes no Authorization parameter. Both sn and agentId are required query values.
     */
    @GET("https://g2-portal.example:8443/operator/gateway/reset")
    fun reset(
        @Query("sn") sn: String,
        @Query("agentId") agentId: String
    ): Call<HttpResult<Any>>

    /**
     * Same path as updateSiteProfile further down. This one serializes a typed SiteSetting and
     * expects a String payload, while the other posts a free-form JsonObject and accepts any
     * payload.
     */
    @POST("/site/update")
    fun onEditSiteDetail(@Body param: SiteSetting): Call<HttpResult<String>>

    /**
     * Takes no query values, so the request is just the path plus whatever the shared client adds;
     * the payload is parsed into HomeBean.
     */
    @GET("/app/home")
    fun getHome(): Call<HttpResult<HomeBean>>

    /**
     * 首页站点概要信息
     */
    @GET("/site/homepage/detail")
    fun homepageDetail(): Call<HttpResult<HomePageBean>>

    /**
     * 站点配置时区, the same list MyHttpService reads from this path.
     */
    @GET("/app/getSiteCountryData")
    fun getSiteCountryZoneList(@Query("id") siteId: String): Call<HttpResult<ArrayList<MySiteSettingCountryZoneBean>>>

    /**
     * customer defaults to 4 for Kotlin callers, so getFirmwareInfo() requests
     * /app/customer/firmware/up?customer=4. It carries the same timeout headers as
     * getProtocolList.
     */
    @GET("/app/customer/firmware/up")
    @Headers("CONNECT_TIMEOUT:8", "READ_TIMEOUT:10", "WRITE_TIMEOUT:10")
    fun getFirmwareInfo(@Query("customer") customer: Int = 4): Call<HttpResult<FirmwareInfoBean>>

    /**
     * All three query values are required and non-null, so each always appears in the URL.
     * getInstallerFirmware sends the same three keys plus customer to a different path.
     */
    @GET("/app/getFirmware")
    fun getUserFirmwareListInfo(
        @Query("templateId") templateId: String,
        @Query("hardwareModel") hardwareModel: String,
        @Query("module") module: String
    ): Call<HttpResult<UserFirmwareListInfo>>

    /**
     * Parameterless GET whose payload is parsed into CurrencyBean.
     */
    @GET("/site/getRate")
    fun getCurrency(): Call<HttpResult<CurrencyBean>>

    /**
     * page is a Long here, unlike siteList's Int. There is no limit parameter, so page size is
     * whatever the server applies. The Kotlin name keyword is sent under the query key "key".
     */
    @GET("/site/list")
    fun getSiteList(
        @Query("page") page: Long,
        @Query("key") keyword: String? = null,
        @Query("thirdParty") thirdParty: Int? = null,
        @Query("customerAdminId") customerAdminId: String? = null,
        @Query("customerId") customerId: String? = null,
        @Query("endUserId") endUserId: String? = null
    ): Call<HttpResult<HomePageListBean>>

    /**
     * Parameterless GET of the profile path, parsed into PersonalCenterBean.
     */
    @GET("/user/profile")
    fun getUserProfile(): Call<HttpResult<PersonalCenterBean>>


    /**
     * key is non-nullable and has no default, so every call must supply it, unlike the optional
     * key on the paged lists.
     */
    @GET("/site/getAllSites")
    fun getAllSites(
        @Query("key") key: String,
    ): Call<HttpResult<ArrayList<AllSiteBean>>>


    /**
     * Every filter is nullable and defaults to null, so only the filters actually given appear in
     * the query. For example, getGatewayCenter(2, key = "abc") sends page=2&key=abc. status is a
     * String here.
     */
    @GET("/user/asset/gateway/list")
    fun getGatewayCenter(
        @Query("page") page: Long,
        @Query("key") key: String? = null,
        @Query("status") status: String? = null,
        @Query("customerAdminId") customerAdminId: String? = null,
        @Query("customerId") customerId: String? = null,
        @Query("endUserId") endUserId: String? = null,
        @Query("model") model: String? = null,
        @Query("version") version: String? = null,
    ): Call<HttpResult<GatewayCenterBean>>

    /**
     * Posts the AssetMoveRq as the request body through the configured converter. The result
     * payload is typed Any, so no specific shape is parsed.
     */
    @POST("/user/asset/move")
    fun assetMove(
        @Body assetMoveRq: AssetMoveRq?
    ): Call<HttpResult<Any>>


    /**
     * The Kotlin name gatewayId is sent under the query key id, and the result is parsed into
     * GatewayDetailBean.
     */
    @GET("/user/asset/get")
    fun getSingleAsset(@Query("id") gatewayId: String): Call<HttpResult<GatewayDetailBean>>

    /**
     * The id is nullable here. A null argument produces /site/get with no id parameter, because
     * Retrofit skips null query values.
     */
    @GET("/site/get")
    fun getSingleSite(@Query("id") gatewayId: String?): Call<HttpResult<PowerDetailBean>>

    /**
     * Both siteId and assetType are required. For example, siteId "s1" and assetType 2 request
     * /device/siteId/list?siteId=s1&assetType=2, and the DeviceBean list comes back inside
     * HttpResult.
     */
    @GET("/device/siteId/list")
    fun deviceList(@Query("siteId") siteId: String, @Query("assetType") assetType: Int): Call<HttpResult<ArrayList<DeviceBean>>>

    /**
     * Sends a GET to the gateway allocate path with the sn value as its only query parameter; the
     * payload is a Boolean.
     */
    @GET("/app/gateway/allocate")
    fun addSite(@Query("sn") sn: String): Call<HttpResult<Boolean>>

    /**
     * Uses GET rather than the DELETE verb used by deleteSub. gatewayId is sent under the key id,
     * and the payload is a Boolean.
     */
    @GET("/app/gateway/delete")
    fun deleteGateway(@Query("id") gatewayId: String): Call<HttpResult<Boolean>>

    /**
     * delete site
     */
    @GET("/app/site/delete")
    fun deleteSite(@Query("siteId") siteId: String): Call<HttpResult<Boolean>>

    /**
     * rename Site
     */
    @POST("/site/rename")
    fun renameSite(@Body rename: RenameRequest): Call<HttpResult<Any>>

    /**
     * move Site
     */
    @POST("/site/move")
    fun siteMove(@Body renameRQ: SiteMove): Call<HttpResult<Any>>

    /**
     * update profile
     */
    @POST("/site/update")
    fun updateSiteProfile(@Body json: JsonObject): Call<HttpResult<Any>>

    /**
     * 获取Grid信息
     */
    @GET("/app/getGridInfo")
    fun getGridInfo(): Call<HttpResult<JsonObject>>

    /**
     * Takes the same query key type as getSiteSummary and getSiteChart. This path starts with a
     * slash while those two do not, so with a base URL that has a path segment they resolve under
     * different prefixes.
     */
    @GET("/app/site/statics")
    fun AssetGet(@Query("type") type: Int): Call<HttpResult<AssetBean>>

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path. A base
     * ending in /api/ gives .../api/app/site/statics/summary, whereas a leading slash would drop
     * the /api segment.
     */
    @GET("app/site/statics/summary")
    fun getSiteSummary(@Query("type") type: Int): Call<HttpResult<MySiteSummary>>

    /**
     * Resolved the same relative way as getSiteSummary, with the same type parameter.
     */
    @GET("app/site/statics/chart")
    fun getSiteChart(@Query("type") type: Int): Call<HttpResult<MySiteChart>>

    /**
     * Paged form of the site get call, with limit defaulting to 10. getSiteDetails below hits the
     * same path with only id, so page, key and limit are left to the server there.
     */
    @GET("/app/site/get")
    fun getSite(
        @Query("id") id: String,
        @Query("page") page: Int,
        @Query("key") key: String? = null,
        @Query("limit") limit: Int? = 10
    ): Call<HttpResult<SiteDetails>>

    /**
     * Same path and SiteDetails result as getSite, but without the paging parameters.
     */
    @GET("/app/site/get")
    fun getSiteDetails(@Query("id") id: String): Call<HttpResult<SiteDetails>>

    /**
     * The Kotlin parameter is named page, but Retrofit sends it under the query key type, so
     * getSiteStaticData(3) requests /site/getSiteStaticData?type=3.
     */
    @GET("/site/getSiteStaticData")
    fun getSiteStaticData(@Query("type") page: Int): Call<HttpResult<PowerCenterBean>>

    /**
     * id fills the {id} path segment, and Retrofit percent-encodes it. page and the filters are
     * Strings here; errorReasonType, for example, is an Int in getAllEvent. Null filters are
     * dropped.
     */
    @GET("/event/{id}/list")
    fun getEventList(
        @Path("id") id: String,
        @Query("page") page: String,
        @Query("key") key: String? = null,
        @Query("errorType") errorType: String? = null,
        @Query("checked") checked: Boolean? = null,
        @Query("begin") begin: String? = null,
        @Query("end") end: String? = null,
        @Query("errorReasonType") errorReasonType: String? = null
    ): Call<HttpResult<EventAlarmlBean>>

    /**
     * Uses the same nullable filter pattern as getGatewayCenter. Here page is an Int, and
     * thirdParty is an Int filter in place of version.
     */
    @GET("/user/asset/inverter/list")
    fun inverterList(
        @Query("page") page: Int,
        @Query("key") key: String? = null,
        @Query("status") status: String? = null,
        @Query("customerAdminId") customerAdminId: String? = null,
        @Query("customerId") customerId: String? = null,
        @Query("endUserId") endUserId: String? = null,
        @Query("model") model: String? = null,
        @Query("thirdParty") thirdParty: Int? = null
    ): Call<HttpResult<InverterBean>>

    /**
     * Parameterless statistics call whose payload is parsed into InvertercenterBean.
     */
    @GET("/user/asset/inverter/statisticalData")
    fun getInverterStaticData(): Call<HttpResult<InvertercenterBean>>

    /**
     * remove site
     */
    @GET("/site/remove")
    fun removeSite(@Query("id") id: String): Call<HttpResult<Any>>

    /**
     * remove Device
     */
    @GET("/site/remove/gateway")
    fun removeDevice(@Query("id") id: String): Call<HttpResult<Any>>

    /**
     * renameDevice
     */
    @POST("/device/rename")
    fun renameDevice(@Body param: RenameDeviceRq): Call<HttpResult<Any>>

    /**
     * method upData
     */
    @GET("/app/report/read")
    fun upDataReport(@Query("id") id: String, @Query("type") type: Int): Call<HttpResult<Any>>

    /**
     * email has no default and comes after several defaulted parameters, so a Kotlin caller
     * relying on the defaults must pass it by name, as in eventDownload("en", id, email = e). app
     * is always sent, as 1 unless overridden, and lan goes out under the key lang.
     */
    @GET("/event/list-download")
    fun eventDownload(
        @Query("lang") lan: String,
        @Query("siteId") siteId: String,
        @Query("errorType") type: Int? = null,
        @Query("errorReasonType") errorReasonType: Int? = null,
        @Query("checked") checked: Boolean? = null,
        @Query("begin") begin: String? = null,
        @Query("end") end: String? = null,
        @Query("locationId") locationId: String? = null,
        @Query("modbusId") modbusId: String? = null,
        @Query("lifetime") lifetime: Int? = null,
        @Query("app") app: Int = 1,
        @Query("email") email: String
    ): Call<HttpResult<Any>>

    /**
     * These three control calls carry 60 for each timeout header, against 8 and 10 on
     * getProtocolList. modbusId is an Int, while groupId and locationId are strings.
     */
    @GET("/site/control/read")
    @Headers("CONNECT_TIMEOUT:60", "READ_TIMEOUT:60", "WRITE_TIMEOUT:60")
    fun readRegisterGroup(
        @Query("groupId") groupId: String,
        @Query("locationId") locationId: String,
        @Query("modbusId") modbusId: Int
    ): Call<HttpResult<JsonObject>>

    /**
     * Posts a RemoteReadRegisterRequest and expects a list of RemoteReadRegisterResponse in the
     * payload. It sends the same 60-value headers as readRegisterGroup.
     */
    @POST("/site/control/read/keys")
    @Headers("CONNECT_TIMEOUT:60", "READ_TIMEOUT:60", "WRITE_TIMEOUT:60")
    fun readASetOfRegisters(
        @Body param: RemoteReadRegisterRequest
    ): Call<HttpResult<List<RemoteReadRegisterResponse>>>

    /**
     * Posts the WriteRegisterPost body with the same 60-value headers. The payload is typed Any,
     * so no specific response shape is parsed.
     */
    @POST("/site/control/send")
    @Headers("CONNECT_TIMEOUT:60", "READ_TIMEOUT:60", "WRITE_TIMEOUT:60")
    fun writeRegister(
        @Body writeRegisterPost: WriteRegisterPost
    ): Call<HttpResult<Any>>


    /**
     * 通知
     */
    @GET("/event/notification")
    fun notification(
        @Query("siteId") siteId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<HttpResult<SubscribeListBean>>


    /**
     * 通知
     */
    @GET("/event/notification/device/list")
    fun subDeviceList(
        @Query("siteId") siteId: String,
        @Query("nid") id: String,
        @Query("limit") limit: Int = 9999,
        @Query("page") page: Int = 1,
        @Query("assetType") assetType: Int
    ): Call<HttpResult<DeviceSubBean>>


    /**
     * 创建订阅
     */
    @POST("/event/notification")
    fun creatSuber(@Body params: CreatSub): Call<HttpResult<Any>>


    /**
     * deleteSub
     */
    @DELETE("/event/notification")
    fun deleteSub(@Query("ids") id: String): Call<HttpResult<Any>>


    /**
     * subGet
     */
    @GET("/event/notification/get")
    fun subGet(@Query("id") id: String): Call<HttpResult<SubGetBean>>

    /**
     * reportList
     */
    @GET("/commissioning/report/list")
    fun reportList(
        @Query("siteId") siteId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<HttpResult<ReportListBean>>

    /**
     * creatReport
     */
    @POST("/app/report/save")
    fun creatReport(@Body params: CreatReport): Call<HttpResult<Any>>


    /**
     * RemoveReport
     */
    @POST("/commissioning/report/remove")
    fun removeReport(@Body params: DeleteReport): Call<HttpResult<Any>>

    /**
     *Send Report
     */
    @GET("/commissioning/{id}/toemail")
    fun sendReportToEmail(@Path("id") id: String): Call<HttpResult<Any>>

    /**
     * Send Log
     */
    @POST("/installer/info/save")
    fun uploadFgLog(@Body param: FgLog): Call<HttpResult<Any>>

    /**
     * The payload is a map from string keys to booleans, and the server decides which keys appear.
     * A Kotlin map lookup returns null for a missing key, so callers must handle that case.
     */
    @GET("/app/checkSiteType")
    fun getMySiteType(): Call<HttpResult<Map<String, Boolean>>>

    /**
     * 获取安装商固件列表
     */
    @GET("/app/installer/firmware/list")
    fun getInstallerFirmware(
        @Query("templateId") templateId: String,
        @Query("hardwareModel") hardwareModel: String,
        @Query("module") module: String,
        @Query("customer") customer: Int = 4
    ): Call<HttpResult<UserFirmwareListInfo>>

}
