/*
 * Declares, as one Retrofit interface, the HTTP endpoints the operator app calls on its backend:
 * login and registration, sites and their members, gateways and cloning, systems with their agents
 * and devices, energy charts and detail views, messages, installer tasks and firmware lookups.
 * Each method maps one HTTP verb and relative path to an RxJava Observable of the parsed reply,
 * mostly wrapped in HttpResult or NewHttpResult, otherwise a raw String or ResponseBody. Methods
 * keep no shared state; where a token is needed, the caller passes it on each call as the
 * Authorization header argument.
 */
package com.dordatia.operator.httpservice;

import com.dordatia.operator.bean.ActionLogListBean;
import com.dordatia.operator.bean.AgentListBean;
import com.dordatia.operator.bean.CloneHistoryBean;
import com.dordatia.operator.bean.CountBean;
import com.dordatia.operator.bean.DeviceListBean;
import com.dordatia.operator.bean.FirmwareInfo;
import com.dordatia.operator.bean.GatewayBean;
import com.dordatia.operator.bean.LinkitFirmwareBean;
import com.dordatia.operator.bean.LoadDetailBean;
import com.dordatia.operator.bean.MessageList.AlarmBean;
import com.dordatia.operator.bean.MessageList.MessageListBean;
import com.dordatia.operator.bean.MessageList.MessageStatisticsBean;
import com.dordatia.operator.bean.MessageList.SiteMessageBean;
import com.dordatia.operator.bean.ModelBean;
import com.dordatia.operator.bean.PvDetailBean;
import com.dordatia.operator.bean.RegisterGroupBean;
import com.dordatia.operator.bean.RegisterModelBean;
import com.dordatia.operator.bean.SearchOperatorBean;
import com.dordatia.operator.bean.StorageDetailBean;
import com.dordatia.operator.bean.TaskListBean;
import com.dordatia.operator.bean.TokenBean;
import com.dordatia.operator.bean.UserBean;
import com.dordatia.operator.bean.UserGatewayBean;
import com.dordatia.operator.bean.grid.GridDetailBean;
import com.dordatia.operator.bean.peakAndOffPeak.PeakAndOffPeakTemplateBean;
import com.dordatia.operator.bean.site.DeviceStatistics;
import com.dordatia.operator.bean.site.DiagramInfo;
import com.dordatia.operator.bean.site.GatewayCount;
import com.dordatia.operator.bean.site.GatewayListInfo;
import com.dordatia.operator.bean.site.GatewaySiteList;
import com.dordatia.operator.bean.site.InstallerInfo;
import com.dordatia.operator.bean.site.InvChartAttr;
import com.dordatia.operator.bean.site.InvEvent;
import com.dordatia.operator.bean.site.SiteBrief;
import com.dordatia.operator.bean.site.SiteListInfo;
import com.dordatia.operator.bean.site.SiteMemberAgents;
import com.dordatia.operator.bean.site.SiteMemberList;
import com.dordatia.operator.bean.site.SiteOwnerBean;
import com.dordatia.operator.bean.site.SuperUserSiteList;
import com.dordatia.operator.bean.site.TimeLineInfo;
import com.dordatia.operator.bean.systemBean.SceneMode;
import com.dordatia.operator.bean.systemBean.SystemNodesBrief;
import com.dordatia.operator.httpclient.postparam.UserLoginPost;
import com.dordatia.operator.httpservice.postParam.AddActionLogListPost;
import com.dordatia.operator.httpservice.postParam.AliasPost;
import com.dordatia.operator.httpservice.postParam.AllocatePost;
import com.dordatia.operator.httpservice.postParam.B4eConfigPost;
import com.dordatia.operator.httpservice.postParam.BindAgentPost;
import com.dordatia.operator.httpservice.postParam.CheckOperatorPinCode;
import com.dordatia.operator.httpservice.postParam.ClonePost;
import com.dordatia.operator.httpservice.postParam.ConfirmClonePut;
import com.dordatia.operator.httpservice.postParam.CreateInstallerPost;
import com.dordatia.operator.httpservice.postParam.DeviceChartPost;
import com.dordatia.operator.httpservice.postParam.EmailCheckPost;
import com.dordatia.operator.httpservice.postParam.ExportsOauthPost;
import com.dordatia.operator.httpservice.postParam.GatewayInstall;
import com.dordatia.operator.httpservice.postParam.GetEmailCodePost;
import com.dordatia.operator.httpservice.postParam.InstallConfigPost;
import com.dordatia.operator.httpservice.postParam.InstallerNewTaskPost;
import com.dordatia.operator.httpservice.postParam.IntervalPost;
import com.dordatia.operator.httpservice.postParam.InviteStatusPost;
import com.dordatia.operator.httpservice.postParam.LocationInfoPost;
import com.dordatia.operator.httpservice.postParam.LogPost;
import com.dordatia.operator.httpservice.postParam.ModeChartPost;
import com.dordatia.operator.httpservice.postParam.OrderStatusPut;
import com.dordatia.operator.httpservice.postParam.QuickReadPost;
import com.dordatia.operator.httpservice.postParam.QuickTriggerPost;
import com.dordatia.operator.httpservice.postParam.SceneModePost;
import com.dordatia.operator.httpservice.postParam.SendGroupRegPost;
import com.dordatia.operator.httpservice.postParam.SiteModelsPost;
import com.dordatia.operator.httpservice.postParam.SiteProfilePost;
import com.dordatia.operator.httpservice.postParam.SystemAddPost;
import com.dordatia.operator.httpservice.postParam.SystemRenamePost;
import com.dordatia.operator.httpservice.postParam.SystemUpdatePost;
import com.dordatia.operator.httpservice.postParam.UpdatePasswordPost;
import com.dordatia.operator.httpservice.postParam.UpdatePinCode;
import com.dordatia.operator.httpservice.postParam.UserPut;
import com.dordatia.operator.httpservice.postParam.UserRegisterPost;
import com.dordatia.operator.httpservice.postParam.UserTokenPost;
import com.dordatia.operator.httpservice.postParam.WidgetAddPost;
import com.dordatia.operator.httpservice.resultbean.CheckPinCodeResult;
import com.dordatia.operator.httpservice.resultbean.ExportOauthResult;
import com.dordatia.operator.httpservice.resultbean.GetAgentsResult;
import com.dordatia.operator.httpservice.resultbean.HttpResult;
import com.dordatia.operator.httpservice.resultbean.NewHttpResult;
import com.dordatia.operator.httpservice.resultbean.ProductBatchResult;
import com.dordatia.operator.httpservice.resultbean.ServerConfig;
import com.dordatia.operator.httpservice.resultbean.SystemListDataResult;
import com.dordatia.operator.httpservice.resultbean.TokenResult;
import com.dordatia.operator.httpservice.resultbean.UserCheckResult;
import com.dordatia.operator.httpservice.resultbean.UserProfileResult;
import com.dordatia.operator.httpservice.resultbean.VerityCodeResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface OperatorService {

    //------用户模块-----
    //----登入----
    @POST("user/token")
    Observable<HttpResult<TokenBean>> getUserToken(@Body UserTokenPost userTokenPost);

    /**
     * Same POST user/token as getUserToken, but with a UserLoginPost body, and the reply is parsed
     * into NewHttpResult instead of HttpResult.
     */
    @POST("user/token")
    Observable<NewHttpResult<TokenResult>> newLoginUser(@Body UserLoginPost user);

    /**
     * Third declaration of user/token: the same UserLoginPost body as newLoginUser, parsed into
     * HttpResult<TokenResult>, so the two differ only in the wrapper type.
     */
    @POST("user/token")
    Observable<HttpResult<TokenResult>> loginUser(@Body UserLoginPost user);

    /**
     * Both mobile and mail are optional; a null one is dropped from the URL, so
     * sendMessageCode(null, mail, type) sends only the mail and type queries.
     */
    @GET("user/verifyCode/initVerifyCode")
    Observable<HttpResult<Boolean>> sendMessageCode(@Query("mobile") String mobile, @Query("mail") String mail, @Query("type") String type);

    /**
     * Uses the same optional mobile/mail pair as sendMessageCode, plus the entered code and a
     * role; any null argument is omitted from the query.
     */
    @GET("user/verifyCode/verify")
    Observable<HttpResult<VerityCodeResult>> verifyMessageCode(@Query("mobile") String mobile, @Query("mail") String mail, @Query("type") String type, @Query("verifyCode") String verifyCode, @Query("role") String role);
    /**
     * Declares no Authorization parameter, and the reply is parsed into the same TokenResult type
     * the login calls use.
     */
    @GET("user/email/pwd/validation")
    Observable<HttpResult<TokenResult>> verifyMailCode(@Query("email") String email, @Query("vcode") String vcode, @Query("role") String role);

    /**
     * Raw HttpResult: only the wrapper is parsed, with no typed payload. A null token sends the
     * request without any Authorization header.
     */
    @GET("user/app/logout")
    Observable<HttpResult> logout(@Header("Authorization") String token);

    //----注册----
    @POST("user")
    Observable<HttpResult<TokenResult>> registerUser(@Body UserRegisterPost user);
    /**
     * PUT on the same user path that registerUser POSTs to; it declares no Authorization
     * parameter, so the request carries only the UserPut body.
     */
    @PUT("user")
    Observable<HttpResult> updateUser(@Body UserPut user);

    //----获取信息----
    @GET("user/profile")
    Observable<HttpResult<UserProfileResult>> getUserProfile(@Header("Authorization") String token);

    //----校验PinCode----
    @POST("user/check/pin-code")
    Observable<HttpResult<CheckPinCodeResult>> checkPinCode(@Body CheckOperatorPinCode post);

    //----更新密码----
    @PUT("user/updatePassword")
    Observable<HttpResult<Boolean>> updatePassword(@Body UpdatePasswordPost post);

    //----设置PinCode----
    @POST("user/update/pin-code")
    Observable<HttpResult> updatePinCode(@Header("Authorization") String token, @Body UpdatePinCode post);

    //----邮箱修改密码----
    @GET("user/email/pwd/find")
    Observable<HttpResult<String>> getFindPwdCode(@Query("email") String email, @Query("role") String role);

    //----邮箱注册----
    @POST("user/email/send")
    Observable<String> getMailCode(@Body GetEmailCodePost user);
    /**
     * Like getMailCode, the reply comes back as a plain String rather than an HttpResult, so the
     * caller has to parse it itself.
     */
    @POST("user/email/state")
    Observable<String> getMailState(@Body EmailCheckPost user);

    //---邮箱步骤获取接口----
    @GET("user/email/pwd/find")
    Observable<HttpResult<Boolean>> findEmailPwd(@Query("email") String email, @Query("role") String role);

    /**
     * Lists gateways under installer/replace; confirmClone uses a different path,
     * operator/gateway/replace.
     */
    @GET("installer/replace/gateways")
    Observable<HttpResult<List<GatewayBean>>> getCloneTask(@Header("Authorization") String authorization);
    /**
     * Takes no arguments, so it sends no Authorization header and no query.
     */
    @GET("operator/gateway/server-config")
    Observable<HttpResult<ServerConfig>> getServerConfig();
    /**
     * The agentId and sn queries are optional; passing null for either drops it from the URL.
     */
    @GET("operator/gateway/device/info")
    Observable<HttpResult<DeviceStatistics>> getInvStatistics(@Header("Authorization") String authorization, @Query("agentId") String agentId,
                                                              @Query("sn") String sn);

    /**
     * Reads under user/admin like getUserList, and needs only the token.
     */
    @GET("user/admin/sites")
    Observable<HttpResult<List<SuperUserSiteList>>> getSiteList(@Header("Authorization") String authorization);
    @GET("user/admin/list")
    Observable<HttpResult<List<UserBean>>> getUserList(@Header("Authorization") String authorization);

    /**
     * Boxed Integer and Boolean parameters can be null, which removes that query. For example
     * page=1, limit=20 with every other value null gives assets/list?page=1&limit=20. The reply is
     * the unparsed body as a String.
     */
    @GET("assets/list")
    Observable<String> assetsList(@Query("page") Integer page, @Query("limit") Integer limit, @Query("isAsc") Boolean isAsc, @Query("sysId") String sysId, @Query("connected") Boolean connected, @Header("Authorization") String token);
    /**
     * The model query selects which register groups come back, as a list of RegisterGroupBean.
     */
    @GET("site/control/device-model-config")
    Observable<HttpResult<List<RegisterGroupBean>>> getRegisterListByModel(@Header("Authorization") String authorization, @Query("model") String model);
    /**
     * Sends the SiteModelsPost as the body and parses the reply as a list of ModelBean.
     */
    @POST("site/control/device-config")
    Observable<HttpResult<List<ModelBean>>> getDeviceModbusGroupBySite(@Header("Authorization") String authorization, @Body SiteModelsPost modelsPost);
    /**
     * The quick read result is returned as a single String in the HttpResult data.
     */
    @POST("site/control/quick-read")
    Observable<HttpResult<String>> quickRead(@Header("Authorization") String authorization, @Body QuickReadPost quickReadPost);
    /**
     * modId is a boxed Integer, so null omits it. The values come back as a HashMap from String to
     * String, so the caller looks each one up by key.
     */
    @GET("site/control/read")
    Observable<HttpResult<HashMap<String, String>>> readGroupRegValues(@Header("Authorization") String authorization, @Query("groupId") String groupId, @Query("agentId") String agentId, @Query("modId") Integer modId, @Query("type") String type, @Query("model") String model);
    /**
     * Writes the values carried in the SendGroupRegPost body; the reply has the same
     * String-to-String map shape as readGroupRegValues.
     */
    @POST("site/control/send")
    Observable<HttpResult<HashMap<String, String>>> sendGroupRegValues(@Header("Authorization") String authorization, @Body SendGroupRegPost groupRegPost);
    /**
     * Same reply shape as sendGroupRegValues, but the body is a QuickTriggerPost.
     */
    @POST("site/control/quick-trigger")
    Observable<HttpResult<HashMap<String, String>>> quickTrigger(@Header("Authorization") String authorization, @Body QuickTriggerPost triggerPost);
    /**
     * The body comes before the header here; Retrofit binds arguments by annotation, so their
     * order in the signature does not affect the request.
     */
    @POST("user/products/exports/oauth")
    Observable<HttpResult<ExportOauthResult>> exportsOauth(@Body ExportsOauthPost exportsOauthPost, @Header("Authorization") String authorization);
    /**
     * Takes no token. Any of name, email or mobile may be null and is then omitted, so a caller
     * can check a single field.
     */
    @GET("user")
    Observable<HttpResult<UserCheckResult>> checkUserExit(@Query("name") String name, @Query("email") String email, @Query("mobile") String mobile, @Query("role") String role);
    /**
     * POSTs the LocationInfoPost to site/config/update and returns a String result.
     */
    @POST("site/config/update")
    Observable<HttpResult<String>> updateSiteLocation(@Body LocationInfoPost locationInfo, @Header("Authorization") String authorization);
    /**
     * all is a primitive boolean, so it is always sent as all=true or all=false and, unlike the
     * boxed queries, can never be omitted.
     */
    @GET("pwh/device/template/list")
    Observable<HttpResult<List<RegisterModelBean>>> getRigisterModellList(@Header("Authorization") String authorization, @Query("all") boolean all);
    @GET("ems/scenes")
    Observable<HttpResult<List<SceneMode>>> getSceneModeList(@Header("Authorization") String authorization);
    /**
     * Returns the raw body as a String, without an HttpResult wrapper.
     */
    @POST("system/widget/add")
    Observable<String> addWidget(@Body WidgetAddPost widgetPost, @Header("Authorization") String token);
    @POST("site/update")
    Observable<HttpResult<Boolean>> siteProfileUpdate(@Header("Authorization") String token, @Body SiteProfilePost profilePost);
    /**
     * The site query selects which site's members are returned; getSiteMemberAgents takes the same
     * query.
     */
    @GET("site/member-list")
    Observable<HttpResult<SiteMemberList>> getSiteMemberList(@Header("Authorization") String authorization, @Query("site") String site);
    @GET("site/member-agents")
    Observable<HttpResult<List<SiteMemberAgents>>> getSiteMemberAgents(@Header("Authorization") String authorization, @Query("site") String site);
    /**
     * Posts an InviteStatusPost to site/member/invite/handle and returns a String result.
     */
    @POST("site/member/invite/handle")
    Observable<HttpResult<String>> updateInviteStatus(@Body InviteStatusPost status, @Header("Authorization") String authorization);
    /**
     * Takes no Authorization parameter; email is the only query.
     */
    @GET("user/operator-by-email")
    Observable<HttpResult<SiteOwnerBean>> getSiteOwnerInfo(@Query("email") String email);
    /**
     * Paging is by limit and page; both are boxed, so a null drops that query.
     */
    @GET("site/list")
    Observable<HttpResult<SiteBrief>> getSiteBriefList(@Query("limit") Integer limit, @Query("page") Integer page, @Header("Authorization") String token);
    /**
     * The data is left as a Gson JsonArray rather than a bean, so callers read its elements by
     * index and field name.
     */
    @POST("site/chart")
    Observable<HttpResult<JsonArray>> getDeviceChart(@Body DeviceChartPost chart, @Header("Authorization") String authorization);
    /**
     * Same pid query as getSiteListInfo, but on site/summary, with the result parsed as
     * DiagramInfo.
     */
    @GET("site/summary")
    Observable<HttpResult<DiagramInfo>> getDiagramInfo(@Header("Authorization") String authorization, @Query("pid") String pid);
    /**
     * The device data is left as a Gson JsonObject, so callers read its fields by name.
     */
    @GET("site/devices")
    Observable<HttpResult<JsonObject>> getSiteDevices(@Query("siteId") String siteId, @Header("Authorization") String authorization);
    @GET("site/summary/line")
    Observable<HttpResult<SiteListInfo>> getSiteListInfo(@Header("Authorization") String authorization, @Query("pid") String pid);
    /**
     * The body is a whole List, so every status change is serialized into one request body.
     */
    @PUT("developer/order/status/changed")
    Observable<HttpResult<String>> updateOrderStatus(@Body List<OrderStatusPut> orderStatusPut, @Header("Authorization") String authorization);
    /**
     * inSys and isAsc are boxed Booleans; null leaves that query out.
     */
    @GET("user/products/operator")
    Observable<HttpResult<List<ProductBatchResult>>> getProductBatch(@Query("limit") Integer limit, @Query("page") Integer page, @Query("inSys") Boolean inSys, @Query("isAsc") Boolean isAsc, @Header("Authorization") String token);
    @POST("user/assets/alias")
    Observable<HttpResult<Boolean>> renameAlias(@Body AliasPost aliasPost, @Header("Authorization") String token);

    /**
     * Takes only the token and returns a list of PeakAndOffPeakTemplateBean.
     */
    @GET("ems/time/templates")
    Observable<HttpResult<List<PeakAndOffPeakTemplateBean>>> getPeakTemplates(@Header("Authorization") String authorization);
    /**
     * The chart is left as a JsonObject keyed by field name, like the other chart calls that
     * return JsonObject.
     */
    @GET("data/ems/system/chart")
    Observable<HttpResult<JsonObject>> getSystemMainChart(@Query("sid") String sid, @Header("Authorization") String authorization);

    /**
     * mode is an Integer and type a String; either may be null and is then omitted.
     */
    @GET("site/chart/setting/field")
    Observable<HttpResult<List<InvChartAttr>>> getInvAttrs(@Header("Authorization") String authorization, @Query("mode") Integer mode,
                                                           @Query("type") String type);
    /**
     * Returns the chart as a JsonObject, like getSystemMainChart.
     */
    @POST("site/mode/chart")
    Observable<HttpResult<JsonObject>> getModeChart(@Body ModeChartPost chart, @Header("Authorization") String authorization);
    /**
     * All nine arguments are optional except the header. For example siteId, page=1, limit=10 with
     * sn, modId, agentId, begin and end all null gives a URL with only siteId, page and limit.
     */
    @GET("message/site-message")
    Observable<HttpResult<InvEvent>> getInvEvents(@Header("Authorization") String authorization, @Query("siteId") String siteId,
                                                  @Query("begin") String begin, @Query("end") String end,
                                                  @Query("page") Integer page, @Query("limit") Integer limit,
                                                  @Query("sn") String sn, @Query("modId") String modId,
                                                  @Query("agentId") String agentId);

    /**
     * Returns a raw HttpResult, so only the wrapper is parsed.
     */
    @POST("events/add")
    Observable<HttpResult> sendLog(@Header("Authorization") String authorization, @Body LogPost log);

    /**
     * checked and isAsc are boxed Booleans; passing null removes that filter instead of sending
     * false.
     */
    @GET("message/all-message")
    Observable<HttpResult<SiteMessageBean>> getMessageList(@Header("Authorization") String authorization, @Query("begin") String begin,
                                                           @Query("end") String end, @Query("type") Integer type,
                                                           @Query("page") Integer page, @Query("limit") Integer limit,
                                                           @Query("checked") Boolean checked, @Query("isAsc") Boolean isAsc);
    @GET("message/countByType")
    Observable<HttpResult<MessageStatisticsBean>> getMessageStatistics(@Header("Authorization") String authorization);
    /**
     * begin and end are passed as Strings exactly as the caller formats them.
     */
    @GET("system/message/countByType")
    Observable<HttpResult<AlarmBean>> getAlarmTypeBySid(@Query("sid") String sid, @Query("begin") String begin, @Query("end") String end, @Header("Authorization") String authorization);
    /**
     * year, month and date are separate Integer queries; passing only year leaves month and date
     * out of the URL.
     */
    @GET("system/message/list")
    Observable<HttpResult<MessageListBean>> getMessageListBySystemId(@Query("sid") String sid, @Query("agentId") String agentId,
                                                                     @Query("productId") String productId, @Query("page") Integer page,
                                                                     @Query("limit") Integer limit, @Query("isAsc") Boolean isAsc,
                                                                     @Query("year") Integer year, @Query("month") Integer month,
                                                                     @Query("date") Integer date, @Header("Authorization") String authorization);
    /**
     * type and sid are optional; null ones are omitted.
     */
    @GET("system/message/user/list")
    Observable<HttpResult<MessageListBean>> getMessageUserList(@Query("page") Integer page, @Query("limit") Integer limit,
                                                               @Query("isAsc") Boolean isAsc, @Query("type") Integer type,
                                                               @Query("sid") String sid, @Header("Authorization") String authorization);
    @GET("message/timeline/list")
    Observable<HttpResult<List<TimeLineInfo>>> getOperatorTimeLine(@Header("Authorization") String authorization);
    /**
     * Marks a message with a GET carrying the id query, not a POST body.
     */
    @GET("system/message/read")
    Observable<HttpResult> readMessage(@Query("id") String id, @Header("Authorization") String authorization);
    /**
     * DELETE with the id in the query string and no body.
     */
    @DELETE("system/message/remove")
    Observable<HttpResult> removeMessage(@Query("id") String id, @Header("Authorization") String authorization);

    /**
     * Takes no token. The result map is declared as a TreeMap, so its keys iterate in ascending
     * String order.
     */
    @GET("user/operator-list")
    Observable<HttpResult<TreeMap<String, List<SearchOperatorBean>>>> searchOperator(@Query("key") String key);

    //----下载图片----
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String fileUrl);

    /**
     * Paging by page and limit, sorted by isAsc; any null one is omitted.
     */
    @GET("operator/system/list")
    Observable<HttpResult<SystemListDataResult>> getSystemList(@Query("page") Integer page, @Query("limit") Integer limit, @Query("isAsc") Boolean isAsc, @Header("Authorization") String token);
    /**
     * Returns a raw HttpResult, so only the wrapper is parsed.
     */
    @POST("operator/system/add")
    Observable<HttpResult> addSystem(@Body SystemAddPost post, @Header("Authorization") String token);
    /**
     * POSTs to operator/system/update with a SystemUpdatePost body.
     */
    @POST("operator/system/update")
    Observable<HttpResult> importProductToSystem(@Body SystemUpdatePost post, @Header("Authorization") String token);
    /**
     * Posts a BindAgentPost and gets a Boolean back; removeAgent takes the same system and agent
     * as queries.
     */
    @POST("operator/system/agent/add")
    Observable<HttpResult<Boolean>> bindAgentToSystem(@Body BindAgentPost post, @Header("Authorization") String token);
    /**
     * DELETE with sid and agent as queries and no body.
     */
    @DELETE("operator/system/agent/remove")
    Observable<HttpResult<Boolean>> removeAgent(@Query("sid") String sid, @Query("agent") String agent, @Header("Authorization") String token);
    /**
     * The bean type is written in full because a class named System would otherwise clash with
     * java.lang.System.
     */
    @GET("operator/system/get")
    Observable<HttpResult<com.dordatia.operator.bean.System>> systemGet(@Query("id") String id, @Header("Authorization") String token);
    /**
     * The systemId fills the path segment, so "42" gives operator/system/42/devices. Retrofit
     * URL-encodes the value by default, so a slash in it is escaped rather than adding a segment.
     */
    @GET("operator/system/{systemId}/devices")
    Observable<HttpResult<DeviceListBean>> getDevicesBySystemId(@Path("systemId") String systemId, @Header("Authorization") String token);
    /**
     * Same {systemId} path rule as getDevicesBySystemId, with the interval in the body.
     */
    @POST("operator/system/{systemId}/interval")
    Observable<HttpResult<Boolean>> setSystemInterval(@Path("systemId") String systemId, @Body IntervalPost intervalPost, @Header("Authorization") String token);
    /**
     * Returns a raw HttpResult; the SceneModePost goes in the body.
     */
    @POST("operator/system/{systemId}/config")
    Observable<HttpResult> setSystemSceneMode(@Path("systemId") String systemId, @Body SceneModePost scenePost, @Header("Authorization") String token);
    /**
     * DELETE with the system id as a query.
     */
    @DELETE("operator/system/remove")
    Observable<HttpResult> removeSystem(@Query("id") String id, @Header("Authorization") String token);
    @POST("operator/system/rename")
    Observable<HttpResult<Boolean>> renameSystem(@Body SystemRenamePost name, @Header("Authorization") String token);
    /**
     * date is sent as the caller formats it; a null date drops that query.
     */
    @GET("data/ems/system/view")
    Observable<HttpResult<SystemNodesBrief>> getEmsMainViewData(@Query("sid") String sid, @Query("date") String date, @Header("Authorization") String authorization);
    /**
     * Parsed into PvDetailBean; getPVDetailChartData reads the matching chart as a JsonObject.
     */
    @GET("data/ems/system/PV/details")
    Observable<HttpResult<PvDetailBean>> getPvDetails(@Query("sid") String sid, @Header("Authorization") String authorization);
    @GET("data/ems/system/chart/pv")
    Observable<HttpResult<JsonObject>> getPVDetailChartData(@Query("sid") String sid, @Header("Authorization") String authorization);
    /**
     * Uses the data/pv path, while getPvDetails uses data/ems, and both parse into PvDetailBean.
     */
    @GET("data/pv/system/details")
    Observable<HttpResult<PvDetailBean>> getPvSystemDetails(@Query("sid") String sid, @Header("Authorization") String authorization);
    /**
     * data/pv counterpart of getPVDetailChartData.
     */
    @GET("data/pv/system/chart")
    Observable<HttpResult<JsonObject>> getPVSystemDetailChartData(@Query("sid") String sid, @Header("Authorization") String authorization);
    /**
     * The uppercase segments GRID, STORAGE and LOAD are part of the paths and are sent as written.
     */
    @GET("data/ems/system/GRID/details")
    Observable<HttpResult<GridDetailBean>> getGridDetails(@Query("sid") String sid, @Header("Authorization") String authorization);
    @GET("data/ems/system/STORAGE/details")
    Observable<HttpResult<StorageDetailBean>> getStorageDetails(@Query("sid") String sid, @Header("Authorization") String authorization);
    @GET("data/ems/system/LOAD/details")
    Observable<HttpResult<LoadDetailBean>> getLoadDetail(@Query("sid") String sid, @Header("Authorization") String authorization);
    /**
     * Chart for the load view, returned as a JsonObject.
     */
    @GET("data/ems/system/chart/load")
    Observable<HttpResult<JsonObject>> getLoadDetailChartData(@Query("sid") String sid, @Header("Authorization") String authorization);

    /**
     * PUT with a ConfirmClonePut body; the reply is a raw HttpResult.
     */
    @PUT("operator/gateway/replace")
    Observable<HttpResult> confirmClone(@Body ConfirmClonePut post, @Header("Authorization") String authorization);
    /**
     * Triggered by a GET with sn and agentId as queries.
     */
    @GET("operator/gateway/reset")
    Observable<HttpResult> resetGateway(@Query("sn") String sn, @Query("agentId") String agentId, @Header("Authorization") String token);
    /**
     * Disables the gateway given by id, using a GET with a query.
     */
    @GET("operator/gateway/disable")
    Observable<HttpResult<Boolean>> disableGateway(@Query("id") String id, @Header("Authorization") String token);
    /**
     * GET with the same sn and agentId queries as resetGateway.
     */
    @GET("operator/gateway/fault/upload")
    Observable<HttpResult> uploadGatewayFault(@Query("sn") String sn, @Query("agentId") String agentId, @Header("Authorization") String token);
    /**
     * Same path as userList, but with a role filter and the reply parsed into InstallerInfo
     * instead of a raw String.
     */
    @GET("operator/user/list")
    Observable<HttpResult<InstallerInfo>> getInstallerList(@Header("Authorization") String token, @Query("role") Integer role, @Query("limit") Integer limit, @Query("page") Integer page, @Query("isAsc") Boolean isAsc);
    @GET("operator/gateway/count")
    Observable<HttpResult<GatewayCount>> getGatewayCount(@Header("Authorization") String token);
    /**
     * Parsed into CountBean; getGatewayCount uses a different path and parses into GatewayCount.
     */
    @GET("operator/gateway/count-by-user")
    Observable<HttpResult<CountBean>> checkedGatewayCount(@Header("Authorization") String authorization);
    /**
     * count is a boxed Integer; null sends no count.
     */
    @GET("operator/gateway/user-request-gateway")
    Observable<HttpResult<List<UserGatewayBean>>> getUserRequestGateway(@Header("Authorization") String authorization, @Query("count") Integer count);
    @GET("operator/gateway/user-gateway-list")
    Observable<HttpResult<List<UserGatewayBean>>> getUserGatewayList(@Header("Authorization") String authorization);
    @GET("operator/gateway/site-list")
    Observable<HttpResult<List<GatewaySiteList>>> getGatewaySiteList(@Header("Authorization") String authorization);
    /**
     * siteId is optional; null lists gateways without that filter.
     */
    @GET("operator/gateway/list")
    Observable<HttpResult<GatewayListInfo>> getGatewayListInfo(@Header("Authorization") String authorization, @Query("limit") Integer limit, @Query("page") Integer page, @Query("siteId") String siteId);
    /**
     * Returns a raw HttpResult; the B4eConfigPost goes in the body.
     */
    @POST("operator/gateway/set-config")
    Observable<HttpResult> syncB4EConfig(@Header("Authorization") String token, @Body B4eConfigPost b4eConfigPost);
    /**
     * Posts an AllocatePost to operator/gateway/in-site and returns a Boolean.
     */
    @POST("operator/gateway/in-site")
    Observable<HttpResult<Boolean>> gatewayAllocate(@Body AllocatePost allocatePost, @Header("Authorization") String authorization);
    /**
     * getAgentsCount declares the same path and parameters.
     */
    @GET("operator/agents/count")
    Observable<String> agentsCount(@Query("agentId") String agentId, @Query("date") String date, @Header("Authorization") String authorization);
    /**
     * The agentId fills the path segment and is URL-encoded; a null value fails the call.
     */
    @GET("operator/agents/{agentId}/stream")
    Observable<String> agentIdStream(@Path("agentId") String agentId, @Query("date") String date, @Header("Authorization") String authorization);

    /**
     * Same path as getNewSiteListAndAgentList, but sends no page query.
     */
    @GET("app/site/list")
    Observable<HttpResult<AgentListBean>> getSiteListAndAgentList(@Header("Authorization") String authorization);
    /**
     * page is a primitive int, so it is always sent, even as 0.
     */
    @GET("app/site/list")
    Observable<HttpResult<AgentListBean>> getNewSiteListAndAgentList(@Header("Authorization") String authorization, @Query("page") int page);
    /**
     * Search variant: key and page are sent together; page is always present.
     */
    @GET("app/site/like-list")
    Observable<HttpResult<AgentListBean>> getSearchSiteListAndAgentList(@Header("Authorization") String authorization, @Query("key") String key, @Query("page") int page);
    /**
     * Posts an InstallConfigPost to app/site/add and returns a Boolean.
     */
    @POST("app/site/add")
    Observable<HttpResult<Boolean>> addAppSite(@Body InstallConfigPost installConfig,@Header("Authorization") String authorization);

    /**
     * Returns a TokenResult, the same type the login calls return.
     */
    @POST("operator/user/installer/add")
    Observable<HttpResult<TokenResult>> createInstaller(@Body CreateInstallerPost post, @Header("Authorization") String token);

    /**
     * begin and end are Integers here, unlike the String ranges of the message calls; no token
     * parameter is declared.
     */
    @GET("installer/actionLog/list")
    Observable<HttpResult<ActionLogListBean>> getActionLogList(@Query("limit") Integer limit, @Query("page") Integer page, @Query("isAsc") Boolean isAsc, @Query("begin") Integer begin, @Query("end") Integer end);
    /**
     * Takes only the body and declares no Authorization parameter.
     */
    @POST("installer/actionLog/add")
    Observable<HttpResult<Boolean>> addActionLog(@Body AddActionLogListPost post);
    /**
     * Posts an InstallerNewTaskPost to site/installer/assign/agents; installGateway uses a
     * different path.
     */
    @POST("site/installer/assign/agents")
    Observable<HttpResult<Boolean>> installNewTask(@Body InstallerNewTaskPost post, @Header("Authorization") String token);
    @POST("site/installer/assign/agent-list")
    Observable<HttpResult<Boolean>> installGateway(@Body GatewayInstall post, @Header("Authorization") String token);
    /**
     * Takes no arguments, so it sends no token or query.
     */
    @GET("installer/task/list")
    Observable<HttpResult<TaskListBean>> getTaskList();

    /**
     * type is the only query; no token parameter is declared.
     */
    @GET("firmware/app/list-by-user")
    Observable<HttpResult<FirmwareInfo>> getFirmwareByUser(@Query("type") String type);
    /**
     * Posts a ClonePost to installer/clone and returns a Boolean.
     */
    @POST("installer/clone")
    Observable<HttpResult<Boolean>> gatewayClone(@Body ClonePost data, @Header("Authorization") String authorization);

    /**
     * Takes no arguments, like getTaskList.
     */
    @GET("installer/clone/history")
    Observable<HttpResult<List<CloneHistoryBean>>> getCloneHistory();
    /**
     * Same path and parameters as agentsCount.
     */
    @GET("operator/agents/count")
    Observable<String> getAgentsCount(@Query("agentId") String agentId, @Query("date") String date, @Header("Authorization") String authorization);

    /**
     * interval is a boxed Integer; the reply is the unparsed String body.
     */
    @GET("data/operator/chart/power")
    Observable<String> chartPower(@Query("sid") String sid, @Query("interval") Integer interval, @Header("Authorization") String token);
    /**
     * type and interval are Integers and date a String; null ones are omitted.
     */
    @GET("data/operator/chart/type")
    Observable<String> chartType(@Query("sid") String sid, @Query("type") Integer type, @Query("date") String date, @Query("interval") Integer interval, @Header("Authorization") String token);
    /**
     * getAgentsBySystemId at the next declaration uses the same path and parameters.
     */
    @GET("data/operator/agents")
    Observable<String> operatorAgents(@Query("sid") String sid, @Query("page") Integer page, @Query("limit") Integer limit, @Query("isAsc") Boolean isAsc, @Header("Authorization") String token);
    @GET("data/operator/agents")
    Observable<String> getAgentsBySystemId(@Query("sid") String systemId, @Query("page") Integer page, @Query("limit") Integer limit, @Query("isAsc") Boolean isAsc, @Header("Authorization") String token);
    /**
     * Like the other data/operator calls, returns the body as a raw String.
     */
    @GET("data/operator/sum")
    Observable<String> operatorSum(@Query("sid") String sid, @Header("Authorization") String token);
    /**
     * Same sid query as operatorSum, but on the sum_month path.
     */
    @GET("data/operator/sum_month")
    Observable<String> operatorSumMonth(@Query("sid") String sid, @Header("Authorization") String token);
    @GET("data/operator/current")
    Observable<String> operatorCurrent(@Query("sid") String sid, @Header("Authorization") String token);
    /**
     * Every filter is optional; for example sid with page and limit set and the rest null sends
     * only those three queries.
     */
    @GET("operator/system/agents")
    Observable<String> systemAgents(@Query("sid") String sid,
                                    @Query("agentId") String agentId,
                                    @Query("activated") Boolean activated,
                                    @Query("productId") String productId,
                                    @Query("page") Integer page,
                                    @Query("limit") Integer limit,
                                    @Query("isAsc") Boolean isAsc,
                                    @Header("Authorization") String token);
    /**
     * Returns the system's products as a raw String.
     */
    @GET("operator/system/products")
    Observable<String> systemProducts(@Query("sid") String sid, @Header("Authorization") String token);
    /**
     * Same path as getInstallerList, but with no role filter, and the reply left as a String.
     */
    @GET("operator/user/list")
    Observable<String> userList(@Query("page") Integer page, @Query("limit") Integer limit, @Query("isAsc") Boolean isAsc, @Header("Authorization") String token);

    /**
     * The Java parameter is modelName, but the query key comes from the annotation, so it is sent
     * as model.
     */
    @GET("firmware/last-version")
    Observable<HttpResult<LinkitFirmwareBean>> getLastFirmware(@Query("model") String modelName, @Query("type") String type);

    /**
     * The agentId fills the path segment and is URL-encoded; the reply is a raw String.
     */
    @GET("user/agents/online/{agentId}")
    Observable<String> getAgentOnlineStatus(@Path("agentId") String agentId, @Header("Authorization") String authorization);

    /**
     * Overloads the earlier getAgentsBySystemId: two arguments select this ems/system/agents call
     * with a typed result, while five select the data/operator/agents one.
     */
    @GET("ems/system/agents")
    Observable<HttpResult<GetAgentsResult>> getAgentsBySystemId(@Query("sid") String systemId, @Header("Authorization") String token);
}
