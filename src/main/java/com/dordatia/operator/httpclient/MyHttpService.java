/*
 * Defines the Retrofit interface the app uses to reach its backend. Each method maps one HTTP
 * endpoint to a request built from query parameters, a body object written by the converter the
 * Retrofit instance is built with, and for most calls an Authorization header. The caller passes
 * that header value on every call, since the interface keeps no shared state. Every method except
 * getProtocolContentJson returns an RxJava Observable, so no request is sent until something
 * subscribes, and each new subscription sends the request again. Responses come back in HttpResult
 * envelopes whose payload type is fixed per method, which is why some paths appear on several
 * methods with different payload types.
 */
package com.dordatia.operator.httpclient;

import com.dordatia.g3.bean.AllChartBean;
import com.dordatia.g3.bean.EditBaudHttpsBean;
import com.dordatia.g3.bean.EditBaudRateBean;
import com.dordatia.g3.bean.EditModbusBean;
import com.dordatia.g3.bean.EventSiteBean;
import com.dordatia.g3.bean.GatewayAndInverterBean;
import com.dordatia.g3.bean.MyEventListBean;
import com.dordatia.g3.bean.MySiteInfoAllDataBean;
import com.dordatia.g3.bean.MySiteInfoBean;
import com.dordatia.g3.bean.MySiteInfoChartParamsBean;
import com.dordatia.g3.bean.MySiteSettingDetailBean;
import com.dordatia.g3.bean.MySiteSettingModbusBrandBean;
import com.dordatia.g3.bean.NewMySiteInfoExpertReadRagisterReadBean;
import com.dordatia.g3.bean.NewMySiteInfoExpertWriteRagisterReadBean;
import com.dordatia.g3.bean.NewRegisterGroupBean;
import com.dordatia.g3.bean.NewUpdateSiteLocationBean;
import com.dordatia.g3.bean.RegisterGroupBean;
import com.dordatia.g3.bean.SiteChartDataBean;
import com.dordatia.g3.bean.site.NewSiteListBean;
import com.dordatia.g3.bean.site.SiteEventListBean;
import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.bean.site.SiteInfoBean;
import com.dordatia.g3.bean.site.SiteInverterBean;
import com.dordatia.g3.bean.site.SiteListBean;
import com.dordatia.operator.bean.ChangePasswordBean;
import com.dordatia.operator.bean.CountryTimeDataBean;
import com.dordatia.operator.bean.EditSiteDetailBean;
import com.dordatia.operator.bean.FirmwareInfoBean;
import com.dordatia.operator.bean.FirmwareReleasedInfoBean;
import com.dordatia.operator.bean.GPRSGatewayBean;
import com.dordatia.operator.bean.ModelsListBean;
import com.dordatia.operator.bean.MySiteChartSelectTimeBean;
import com.dordatia.operator.bean.MySiteInfoGatewayBean;
import com.dordatia.operator.bean.MySiteInfoModelsBean;
import com.dordatia.operator.bean.MySiteSettingCountryZoneBean;
import com.dordatia.operator.bean.NewRegisterBean;
import com.dordatia.operator.bean.SendEmailCodeBean;
import com.dordatia.operator.bean.SendHandleLogBean;
import com.dordatia.operator.db.dao.Protocols;
import com.dordatia.operator.httpclient.postparam.LocationInfoPost;
import com.dordatia.operator.httpclient.postparam.ModeChartPost;
import com.dordatia.operator.httpclient.postparam.UpdatePasswordPost;
import com.dordatia.operator.httpclient.postparam.UserLoginPost;
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost;
import com.dordatia.operator.httpclient.reslutbean.TokenResult;
import com.dordatia.operator.httpclient.reslutbean.UserProfileResult;
import com.dordatia.operator.httpclient.result.HttpResult;
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.AddUpgradeTaskResultBean;
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.OnlineUpgradeFirmwareInfoBean;
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.OnlineUpgradeTaskBean;
import com.dordatia.operator.mvp.firmware_online_upgrade.bean.UpgradeTaskProgressBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations alone. Adding a method
 * therefore needs only an HTTP verb annotation with a path, plus one annotation on each parameter.
 * A parameter with no annotation makes Retrofit reject the method when the proxy is first used.
 */
public interface MyHttpService {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL and keeps any
     * path segment the base URL ends with. Slash-led paths such as /app/getProtocol drop that
     * segment and start from the host root. This call sends no Authorization header.
     */
    @GET("app/getProtocols")
    Observable<HttpResult<List<Protocols>>> getProtocolList();

    /**
     * 根据协议号获取modbus协议（同步调用）
     */
    @GET("/app/getProtocol")
    Call<HttpResult<JsonObject>> getProtocolContentJson(@Query("protocolNumber") String protocolNumber);

    /**
     * 获取所有逆变器型号
     */
    @POST("/device/getAllInvertersModel")
    Observable<HttpResult<MySiteInfoModelsBean>> getModelsList(@Body ModelsListBean modelsListBean, @Header("Authorization") String authToken);

    // 获取 网关与逆变器 信息
    @GET("/app/get")
    Observable<HttpResult<GatewayAndInverterBean>> getInverterInfoBySN(@Query("sn") String sn);

    /**
     * @param deviceId 网关ID、电表，该 id 后台已記錄是哪一台設備。
     *                 後台會帶 id 到硬體上去抓取暫存器的值。
     * @param keyId    單個控制參數ID。
     */
    @GET("/site/control/readOne")
    Observable<HttpResult<JsonObject>> readRegister(@Query("keyId") String keyId, @Query("locationId") String deviceId,
                                                    @Query("modbusId") Integer modbusId,
                                                    @Header("Authorization") String authToken);

    /**
     * @param deviceId 网关ID、电表，该 id 后台已記錄是哪一台設備。
     *                 後台會帶 id 到硬體上去抓取暫存器的值。
     * @param groupId  群组ID，由後台決定更新哪些群組的 value。
     */
    @GET("/site/control/read")
    Observable<HttpResult<JsonObject>> readGroupRegister(@Query("groupId") String groupId,
                                                         @Query("locationId") String deviceId,
                                                         @Query("modbusId") Integer modbusId,
                                                         @Header("Authorization") String authToken);


    /**
     * This is the only PUT in the interface, and it carries the signed-in user's token.
     * onChangePassword further down posts a ChangePasswordBean to /user with no Authorization
     * header at all. The two methods are not interchangeable, because their verb, path, body type
     * and headers all differ.
     */
    @PUT("/user/updatePassword")
    Observable<HttpResult<Boolean>> updatePassword(@Body UpdatePasswordPost updatePasswordPost, @Header("Authorization") String userToken);

    /**
     * 客戶(管理員)修改監控站詳細信息接口
     *
     * @param locationInfoPost
     */
    @POST("customerAdmin/site/update")
    Observable<HttpResult<Boolean>> updateSiteLocation(@Body LocationInfoPost locationInfoPost, @Header("Authorization") String userToken);

    /**
     * The token header is the only input. If the caller passes null, Retrofit skips a null header
     * value and sends the request without any Authorization header instead of failing locally.
     */
    @GET("/user/profile")
    Observable<HttpResult<UserProfileResult>> getUserProfile(@Header("Authorization") String userToken);

    /**
     * This call sends no Authorization header. The same holds for getProtocolList,
     * getProtocolContentJson, getInverterInfoBySN, the three online upgrade calls, onRegister,
     * onChangePassword, onSendEmailCode and onPostEditLog. Every other method needs a token string
     * from its caller.
     */
    @POST("/user/app/signin")
    Observable<HttpResult<TokenResult>> loginUser(@Body UserLoginPost userLoginPost);

    /**
     * 全局搜索接口，  需要input parameters: sn=gateway serial number
     *
     * @param gatewaySN
     */
    @GET("/app/get")
    Observable<HttpResult<GPRSGatewayBean>> getScanInfo(@Query("sn") String gatewaySN, @Header("Authorization") String userToken);

    /**
     * page and limit are boxed Integers, so passing null leaves that key out of the query string.
     * For example, getSiteList(token, null, 20) sends only limit=20. getNewSiteList uses the
     * siteList2 path, adds status and siteName filters and returns a different result type.
     */
    @GET("/app/siteList")
    Observable<HttpResult<SiteListBean>> getSiteList(@Header("Authorization") String userToken, @Query("page") Integer page, @Query("limit") Integer limit);

    /**
     * Passing null for page, limit, status or siteName omits that parameter, so the server's
     * default applies.
     */
    @GET("/app/siteList2")
    Observable<HttpResult<NewSiteListBean>> getNewSiteList(@Header("Authorization") String userToken, @Query("page") Integer page, @Query("limit") Integer limit, @Query("status") String status, @Query("siteName") String siteName);


    /**
     * The site identifier goes out as the query key id. getNewSiteInfo uses /app/site/get2
     * instead, adds a begin and end range and parses the payload into MySiteInfoBean rather than
     * SiteInfoBean. Switching between the two methods therefore changes the shape of the data the
     * caller receives.
     */
    @GET("/app/site/get")
    Observable<HttpResult<SiteInfoBean>> getSiteInfo(@Query("id") String siteId, @Header("Authorization") String userToken);

    /**
     * Besides the token header, nothing is sent. getReleasedList, by contrast, narrows its results
     * by templateId, hardwareModel and module, each of which Retrofit omits from the query when
     * the caller passes null.
     */
    @GET("/app/getLastFirmware")
    Observable<HttpResult<FirmwareInfoBean>> getFirmwareInfo(@Header("Authorization") String userToken);

    /**
     * 获取图表数据
     */
    @POST("/site/chart/mode/chart")
    Observable<HttpResult<JsonObject>> getModeChart(@Body ModeChartPost modeChartPost, @Header("Authorization") String userToken);

    /**
     * This method takes the same ModeChartPost body and returns the same raw JsonObject payload as
     * getModeChart. Only the path differs, through its /web prefix, so callers choose the endpoint
     * by choosing the method. The caller must read the JsonObject field by field, because nothing
     * here binds it to a typed bean.
     */
    @POST("/web/site/chart/mode/chart")
    Observable<HttpResult<JsonObject>> getNewModeChart(@Body ModeChartPost modeChartPost, @Header("Authorization") String userToken);

    /**
     * Although the name mentions charts, the request posts an AllChartBean to
     * /app/getAllInverters. The payload is parsed into MySiteInfoAllDataBean, not the JsonObject
     * the mode chart calls return.
     */
    @POST("/app/getAllInverters")
    Observable<HttpResult<MySiteInfoAllDataBean>> getAllNewModeChart(@Body AllChartBean allChartBean, @Header("Authorization") String userToken);
    /**
     * 获取单个图表具体信息
     */
    @POST("/web/site/chart/app/device")
    Observable<HttpResult<MySiteInfoChartParamsBean>> getSiteChartData(@Body SiteChartDataBean siteChartDataBean, @Header("Authorization") String userToken);

    /**
     * 按所选时间段获取图表具体信息
     */
    @POST("/web/site/chart/app/pariodData")
    Observable<HttpResult<JsonObject>> onMySiteChartSelectTime(@Body MySiteChartSelectTimeBean mySiteChartSelectTimeBean, @Header("Authorization") String userToken);

    /**
     * This sends the same /site/control/read request as readGroupRegister, with the groupId,
     * locationId and modbusId query keys, and with the caller's deviceId sent under locationId.
     * Only the payload type differs: it is parsed into a map from String to String rather than a
     * JsonObject. Passing null for modbusId drops that key from the query.
     */
    @GET("/site/control/read")
    Observable<HttpResult<Map<String, String>>> newReadGroupRegister(@Query("groupId") String groupId,
                                                                     @Query("locationId") String deviceId,
                                                                     @Query("modbusId") Integer modbusId,
                                                                     @Header("Authorization") String authToken);

    /**
     * The WriteRegisterPost body is posted to /site/control/send, and the payload is a single
     * Boolean. Because the Observable is cold, each subscription sends the write again. A retry
     * operator or a second subscriber on this Observable therefore issues another write request to
     * the backend.
     */
    @POST("/site/control/send")
    Observable<HttpResult<Boolean>> writeRegister(@Body WriteRegisterPost writeRegisterPost, @Header("Authorization") String authToken);

    /**
     * 快捷读取暂存器
     */
    @POST("/site/control/quick-read")
    Observable<HttpResult<Map<String, String>>> onExpertRead(@Body NewMySiteInfoExpertReadRagisterReadBean readRagisterReadBean, @Header("Authorization") String userToken);

    /**
     * 快捷写入暂存器
     */
    @POST("/site/control/quick-send")
    Observable<HttpResult<Map<String, String>>> onExpertWrite(@Body NewMySiteInfoExpertWriteRagisterReadBean writeRagisterReadBean, @Header("Authorization") String userToken);

    /**
     * 获取自定义group 列表，根据gatewayProtocol
     */
    @GET("/app/setOrWrite/list/range")
    Observable<HttpResult<ArrayList<NewRegisterGroupBean>>> getNewAppRegisterSetting(@Query("protocolNumber") String gatewayProtocol, @Query("deviceId") String gatewaySn, @Header("Authorization") String userToken);

    /**
     * 线上升级接口
     */
    // 线上升级
    @GET("/app/firmware-by-asset")
    Observable<HttpResult<OnlineUpgradeFirmwareInfoBean>> getBroadcastUpgradeFirmwareInfo(@Query("id") String id);

    // 创建线上升级任务
    @POST("/firmware/task/add")
    Observable<HttpResult<AddUpgradeTaskResultBean>> addBroadcastUpgradeTask(@Body OnlineUpgradeTaskBean onlineUpgradeTaskBean);

    // 获取线上升级任务
    @GET("firmware/task/get")
    Observable<HttpResult<UpgradeTaskProgressBean>> getUpgradeTaskProgress(@Query("id") String id);

    // 获取版本信息
    @GET("/app/getFirmware")
    Observable<HttpResult<FirmwareReleasedInfoBean>> getReleasedList(@Query("templateId") String temId,
                                                                     @Query("hardwareModel") String model,
                                                                     @Query("module") String module,
                                                                     @Header("Authorization") String authToken);
    // 获取 Event接口
    @GET("/app/siteEvent/list")
    Observable<HttpResult<SiteEventListBean>> getSiteEvent(@Query("siteId") String siteId,
                                                           @Header("Authorization") String authToken,
                                                           @Query("page") Integer page,
                                                           @Query("limit") Integer limit,
                                                           @Query("checked") Boolean checked,
                                                           @Query("begin") String begin,
                                                           @Query("end") String end);

    /**
     * begin and end are sent as the caller formats them. Null for either drops that key from the
     * query. getEventList below uses primitive int for page and limit, so those two keys are
     * always sent, with 0 when the caller has no value. Its String and header parameters can still
     * be left out by passing null.
     */
    @GET("/app/site/get2")
    Observable<HttpResult<MySiteInfoBean>> getNewSiteInfo(@Query("id") String siteId,
                                                          @Query("begin") String begin,
                                                          @Query("end") String end,
                                                          @Header("Authorization") String authToken);

    /**
     * Site Detail Event List
     */
    @GET("/event/list2")
    Observable<HttpResult<MyEventListBean>> getEventList(@Query("siteId") String siteId,
                                                         @Query("begin") String begin,
                                                         @Query("end") String end,
                                                         @Query("model") String model,
                                                         @Query("page") int page,
                                                         @Query("limit") int limit,
                                                         @Query("errorType") String errorType,
                                                         @Query("key") String key,
                                                         @Header("Authorization")
                                                                 String authToken);

    /**
     * Get all of countries data
     */
    @GET("/country/all")
    Observable<HttpResult<CountryTimeDataBean>> getCountryTimeList(@Header("Authorization") String authToken);

    /**
     * logout
     */
    @GET("/user/app/logout")
    Observable<HttpResult> logout(@Header("Authorization") String authToken);

    /**
     * 用户注册
     */
    @POST("user/app/register2")
    Observable<HttpResult> onRegister(@Body NewRegisterBean newRegisterBean);

    /**
     * 获取Site名称和Id列表
     */
    @GET("/customerAdmin/site/nameList")
    Observable<HttpResult<ArrayList<EventSiteBean>>> getEventSiteList(@Header("Authorization") String authToken);

    /**
     * Google的重置位置信息接口
     */
    @POST("/site/reset/location")
    Observable<HttpResult<Boolean>> googleMapNewUpdateSiteLocation(@Body NewUpdateSiteLocationBean newUpdateSiteLocationBean, @Header("Authorization") String authToken);

    /**
     * The path, body type, header and result type here match googleMapNewUpdateSiteLocation above.
     * newUpdateSiteLocation also posts to /site/reset/location but sends a LocationInfoPost body,
     * so what reaches the server depends on which method the caller picks and what that body class
     * serializes.
     */
    @POST("/site/reset/location")
    Observable<HttpResult<Boolean>> newGoogleUpdateSiteLocation(@Body NewUpdateSiteLocationBean newUpdateSiteLocationBean, @Header("Authorization") String authToken);

    // 修改密码
    @POST("/user")
    Observable<HttpResult<Object>> onChangePassword(@Body ChangePasswordBean changePasswordBean);

    // 获取网关列表
    @GET("/app/site/gateway/list")
    Observable<HttpResult<ArrayList<MySiteInfoGatewayBean>>> getGatewayList(@Query("siteId") String siteId, @Query("model") String model,
                                                                            @Header("Authorization") String userToken);

    // 获取逆变器列表
    @GET("/app/site/get/devices")
    Observable<HttpResult<List<SiteInverterBean>>> getSiteDevice(@Query("id") String siteId, @Header("Authorization")
            String authToken);

    // 发送修改密码的邮箱验证码
    @POST("/user/email/send")
    Observable<HttpResult<Object>> onSendEmailCode(@Body SendEmailCodeBean sendEmailCodeBean);

    // 获取网关列表
    @GET("/app/site/get/gateways")
    Observable<HttpResult<List<SiteGatewayBean>>> getSiteGateway(@Query("id") String siteId, @Header("Authorization")
            String authToken);

    // 反向更新site信息
    @POST("/site/reset/location")
    Observable<HttpResult<Boolean>> newUpdateSiteLocation(@Body LocationInfoPost locationInfoPost, @Header("Authorization") String userToken);

    /**
     * APP端设置网关https信息
     */
    @POST("/customerAdmin/gateway/config/https")
    Observable<HttpResult<MySiteSettingDetailBean>> onEditHttps(@Body EditBaudHttpsBean editHttpsBean, @Header("Authorization") String userToken);

    /**
     * APP端设置网关baud信息
     */
    @POST("/customerAdmin/gateway/baud-rate")
    Observable<HttpResult<MySiteSettingDetailBean>> onEditBaudRate(@Body EditBaudRateBean editBaudRateBean, @Header("Authorization") String userToken);

    /**
     * 获取网关支持的协议列表
     */
    @GET("/customerAdmin/gateway/protocol/list")
    Observable<HttpResult<ArrayList<MySiteSettingModbusBrandBean>>> getMySettingModbusBrand(@Header("Authorization") String authorization);

    /**
     * APP端 获取站点的国家区域列表
     */
    @GET("/app/getSiteCountryData")
    Observable<HttpResult<ArrayList<MySiteSettingCountryZoneBean>>> getSiteCountryZoneList(@Query("id") String siteId, @Header("Authorization") String authToken);

    /**
     * APP端 修改网关的modbus配置
     */
    @POST("/customerAdmin/gateway/modbus/config")
    Observable<HttpResult<Object>> onEditMySiteSettingModbus(@Body EditModbusBean editModbusBean, @Header("Authorization") String userToken);

    /**
     * APP端获取站点设置的信息
     */
    @GET("/customerAdmin/gateway/get")
    Observable<HttpResult<MySiteSettingDetailBean>> onSiteSettingDetailInfo(@Query("id") String siteId, @Header("Authorization") String userToken);

    /**
     * 重启网关
     */
    @GET("/customerAdmin/gateway/reboot")
    Observable<HttpResult<MySiteSettingDetailBean>> onSiteSettingReboot(@Query("id") String gatewayId, @Header("Authorization") String userToken);

    /**
     * 重启网关
     */
    @GET("/customerAdmin/gateway/reboot")
    Observable<HttpResult<JsonObject>> rebootGateway(@Query("id") String gatewayId, @Header("Authorization") String userToken);

    /**
     * 网关换机
     */
    @GET("/gateway/replace")
    Observable<HttpResult<String>> onChangeGateway(@Query("sn") String gateWaySn, @Query("newGatewaySn") String newGateWaySn, @Header("Authorization") String userToken);

    /**
     * 站点信息修改提交
     */
    @POST("/site/update")
    Observable<HttpResult<String>> onEditSiteDetail(@Body EditSiteDetailBean editSiteDetailBean, @Header("Authorization") String userToken);

    // 安装商的 Logging
    @POST("/installer/info/save")
    Observable<HttpResult<String>> onPostEditLog(@Body SendHandleLogBean sendEditLog);

    /**
     * This sends the same /app/setOrWrite/list/range query as getNewAppRegisterSetting, with
     * protocolNumber and deviceId keys; the caller's locationId goes out under deviceId. The
     * result is parsed as a List of RegisterGroupBean rather than an ArrayList of
     * NewRegisterGroupBean, so the two methods hand back different bean types for one request.
     */
    @GET("/app/setOrWrite/list/range")
    Observable<HttpResult<List<RegisterGroupBean>>> getAppRegisterSetting(@Query("protocolNumber") String protocolNumber,
                                                                          @Query("deviceId") String locationId,
                                                                          @Header("Authorization") String authToken);

    /**
     * This performs the same /app/getProtocol lookup by protocolNumber as getProtocolContentJson,
     * but it is asynchronous through an Observable and also sends an Authorization header. The
     * protocol arrives as an untyped JsonObject, so any change in the server's field names shows
     * up in the caller's parsing code, not here.
     */
    @GET("/app/getProtocol")
    Observable<HttpResult<JsonObject>> getRegisterSetting(@Query("protocolNumber") String protocolNumber,
                                                          @Header("Authorization") String authToken);

}
