package com.dordatia.operator.httpservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dordatia.operator.bean.ActionLogListBean;
import com.dordatia.operator.bean.AgentListBean;
import com.dordatia.operator.bean.CloneHistoryBean;
import com.dordatia.operator.bean.CountBean;
import com.dordatia.operator.bean.DeviceBean;
import com.dordatia.operator.bean.DeviceListBean;
import com.dordatia.operator.bean.FirmwareInfo;
import com.dordatia.operator.bean.GatewayBean;
import com.dordatia.operator.bean.LinkitFirmwareBean;
import com.dordatia.operator.bean.LoadDetailBean;
import com.dordatia.operator.bean.LoadDetailChart.LoadChartBean;
import com.dordatia.operator.bean.MessageList.AlarmBean;
import com.dordatia.operator.bean.MessageList.MessageListBean;
import com.dordatia.operator.bean.MessageList.MessageStatisticsBean;
import com.dordatia.operator.bean.MessageList.SiteMessageBean;
import com.dordatia.operator.bean.ModelBean;
import com.dordatia.operator.bean.PvDetailBean;
import com.dordatia.operator.bean.PvDetailChart.PvChartBean;
import com.dordatia.operator.bean.RegisterGroupBean;
import com.dordatia.operator.bean.RegisterModelBean;
import com.dordatia.operator.bean.SearchOperatorBean;
import com.dordatia.operator.bean.StorageDetailBean;
import com.dordatia.operator.bean.SystemAgentBean;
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
import com.dordatia.operator.bean.site.SiteDeviceBean;
import com.dordatia.operator.bean.site.SiteListInfo;
import com.dordatia.operator.bean.site.SiteMemberAgents;
import com.dordatia.operator.bean.site.SiteMemberList;
import com.dordatia.operator.bean.site.SiteOwnerBean;
import com.dordatia.operator.bean.site.SuperUserSiteList;
import com.dordatia.operator.bean.site.TimeLineInfo;
import com.dordatia.operator.bean.systemBean.SceneMode;
import com.dordatia.operator.bean.systemBean.SystemNodesBrief;
import com.dordatia.operator.bean.systemMainChart.ChartDataBean;
import com.dordatia.operator.bean.systemMainChart.ChartDataItemBean;
import com.dordatia.operator.bean.systemMainChart.SystemMainChartBean;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.Constant;
import com.dordatia.operator.httpclient.CloudHost;
import com.dordatia.operator.httpclient.postparam.UserLoginPost;
import com.dordatia.operator.httpservice.error.AddSystemError;
import com.dordatia.operator.httpservice.error.BindAgentToSystemError;
import com.dordatia.operator.httpservice.error.CheckUserExitError;
import com.dordatia.operator.httpservice.error.EmsMainViewDataError;
import com.dordatia.operator.httpservice.error.ExportOauthError;
import com.dordatia.operator.httpservice.error.GetAlarmTypeBySidError;
import com.dordatia.operator.httpservice.error.GetDevicesBySystemIdError;
import com.dordatia.operator.httpservice.error.GetGridDetailError;
import com.dordatia.operator.httpservice.error.GetLoaderDetailError;
import com.dordatia.operator.httpservice.error.GetMessageListBySystemIdError;
import com.dordatia.operator.httpservice.error.GetMessageUserListError;
import com.dordatia.operator.httpservice.error.GetPeakTemplateError;
import com.dordatia.operator.httpservice.error.GetProductBatchError;
import com.dordatia.operator.httpservice.error.GetPvDetailError;
import com.dordatia.operator.httpservice.error.GetSceneModeError;
import com.dordatia.operator.httpservice.error.GetStorageDetailsError;
import com.dordatia.operator.httpservice.error.GetSystemError;
import com.dordatia.operator.httpservice.error.GetSystemListError;
import com.dordatia.operator.httpservice.error.GetSystemMainChartError;
import com.dordatia.operator.httpservice.error.ImportProductError;
import com.dordatia.operator.httpservice.error.LoginError;
import com.dordatia.operator.httpservice.error.PvDetailChartError;
import com.dordatia.operator.httpservice.error.ReadMessageError;
import com.dordatia.operator.httpservice.error.RemoveAgentError;
import com.dordatia.operator.httpservice.error.RemoveMessageError;
import com.dordatia.operator.httpservice.error.RemoveSystemError;
import com.dordatia.operator.httpservice.error.RenameSystemError;
import com.dordatia.operator.httpservice.error.SendMessageCodeError;
import com.dordatia.operator.httpservice.error.SetSystemIntervalError;
import com.dordatia.operator.httpservice.error.TokenUselessError;
import com.dordatia.operator.httpservice.error.UserProfileError;
import com.dordatia.operator.httpservice.error.VerityCodeError;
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
import com.dordatia.operator.model.B4eConfigModel;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.SharedPrefUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds one OkHttpClient, one Retrofit instance and the OperatorService proxy built from them.
 * Every public method is a thin adapter from one service call to an Observable of the value its
 * caller uses. Instances are only made through getInstance, so all callers share the same
 * interceptors, timeouts and converters.
 */
public class OperatorHttpClient {
    private static String TAG = "OperatorHttpClient";
    /**
     * Shared instance created lazily by getInstance. It keeps the Context from the first call,
     * which the language interceptor reads on every request.
     */
    private static OperatorHttpClient mClient;
    /**
     * Retrofit-generated implementation of OperatorService. Each public method starts by calling
     * one of its methods, so it must be set before any of them runs; the constructor sets it on
     * both its normal and its fallback path.
     */
    private OperatorService mService;
    /**
     * Retrofit instance that produced mService. It fixes the base URL, the order in which
     * converters are tried and the RxJava 2 call adapter.
     */
    private Retrofit mRetrofit;

    /**
     * Builds the networking stack once. The Context is captured by the language interceptor and
     * read on every request, so a language stored later in shared preferences is picked up without
     * rebuilding the client. Any exception while building the configured client falls through to
     * the catch, which builds a plain Retrofit instead.
     */
    private OperatorHttpClient(Context context) {
        // Re-sends a request whose response is not 2xx, up to three extra times, so one call can
        // reach the server at most four times. Example: three 503 replies followed by a 200 give
        // four network calls and the 200 is returned, while four 500 replies return the fourth
        // 500. Only the test-build client installs this interceptor.
        Interceptor retryInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // This interceptor is added first, so each chain.proceed below runs the
                // interceptors added after it again. Every resent request therefore passes through
                // the language and CloudHost interceptors.
                Request request = chain.request();
                Response response = chain.proceed(request);
                int retryCount = 0;
                final int retry_max = 3;
                // retry unsuccessful responses up to retry_max times
                while (!response.isSuccessful() && retryCount < retry_max) {
                    retryCount++;
                    // Closing the previous response releases its body and connection before the
                    // same request is sent again; without it each retry would leave an open
                    // response behind.
                    response.close();
                    response = chain.proceed(request);
                }
                // peek at up to 1 MB of the response body
                ResponseBody body = response.peekBody(1024 * 1024);
                int length = body.string().length();
                // peekBody reads a copy of up to 1 MB, so the response returned here still has its
                // full, unread body for Retrofit's converters.
                return response;
            }
        };
        // Sets Accept-Language from the language saved in shared preferences, mapped to one of
        // three tags; an empty or unrecognised value becomes en-US. The checks run in order and
        // match substrings, so the first of en, pt and zh found wins: pt_BR gives pt-PT, zh-Hans
        // gives zh-CN and fr gives en-US.
        Interceptor languageInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Read on every request through the captured Context, so a language change applies
                // from the next call on.
                String language = SharedPrefUtil.Companion.with(context).getStringEntity(Constants.Companion.getAPP_LANGUAGE());
                if (TextUtils.isEmpty(language)) {
                    language = "en-US";
                } else if (language.contains("en") || "en".equals(language)) {
                    language = "en-US";
                } else if (language.contains("pt") || "pt".equals(language)) {
                    language = "pt-PT";
                } else if (language.contains("zh") || "zh".equals(language)) {
                    language = "zh-CN";
                } else {
                    language = "en-US";
                }
                // header() replaces any Accept-Language already on the request instead of adding a
                // second value.
                Request request = chain.request().newBuilder().header("Accept-Language", language).build();
                return chain.proceed(request);
            }
        };
        try {
            OkHttpClient okHttpClient;
            // Test builds get the retry interceptor and only a 15 second connect timeout, which
            // leaves read and write timeouts at OkHttp's defaults. Other builds skip retries at
            // this level and allow 45 seconds each to read and write. Both set
            // retryOnConnectionFailure, which lets OkHttp itself re-attempt after connection-level
            // failures.
            if (CommonUtil.isTestVersion()) {
                okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(retryInterceptor).addInterceptor(languageInterceptor).addInterceptor(CloudHost.INTERCEPTOR).retryOnConnectionFailure(true)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .build();
            } else {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                okHttpClient = clientBuilder
                        .addInterceptor(languageInterceptor)
                        .addInterceptor(CloudHost.INTERCEPTOR)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(45, TimeUnit.SECONDS)
                        .writeTimeout(45, TimeUnit.SECONDS)
                        .build();
            }
            // Converter order matters. Retrofit tries the scalars converter first, so service
            // methods declared to return String get the raw body, which getMailCode, getMailState
            // and getAgentOnlineStatus parse by hand; envelope types fall through to Gson. The
            // adapter from RxJava2CallAdapterFactory.create() runs each call synchronously on
            // whichever thread subscribes.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://monitoring.example:8443/")
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Retrofit parses each service method's annotations lazily, so a problem in an
            // OperatorService declaration shows up on that method's first call, not here.
            mService = mRetrofit.create(OperatorService.class);
        } catch (Exception e) {
            // Fallback when building the configured client throws. No OkHttpClient is supplied, so
            // Retrofit uses a default client without the language, retry and CloudHost
            // interceptors and without the custom timeouts; the base URL is passed through
            // CloudHost.url.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(CloudHost.url("https://monitoring.example:8443/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mService = mRetrofit.create(OperatorService.class);
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the shared instance on the first call; later calls return it and ignore their
     * own Context. The Context from that first call is therefore the one the language interceptor
     * keeps reading.
     */
    public static OperatorHttpClient getInstance(Context context) {
        if (null == mClient) {
            mClient = new OperatorHttpClient(context);
        }
        return mClient;
    }

    //用户登录估简单的情况
    public Observable<TokenResult> login(UserLoginPost bodyInfo) {
        // Unwraps the token from the login envelope. Success requires status equal to
        // Constant.HTTP_RESULT_SUCCESS; any other status becomes a LoginError carrying the server
        // message. A null status makes equals throw, and a success with null data makes
        // Observable.just throw; both reach the subscriber as onError.
        return mService.loginUser(bodyInfo)
                .flatMap(new Function<HttpResult<TokenResult>, ObservableSource<TokenResult>>() {
                    @Override
                    public ObservableSource<TokenResult> apply(HttpResult<TokenResult> httpResult) throws Exception {
                        if (httpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(httpResult.getData());
                        } else {
                            return Observable.error(new LoginError(httpResult.getMessage()));
                        }
                    }
                });

    }

    //用户登录的严格情况
    public Observable<TokenResult> newLogin(UserLoginPost userLoginPost) {
        // Reads a NewHttpResult and, unlike login, accepts either the success status or
        // getSuccess() being true, so a reply that sets only the boolean still yields its token.
        // getSuccess() is consulted only when the status does not match. Otherwise the result is a
        // LoginError with the server message.
        return mService.newLoginUser(userLoginPost)
                .flatMap(new Function<NewHttpResult<TokenResult>, ObservableSource<TokenResult>>() {
                    @Override
                    public ObservableSource<TokenResult> apply(NewHttpResult<TokenResult> tokenResultHttpResult) throws Exception {
                        if (tokenResultHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS) || tokenResultHttpResult.getSuccess()) {
                            return Observable.just(tokenResultHttpResult.getData());
                        }
                        return Observable.error(new LoginError(tokenResultHttpResult.getMessage()));
                    }
                });

    }

    //用户注册
    public Observable<String> register(UserRegisterPost bodyInfo) {
        // Emits the token string from a registration reply. A failure status becomes a plain
        // Throwable with the server message, or with the text token error when that message is
        // empty. A success whose token is empty also ends in token error, so both cases reach the
        // subscriber with the same text.
        return mService.registerUser(bodyInfo)
                .flatMap(new Function<HttpResult<TokenResult>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(HttpResult<TokenResult> httpResult) throws Exception {
                        //if fail return
                        String status = httpResult.getStatus();
                        if (!status.equals(Constant.HTTP_RESULT_SUCCESS)) {
                            String message = httpResult.getMessage();
                            if (TextUtils.isEmpty(message)) {
                                return Observable.error(new Throwable("token error"));
                            } else {
                                return Observable.error(new Throwable(message));
                            }
                        }
                        //if success then return token
                        String token = httpResult.getData().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            return Observable.just(token);
                        } else {
                            return Observable.error(new Throwable("token error"));
                        }
                    }
                });
    }

    //获取邮箱验证码
    public Observable<Boolean> getMailCode(String account, int type, String mailServer) {
        // Requests an email code by posting a one-item list; mailServer goes into the body's role
        // field and type is sent as given. The reply arrives as a raw string through the scalars
        // converter and is parsed by hand.
        final GetEmailCodePost codePost = new GetEmailCodePost();
        GetEmailCodePost.BodyInfo bodyInfo = new GetEmailCodePost.BodyInfo();
        bodyInfo.setEmail(account);
        bodyInfo.setRole(mailServer);
        bodyInfo.setType(type);
        // getMailRequestList() must return a ready list on a new GetEmailCodePost, since exactly
        // one entry is added to it here.
        codePost.getMailRequestList().add(bodyInfo);
        return mService.getMailCode(codePost)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String jsonString) throws Exception {
                        // Starts false. Every early return below emits this value, so a failure
                        // status or empty data reports false rather than an error.
                        boolean isEmailGetSuccess = false;
                        Gson gson = new Gson();
                        // A body that is not a JSON object, or that lacks a status primitive,
                        // throws here and reaches the subscriber as onError instead of false.
                        JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
                        String status = jsonObject.getAsJsonPrimitive("status").getAsString();
                        if (!Constant.HTTP_RESULT_SUCCESS.equals(status)) {
                            return Observable.just(isEmailGetSuccess);
                        }
                        JsonArray dataArray = jsonObject.getAsJsonArray("data");
                        // data is expected to be an array of string-to-boolean maps, for example
                        // [{"a":false,"b":true}].
                        List<Map<String, Boolean>> dataList = gson.fromJson(dataArray, new TypeToken<List<Map<String, Boolean>>>() {
                        }.getType());
                        if (dataList.size() == 0) {
                            return Observable.just(isEmailGetSuccess);
                        } else {
                            // Only the first map is inspected, and the result is true if any of
                            // its values is true. With [{"a":false,"b":true}] the loop stops at b
                            // and emits true; with [{"a":false}] it emits false. A null value
                            // fails when it is unboxed to boolean.
                            Map<String, Boolean> temp = dataList.get(0);
                            for (boolean value : temp.values()) {
                                if (true == value) {
                                    isEmailGetSuccess = true;
                                    break;
                                }
                            }
                            return Observable.just(isEmailGetSuccess);
                        }
                    }
                });
    }

    /**
     * Checks an email for the operator role using the same hand-parsed envelope as getMailCode.
     * Here the first data map holds integers, and the answer is true only when one of them equals
     * 2: [{"x":1}] emits false and [{"x":1,"y":2}] emits true. A failure status or empty data also
     * emits false.
     */
    public Observable<Boolean> getMailState(String account) {
        final EmailCheckPost emailCheckPost = new EmailCheckPost();
        EmailCheckPost.BodyInfo bodyInfo = new EmailCheckPost.BodyInfo();
        bodyInfo.setEmail(account);
        bodyInfo.setRole(Constant.ROLE_OPERATOR);
        emailCheckPost.getMailRequestList().add(bodyInfo);
        return mService.getMailState(emailCheckPost)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String jsonString) throws Exception {
                        boolean isEmailGetSuccess = false;
                        Gson gson = new Gson();
                        JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
                        String status = jsonObject.getAsJsonPrimitive("status").getAsString();
                        if (!Constant.HTTP_RESULT_SUCCESS.equals(status)) {
                            return Observable.just(isEmailGetSuccess);
                        }
                        JsonArray dataArray = jsonObject.getAsJsonArray("data");
                        List<Map<String, Integer>> dataList = gson.fromJson(dataArray, new TypeToken<List<Map<String, Integer>>>() {
                        }.getType());
                        if (dataList.size() == 0) {
                            return Observable.just(isEmailGetSuccess);
                        } else {
                            Map<String, Integer> temp = dataList.get(0);
                            for (int i : temp.values()) {
                                if (2 == i) {
                                    isEmailGetSuccess = true;
                                    break;
                                }
                            }
                            return Observable.just(isEmailGetSuccess);
                        }
                    }
                });
    }

    //获取密码验证码
    public Observable<Boolean> getFindPwdCode(String mail) {
        // Asks for a password-reset code for the operator role. A non-success status emits false
        // instead of an error and the String data is ignored, so only transport or parsing
        // failures reach onError.
        return mService.getFindPwdCode(mail, Constant.ROLE_OPERATOR)
                .flatMap(new Function<HttpResult<String>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<String> httpStringResult) throws Exception {
                        String status = httpStringResult.getStatus();
                        if (Constant.HTTP_RESULT_SUCCESS.equals(status)) {
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                });

    }

    //检测用户名是否存在，如果存在则验证码可以发送
    public Observable<Boolean> checkUserExit(String userName, String userMail, String userMobile, String userRole) {
        // Passes the name, mail, mobile and role through as given, nulls included, and on success
        // emits the isEmail() flag of the check result. A failure status becomes
        // CheckUserExitError with the server message; null data on success throws and arrives as
        // onError.
        return mService.checkUserExit(userName, userMail, userMobile, userRole)
                .flatMap(new Function<HttpResult<UserCheckResult>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<UserCheckResult> userCheckHttpResult) throws Exception {
                        if (userCheckHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            if (userCheckHttpResult.getData().isEmail()) {
                                return Observable.just(true);
                            } else {
                                return Observable.just(false);
                            }
                        } else {
                            return Observable.error(new CheckUserExitError(userCheckHttpResult.getMessage()));
                        }
                    }
                });
    }

    //发送短信验证码
    public Observable<Boolean> sendSmsCode(String mobile, String mailServer) {
        // Sends an SMS code to mobile. The second service argument is always null and mailServer
        // is forwarded as the third. Success with data true emits true, success with data false
        // gives SendMessageCodeError with a fixed message, and a failure status gives
        // SendMessageCodeError with the server message.
        return mService.sendMessageCode(mobile, null, mailServer)
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> booleanHttpResult) throws Exception {
                        if (booleanHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            // getData() is a Boolean, so a success reply without data fails when
                            // unboxed and surfaces as onError.
                            if (booleanHttpResult.getData()) {
                                return Observable.just(true);
                            } else {
                                return Observable.error(new SendMessageCodeError("发送验证码失败"));
                            }

                        } else {
                            return Observable.error(new SendMessageCodeError(booleanHttpResult.getMessage()));
                        }
                    }
                });
    }

    //验证短信验证码
    public Observable<String> veritySmsCode(String mobile, String verifyCode, String type, String mailServer) {
        // Verifies an SMS code under the operator role and emits the token returned with it. When
        // the status is success and isResult() is true, an empty token is emitted as an empty
        // string, so an empty value still means the code was accepted. isResult() false gives
        // VerityCodeError with a fixed message, and a failure status gives VerityCodeError with
        // the server message.
        return mService.verifyMessageCode(mobile, verifyCode, type, mailServer, Constant.ROLE_OPERATOR)
                .flatMap(new Function<HttpResult<VerityCodeResult>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(HttpResult<VerityCodeResult> verityCodeResultHttpResult) throws Exception {
                        if (verityCodeResultHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            if (verityCodeResultHttpResult.getData().isResult()) {
                                String token = verityCodeResultHttpResult.getData().getToken();
                                if (TextUtils.isEmpty(token)) {
                                    return Observable.just("");
                                } else {
                                    return Observable.just(token);
                                }
                            } else {
                                return Observable.error(new VerityCodeError("验证验证码失败"));
                            }

                        } else {
                            return Observable.error(new VerityCodeError(verityCodeResultHttpResult.getMessage()));
                        }
                    }
                });
    }

    //验证邮箱验证码
    public Observable<String> verifyMailCode(String userMail,String emailCode){
        // Verifies an email code for the operator role and never reports a server-side failure
        // through onError. A failure status, an empty token or an exception while reading data all
        // emit an empty string. Subscribers must therefore treat an empty result as failure; only
        // transport errors or a null status arrive as errors.
        return mService.verifyMailCode(userMail,emailCode,Constant.ROLE_OPERATOR)
                .flatMap(new Function<HttpResult<TokenResult>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(HttpResult<TokenResult> tokenResultHttpResult) throws Exception {
                        if (tokenResultHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            // The try covers getData() returning null, which would otherwise throw
                            // on getToken() and end the stream instead of emitting an empty
                            // string.
                            try {
                                String token = tokenResultHttpResult.getData().getToken();
                                if (TextUtils.isEmpty(token)){
                                    return Observable.just("");
                                }else{
                                    return Observable.just(token);
                                }
                            }catch (Exception e){
                                return Observable.just("");
                            }
                        }else{
                            return Observable.just("");
                        }
                    }
                });
    }

    //更新用户密码
    public Observable<Boolean> updatePassword(UpdatePasswordPost updatePasswordPost) {
        // Emits true on success. Otherwise it errors with a plain Throwable holding the server
        // message, which is null if the reply carried none.
        return mService.updatePassword(updatePasswordPost)
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> booleanHttpResult) throws Exception {
                        if (booleanHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            String message = booleanHttpResult.getMessage();
                            return Observable.error(new Throwable(message));
                        }
                    }
                });
    }

    //获取产品列表
    public Observable<List<ProductBatchResult>> getProductBatch(int limit, int page, Boolean inSys, boolean isAsc, String userToken) {
        // Passes the paging arguments and the nullable inSys filter straight to the service and
        // emits the list from data, which may be empty; a failure status becomes
        // GetProductBatchError.
        return mService.getProductBatch(limit, page, inSys, isAsc, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<List<ProductBatchResult>>, ObservableSource<List<ProductBatchResult>>>() {
                    @Override
                    public ObservableSource<List<ProductBatchResult>> apply(HttpResult<List<ProductBatchResult>> listHttpResult) throws Exception {
                        if (listHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(listHttpResult.getData());
                        } else {
                            return Observable.error(new GetProductBatchError(listHttpResult.getMessage()));
                        }
                    }
                });
    }

    //获取用户信息
    public Observable<UserProfileResult> getUserProfile(String userToken) {
        // Fetches the profile that belongs to the token and emits data; a failure status becomes
        // UserProfileError with the server message.
        return mService.getUserProfile(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<UserProfileResult>, ObservableSource<UserProfileResult>>() {
                    @Override
                    public ObservableSource<UserProfileResult> apply(HttpResult<UserProfileResult> httpResult) throws Exception {
                        if (httpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(httpResult.getData());
                        } else {
                            return Observable.error(new UserProfileError(httpResult.getMessage()));
                        }
                    }
                });
    }

    //获取系统列表
    public Observable<List<com.dordatia.operator.bean.System>> getSystemList(String userToken) {
        // Calls the list endpoint with the fixed arguments 1, 10 and false, so this method cannot
        // request any other page or size. On success only getDataList() is emitted and the rest of
        // SystemListDataResult is dropped.
        return mService.getSystemList(1, 10, false, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<SystemListDataResult>, ObservableSource<List<com.dordatia.operator.bean.System>>>() {
                    @Override
                    public ObservableSource<List<com.dordatia.operator.bean.System>> apply(HttpResult<SystemListDataResult> systemListDataResult) throws Exception {
                        if (systemListDataResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(systemListDataResult.getData().getDataList());
                        } else {
                            return Observable.error(new GetSystemListError(systemListDataResult.getMessage()));
                        }
                    }
                });
    }

    //增加系统
    public Observable<String> addSystem(SystemAddPost systemAddPost, String userToken) {
        // On success it emits the success constant itself as the string value, not any server
        // data; a failure status becomes AddSystemError.
        return mService.addSystem(systemAddPost, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(HttpResult httpResult) throws Exception {
                        if (httpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(Constant.HTTP_RESULT_SUCCESS);
                        } else {
                            return Observable.error(new AddSystemError(httpResult.getMessage()));
                        }
                    }
                });
    }

    //删除系统
    public Observable<Boolean> removeSystem(String ssid, String userToken) {
        // Deletes the system by ssid. A raw HttpResult is read because only status and message are
        // used; a failure status becomes RemoveSystemError.
        return mService.removeSystem(ssid, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult httpResult) throws Exception {
                        if (httpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new RemoveSystemError(httpResult.getMessage()));
                        }
                    }
                });
    }

    //获取系统
    public Observable<com.dordatia.operator.bean.System> getSystem(String sid, String userToken) {
        // Fetches one system through systemGet and emits data; a failure status becomes
        // GetSystemError. The fully qualified bean name is needed because a bare System would mean
        // java.lang.System.
        return mService.systemGet(sid, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<com.dordatia.operator.bean.System>, ObservableSource<com.dordatia.operator.bean.System>>() {
                    @Override
                    public ObservableSource<com.dordatia.operator.bean.System> apply(HttpResult<com.dordatia.operator.bean.System> systemHttpResult) throws Exception {
                        if (systemHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(systemHttpResult.getData());
                        } else {
                            return Observable.error(new GetSystemError(systemHttpResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Checks in two stages: the envelope must report success and the data must report isValid(),
     * and only then is its BatchEntity emitted. A successful envelope with isValid() false gives
     * ExportOauthError with a fixed message; a failure status gives ExportOauthError with the
     * server message.
     */
    public Observable<ExportOauthResult.BatchEntity> exportOauth(ExportsOauthPost exportsOauthPost, String userToken) {
        return mService.exportsOauth(exportsOauthPost, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<ExportOauthResult>, Observable<ExportOauthResult.BatchEntity>>() {
                    @Override
                    public Observable<ExportOauthResult.BatchEntity> apply(HttpResult<ExportOauthResult> exportOauthResultHttpResult) throws Exception {
                        if (exportOauthResultHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            if (exportOauthResultHttpResult.getData().isValid()) {
                                ExportOauthResult.BatchEntity batchEntity = exportOauthResultHttpResult.getData().getBatch();
                                return Observable.just(batchEntity);
                            } else {
                                return Observable.error(new ExportOauthError("导入网关产品失败"));
                            }
                        } else {
                            return Observable.error(new ExportOauthError(exportOauthResultHttpResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Returns null instead of an Observable when ssid or userToken is empty, so callers must check
     * before subscribing. date is passed through even when empty.
     */
    public Observable<SystemNodesBrief> getEmsMainViewData(String ssid, String date, String userToken) {
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(userToken)) {
            return mService.getEmsMainViewData(ssid, date, CommonUtil.BearerUserToken(userToken))
                    .flatMap(new Function<HttpResult<SystemNodesBrief>, ObservableSource<SystemNodesBrief>>() {
                        @Override
                        public ObservableSource<SystemNodesBrief> apply(HttpResult<SystemNodesBrief> systemNodesBriefHttpResult) throws Exception {
                            // Once a non-null Observable has been returned, success emits the
                            // SystemNodesBrief and a failure status errors with
                            // EmsMainViewDataError.
                            if (systemNodesBriefHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                                return Observable.just(systemNodesBriefHttpResult.getData());
                            } else {
                                return Observable.error(new EmsMainViewDataError(systemNodesBriefHttpResult.getMessage()));
                            }
                        }
                    });
        } else {
            return null;
        }
    }

    /**
     * Emits the PV detail for pvId; a failure status becomes GetPvDetailError. getPvSystemDetails
     * returns the same bean type from a system-level endpoint.
     */
    public Observable<PvDetailBean> getPvDetails(String pvId, String userToken) {
        return mService.getPvDetails(pvId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<PvDetailBean>, ObservableSource<PvDetailBean>>() {
                    @Override
                    public ObservableSource<PvDetailBean> apply(HttpResult<PvDetailBean> pvDetailBeanHttpResult) throws Exception {
                        if (pvDetailBeanHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(pvDetailBeanHttpResult.getData());
                        } else {
                            return Observable.error(new GetPvDetailError(pvDetailBeanHttpResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the grid details for gridId; a failure status becomes GetGridDetailError with the
     * server message.
     */
    public Observable<GridDetailBean> getGridDetails(String gridId, String userToken) {
        return mService.getGridDetails(gridId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<GridDetailBean>, ObservableSource<GridDetailBean>>() {
                    @Override
                    public ObservableSource<GridDetailBean> apply(HttpResult<GridDetailBean> gridDetailBeanHttpResult) throws Exception {
                        if (gridDetailBeanHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(gridDetailBeanHttpResult.getData());
                        } else {
                            return Observable.error(new GetGridDetailError(gridDetailBeanHttpResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Reads the raw body and parses it with org.json rather than Gson. A success status emits
     * data.online, and any other status emits false, so an offline agent and a failed lookup look
     * the same to subscribers.
     */
    public Observable<Boolean> getAgentOnlineStatus(String agentId, String userToken) {
        return mService.getAgentOnlineStatus(agentId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String onlineString) throws Exception {
                        //处理json 格式
                        JSONObject object = new JSONObject(onlineString);
                        // getString throws when status is absent, so a reply without status ends
                        // in onError rather than false; the same applies to missing data or online
                        // keys below.
                        String status = object.getString("status");
                        if (Constant.HTTP_RESULT_SUCCESS.equals(status)) {
                            JSONObject data = object.getJSONObject("data");
                            boolean online = data.getBoolean("online");
                            return Observable.just(online);
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }


    /**
     * Emits the storage details for storageId; a failure status becomes GetStorageDetailsError.
     */
    public Observable<StorageDetailBean> getStorageDetails(String storageId, String userToken) {
        return mService.getStorageDetails(storageId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<StorageDetailBean>, ObservableSource<StorageDetailBean>>() {
                    @Override
                    public ObservableSource<StorageDetailBean> apply(HttpResult<StorageDetailBean> storageDetailBeanHttpResult) throws Exception {
                        if (storageDetailBeanHttpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(storageDetailBeanHttpResult.getData());
                        } else {
                            return Observable.error(new GetStorageDetailsError(storageDetailBeanHttpResult.getMessage()));
                        }
                    }
                });
    }

    //导入网关到系统
    public Observable<Boolean> importProductToSystem(SystemUpdatePost systemUpdatePost, String userToken) {
        // Posts the update and emits true on success, ignoring any data; a failure status becomes
        // ImportProductError with the server message.
        return mService.importProductToSystem(systemUpdatePost, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult httpResult) throws Exception {
                        if (httpResult.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new ImportProductError(httpResult.getMessage()));
                        }
                    }
                });
    }

    //绑定网关到系统
    public Observable<Boolean> bindAgentToSystem(BindAgentPost bindAgentPost, String userToken) {
        // Emits true on success whatever the Boolean data holds; a failure status becomes
        // BindAgentToSystemError. The constant sits on the left of equals, so a null status counts
        // as failure instead of throwing.
        return mService.bindAgentToSystem(bindAgentPost, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> booleanHttpResult) throws Exception {
                        if (Constant.HTTP_RESULT_SUCCESS.equals(booleanHttpResult.getStatus())) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new BindAgentToSystemError(booleanHttpResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Turns the four maps in data (grid, pv, charge, discharge) into chart series. Each entry
     * becomes one point: x is the key parsed as a double, and y is the value read as a double and
     * rendered as text, so "12": 3 becomes (12.0, "3.0"). Points keep the key order of the JSON
     * object. A non-numeric key throws NumberFormatException and errors the stream; a failure
     * status gives GetSystemMainChartError.
     */
    public Observable<SystemMainChartBean> getSystemMainChart(String ssid, String userToken) {
        return mService.getSystemMainChart(ssid, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, ObservableSource<SystemMainChartBean>>() {
                    @Override
                    public ObservableSource<SystemMainChartBean> apply(HttpResult<JsonObject> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            //grid
                            JsonObject data = result.getData();
                            // Each of the four keys must be present as a JSON object. An absent
                            // key leaves this value null, the following call then throws, and the
                            // stream ends with an error.
                            JsonObject grid = data.getAsJsonObject("grid");
                            List<ChartDataItemBean> gridList = new ArrayList<>();
                            if (!grid.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : grid.entrySet()) {
                                    // getAsDouble accepts numbers and numeric strings, so "12":
                                    // "4.5" gives (12.0, "4.5"). A JSON null or a non-numeric
                                    // value throws and errors the whole chart.
                                    ChartDataItemBean chartDataItemBean = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    gridList.add(chartDataItemBean);
                                }
                            }
                            //pv
                            JsonObject pv = data.getAsJsonObject("pv");
                            List<ChartDataItemBean> pvList = new ArrayList<>();
                            if (!pv.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : pv.entrySet()) {
                                    ChartDataItemBean chartDataItemBean = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    pvList.add(chartDataItemBean);
                                }
                            }
                            //charge
                            JsonObject charge = data.getAsJsonObject("charge");
                            List<ChartDataItemBean> chargeList = new ArrayList<>();
                            if (!charge.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : charge.entrySet()) {
                                    ChartDataItemBean chartDataItemBean = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    chargeList.add(chartDataItemBean);
                                }
                            }
                            //discharge
                            JsonObject discharge = data.getAsJsonObject("discharge");
                            List<ChartDataItemBean> dischargeList = new ArrayList<>();
                            if (!discharge.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : discharge.entrySet()) {
                                    ChartDataItemBean chartDataItemBean = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    dischargeList.add(chartDataItemBean);
                                }
                            }
                            // The bean's constructor takes pv, grid, discharge and charge in that
                            // order, which differs from the parse order above. Each series also
                            // carries a fixed colour string and a label string.
                            SystemMainChartBean systemMainChartBean = new SystemMainChartBean(new ChartDataBean(pvList, "#239d31", "pv"), new ChartDataBean(gridList, "#ef411c", "grid"), new ChartDataBean(dischargeList, "#1996e7", "discharge"), new ChartDataBean(chargeList, "#e48839", "charge"));
                            return Observable.just(systemMainChartBean);
                        } else {
                            return Observable.error(new GetSystemMainChartError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Builds two series from data, forecastPowerChartData as forecast and powerChartData as power.
     * It uses the same key-to-double and value-to-text mapping as getSystemMainChart, and both
     * keys must be present as objects. A failure status becomes PvDetailChartError.
     */
    public Observable<PvChartBean> getPVDetailChartData(String sid, String userToken) {
        return mService.getPVDetailChartData(sid, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, ObservableSource<PvChartBean>>() {
                    @Override
                    public ObservableSource<PvChartBean> apply(HttpResult<JsonObject> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            JsonObject data = result.getData();
                            JsonObject forecastPower = data.getAsJsonObject("forecastPowerChartData");
                            JsonObject power = data.getAsJsonObject("powerChartData");
                            //forecastPower
                            List<ChartDataItemBean> forecastList = new ArrayList<>();
                            if (!forecastPower.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : forecastPower.entrySet()) {
                                    ChartDataItemBean chartDataItemBean = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    forecastList.add(chartDataItemBean);
                                }
                            }
                            //power
                            List<ChartDataItemBean> powerList = new ArrayList<>();
                            if (!power.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : power.entrySet()) {
                                    ChartDataItemBean chartDataItemBean = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    powerList.add(chartDataItemBean);
                                }
                            }
                            return Observable.just(new PvChartBean(new ChartDataBean(forecastList, "#239d31", "forecast"), new ChartDataBean(powerList, "#ef411c", "power")));
                        } else {
                            return Observable.error(new PvDetailChartError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Forwards page, limit, sort order, type and sid unchanged, nulls included, and emits the
     * MessageListBean page; a failure status becomes GetMessageUserListError.
     */
    public Observable<MessageListBean> getMessageUserList(Integer page, Integer limit, Boolean isAsc, Integer type, String sid, String userToken) {
        return mService.getMessageUserList(page, limit, isAsc, type, sid, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MessageListBean>, ObservableSource<MessageListBean>>() {
                    @Override
                    public ObservableSource<MessageListBean> apply(HttpResult<MessageListBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new GetMessageUserListError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Deletes a message by id and emits true on success; a failure status becomes
     * RemoveMessageError with the server message.
     */
    public Observable<Boolean> removeMessage(String messageId, String userToken) {
        return mService.removeMessage(messageId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new RemoveMessageError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Marks a message as read and emits true on success; a failure status becomes ReadMessageError
     * with the server message.
     */
    public Observable<Boolean> readMessage(String messageId, String userToken) {
        return mService.readMessage(messageId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new ReadMessageError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the load details for id. The constant-first equals makes a null status a
     * GetLoaderDetailError rather than an exception.
     */
    public Observable<LoadDetailBean> getLoadDetail(String id, String userToken) {
        return mService.getLoadDetail(id, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<LoadDetailBean>, ObservableSource<LoadDetailBean>>() {
                    @Override
                    public ObservableSource<LoadDetailBean> apply(HttpResult<LoadDetailBean> loadDetailBeanHttpResult) throws Exception {
                        if (Constant.HTTP_RESULT_SUCCESS.equals(loadDetailBeanHttpResult.getStatus())) {
                            return Observable.just(loadDetailBeanHttpResult.getData());
                        } else {
                            return Observable.error(new GetLoaderDetailError(loadDetailBeanHttpResult.getMessage()));
                        }
                    }
                });
    }

    /**
     * Parses the forecastPowerChartData and powerChartData keys into forecast and power series, as
     * getPVDetailChartData does, but wraps them in LoadChartBean. A failure status is reported as
     * PvDetailChartError.
     */
    public Observable<LoadChartBean> getLoadDetailChartData(String id, String userToken) {
        return mService.getLoadDetailChartData(id, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, ObservableSource<LoadChartBean>>() {
                    @Override
                    public ObservableSource<LoadChartBean> apply(HttpResult<JsonObject> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            JsonObject data = result.getData();
                            JsonObject forecastPower = data.getAsJsonObject("forecastPowerChartData");
                            JsonObject power = data.getAsJsonObject("powerChartData");
                            //forecastPower
                            List<ChartDataItemBean> forecastList = new ArrayList<>();
                            if (!forecastPower.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : forecastPower.entrySet()) {
                                    ChartDataItemBean chartDataItemBean = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    forecastList.add(chartDataItemBean);
                                }
                            }
                            //power
                            List<ChartDataItemBean> powerList = new ArrayList<>();
                            if (!power.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : power.entrySet()) {
                                    ChartDataItemBean chartDataItemBean = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    powerList.add(chartDataItemBean);
                                }
                            }
                            return Observable.just(new LoadChartBean(new ChartDataBean(forecastList, "#239d31", "forecast"), new ChartDataBean(powerList, "#ef411c", "power")));
                        } else {
                            return Observable.error(new PvDetailChartError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits only the device list from DeviceListBean. A failure status becomes
     * GetDevicesBySystemIdError, and a success with null data throws on getDevices() and arrives
     * as onError.
     */
    public Observable<List<DeviceBean>> getDevicesBySystemId(String sid, String userToken) {
        return mService.getDevicesBySystemId(sid, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<DeviceListBean>, ObservableSource<List<DeviceBean>>>() {
                    @Override
                    public ObservableSource<List<DeviceBean>> apply(HttpResult<DeviceListBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData().getDevices());
                        } else {
                            return Observable.error(new GetDevicesBySystemIdError(result.getMessage()));
                        }
                    }
                });
    }

    //重命名系统
    public Observable<Boolean> renameSystem(String newName, String ssid, String userToken) {
        // Builds the body with ssid first and newName second, the reverse of this method's
        // parameter order. Emits true on success; a failure status becomes RenameSystemError.
        SystemRenamePost systemRenamePost = new SystemRenamePost(ssid, newName);
        return mService.renameSystem(systemRenamePost, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (Constant.HTTP_RESULT_SUCCESS.equals(result.getStatus())) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new RenameSystemError(result.getMessage()));
                        }
                    }
                });
    }

    //重新设置系统记录时间间隔
    public Observable<Boolean> setSystemInterval(String ssid, int interval, String userToken) {
        // Wraps the int interval in IntervalPost and sends ssid separately; the value is not
        // range-checked here. Emits true on success and SetSystemIntervalError otherwise.
        IntervalPost intervalPost = new IntervalPost(interval);
        return mService.setSystemInterval(ssid, intervalPost, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (Constant.HTTP_RESULT_SUCCESS.equals(result.getStatus())) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new SetSystemIntervalError(result.getMessage()));
                        }
                    }
                });
    }

    //获取场景模式列表
    public Observable<List<SceneMode>> getSceneModeList(String userToken) {
        // Emits the list of scene modes available to the token; a failure status becomes
        // GetSceneModeError with the server message.
        return mService.getSceneModeList(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<List<SceneMode>>, ObservableSource<List<SceneMode>>>() {
                    @Override
                    public ObservableSource<List<SceneMode>> apply(HttpResult<List<SceneMode>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new GetSceneModeError(result.getMessage()));
                        }
                    }
                });
    }

    //设置当前的场景模式
    public Observable<Boolean> setSystemSceneMode(String ssid, String modeId, String userToken) {
        // Sends modeId in the body for the system ssid and emits true on success. A failure status
        // is reported as GetSceneModeError, and a null status counts as failure because the
        // constant is compared first.
        SceneModePost sceneModePost = new SceneModePost(modeId);
        return mService.setSystemSceneMode(ssid, sceneModePost, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (Constant.HTTP_RESULT_SUCCESS.equals(result.getStatus())) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new GetSceneModeError(result.getMessage()));
                        }
                    }
                });
    }

    //根据系统id获取绑定网关列表
    public Observable<List<SystemAgentBean>> getAgentsBySystemId(String ssid, String userToken) {
        // Emits only getList() from GetAgentsResult, dropping any other fields. A failure status
        // is reported as GetSceneModeError with the server message.
        return mService.getAgentsBySystemId(ssid, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<GetAgentsResult>, ObservableSource<List<SystemAgentBean>>>() {
                    @Override
                    public ObservableSource<List<SystemAgentBean>> apply(HttpResult<GetAgentsResult> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData().getList());
                        } else {
                            return Observable.error(new GetSceneModeError(result.getMessage()));
                        }
                    }
                });
    }

    //根据系统id,删除该系统绑定的网关
    public Observable<Boolean> removeAgent(String ssid, String agentId, String userToken) {
        // Unbinds agentId from the system ssid and emits true on success; a failure status becomes
        // RemoveAgentError.
        return mService.removeAgent(ssid, agentId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new RemoveAgentError(result.getMessage()));
                        }
                    }
                });
    }

    //获取峰谷时间段模板
    public Observable<List<PeakAndOffPeakTemplateBean>> getPeakTemplates(String userToken) {
        // Emits the peak and off-peak templates for the token; a failure status becomes
        // GetPeakTemplateError.
        return mService.getPeakTemplates(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<List<PeakAndOffPeakTemplateBean>>, ObservableSource<List<PeakAndOffPeakTemplateBean>>>() {
                    @Override
                    public ObservableSource<List<PeakAndOffPeakTemplateBean>> apply(HttpResult<List<PeakAndOffPeakTemplateBean>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new GetPeakTemplateError(result.getMessage()));
                        }
                    }
                });
    }

    public Observable<AlarmBean> getAlarmTypeBySid(String ssid, String userToken) {
        // Only ssid and the token are supplied; the two arguments between them are always null. A
        // failure status becomes GetAlarmTypeBySidError.
        return mService.getAlarmTypeBySid(ssid, null, null, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<AlarmBean>, ObservableSource<AlarmBean>>() {
                    @Override
                    public ObservableSource<AlarmBean> apply(HttpResult<AlarmBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new GetAlarmTypeBySidError(result.getMessage()));
                        }
                    }
                });
    }

    public Observable<MessageListBean> getMessageListBySystemId(String ssid, Integer page, String userToken) {
        // Supplies only ssid, page and the token; the seven other arguments are null. A failure
        // status becomes GetMessageListBySystemIdError.
        return mService.getMessageListBySystemId(ssid, null, null, page, null, null, null, null, null, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MessageListBean>, ObservableSource<MessageListBean>>() {
                    @Override
                    public ObservableSource<MessageListBean> apply(HttpResult<MessageListBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new GetMessageListBySystemIdError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * System-level counterpart of getPvDetails that returns the same PvDetailBean; a failure
     * status becomes GetPvDetailError.
     */
    public Observable<PvDetailBean> getPvSystemDetails(String systemId, String userToken) {
        return mService.getPvSystemDetails(systemId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<PvDetailBean>, ObservableSource<PvDetailBean>>() {
                    @Override
                    public ObservableSource<PvDetailBean> apply(HttpResult<PvDetailBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new GetPvDetailError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * System-level counterpart of getPVDetailChartData. It parses forecastPowerChartData and
     * powerChartData into forecast and power series in the same way, and a failure status becomes
     * PvDetailChartError.
     */
    public Observable<PvChartBean> getPVSystemDetailChartData(String systemId, String userToken) {
        return mService.getPVSystemDetailChartData(systemId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, ObservableSource<PvChartBean>>() {
                    @Override
                    public ObservableSource<PvChartBean> apply(HttpResult<JsonObject> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            JsonObject data = result.getData();
                            JsonObject forecastPower = data.getAsJsonObject("forecastPowerChartData");
                            JsonObject power = data.getAsJsonObject("powerChartData");
                            //forecastPower
                            List<ChartDataItemBean> forecastList = new ArrayList<>();
                            if (!forecastPower.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : forecastPower.entrySet()) {
                                    ChartDataItemBean forecastItemData = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    forecastList.add(forecastItemData);
                                }
                            }
                            //power
                            List<ChartDataItemBean> powerList = new ArrayList<>();
                            if (!power.isJsonNull()) {
                                for (Map.Entry<String, JsonElement> entry : power.entrySet()) {
                                    ChartDataItemBean powerItemData = new ChartDataItemBean(Double.valueOf(entry.getKey()), String.valueOf(entry.getValue().getAsDouble()));
                                    powerList.add(powerItemData);
                                }
                            }
                            return Observable.just(new PvChartBean(new ChartDataBean(forecastList, "#239d31", "forecast"), new ChartDataBean(powerList, "#ef411c", "power")));
                        } else {
                            return Observable.error(new PvDetailChartError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Takes the token first but passes limit, page and token to the service in that order. Results
     * split three ways: success emits data, a failed reply with code 1002 becomes
     * TokenUselessError so callers can tell it apart by type, and anything else becomes an
     * Exception with the server message.
     */
    public Observable<SiteBrief> getSiteBriefList(String token, Integer limit, Integer page) {
        return mService.getSiteBriefList(limit, page, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<SiteBrief>, ObservableSource<SiteBrief>>() {
                    @Override
                    public ObservableSource<SiteBrief> apply(HttpResult<SiteBrief> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else if (result.getCode() == 1002) {
                            // Code 1002 is checked only after the status has already failed, so a
                            // successful reply is never turned into this error.
                            return Observable.error(new TokenUselessError());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the gateway counts. On failure it uses the server message, or the text Get Data Failed
     * when that message is null or empty.
     */
    public Observable<GatewayCount> getGatewayCount(String token) {
        return mService.getGatewayCount(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<GatewayCount>, ObservableSource<GatewayCount>>() {
                    @Override
                    public ObservableSource<GatewayCount> apply(HttpResult<GatewayCount> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            if (TextUtils.isEmpty(result.getMessage())) {
                                return Observable.error(new Exception("Get Data Failed"));
                            }
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * The service takes the token before the id. A failure status becomes a plain Exception with
     * the server message.
     */
    public Observable<DiagramInfo> getDiagramInfo(String token, String id) {
        return mService.getDiagramInfo(CommonUtil.BearerUserToken(token), id)
                .flatMap(new Function<HttpResult<DiagramInfo>, ObservableSource<DiagramInfo>>() {
                    @Override
                    public ObservableSource<DiagramInfo> apply(HttpResult<DiagramInfo> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the site list for pid; a failure status becomes an Exception with the server message,
     * which may be null.
     */
    public Observable<SiteListInfo> getSiteListInfo(String token, String pid) {
        return mService.getSiteListInfo(CommonUtil.BearerUserToken(token), pid)
                .flatMap(new Function<HttpResult<SiteListInfo>, ObservableSource<SiteListInfo>>() {
                    @Override
                    public ObservableSource<SiteListInfo> apply(HttpResult<SiteListInfo> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Pages the gateways of siteId, with limit and page passed as given; a failure status becomes
     * an Exception with the server message.
     */
    public Observable<GatewayListInfo> getGatewayListInfo(String token, int limit, int page, String siteId) {
        return mService.getGatewayListInfo(CommonUtil.BearerUserToken(token), limit, page, siteId)
                .flatMap(new Function<HttpResult<GatewayListInfo>, ObservableSource<GatewayListInfo>>() {
                    @Override
                    public ObservableSource<GatewayListInfo> apply(HttpResult<GatewayListInfo> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the operator's timeline entries as a list; a failure status becomes an Exception with
     * the server message.
     */
    public Observable<List<TimeLineInfo>> getOperatorTimeLine(String token) {
        return mService.getOperatorTimeLine(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<List<TimeLineInfo>>, ObservableSource<List<TimeLineInfo>>>() {
                    @Override
                    public ObservableSource<List<TimeLineInfo>> apply(HttpResult<List<TimeLineInfo>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Passes role, paging and sort order through and emits InstallerInfo; a failure status becomes
     * an Exception with the server message.
     */
    public Observable<InstallerInfo> getInstallerList(String token, int role, int limit, int page, boolean isAsc) {
        return mService.getInstallerList(CommonUtil.BearerUserToken(token), role, limit, page, isAsc)
                .flatMap(new Function<HttpResult<InstallerInfo>, ObservableSource<InstallerInfo>>() {
                    @Override
                    public ObservableSource<InstallerInfo> apply(HttpResult<InstallerInfo> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Wraps the single OrderStatusPut in a one-element list because the service takes a list body.
     * A failure status emits false rather than an error, so subscribers must check the value; only
     * transport or parsing problems reach onError.
     */
    public Observable<Boolean> updateOrderStatus(OrderStatusPut orderStatusPut, String token) {
        List<OrderStatusPut> orderStatusPuts = new ArrayList<>();
        orderStatusPuts.add(orderStatusPut);
        return mService.updateOrderStatus(orderStatusPuts, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<String>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<String> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * Emits true on success. On failure the error text is the server message, or Allocate Failed
     * when it is empty.
     */
    public Observable<Boolean> gatewayAllocate(AllocatePost allocatePost, String token) {
        return mService.gatewayAllocate(allocatePost, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Allocate Failed"));
                        }
                    }
                });
    }

    /**
     * Like updateOrderStatus, reports a failure status as false instead of an error and ignores
     * the String data.
     */
    public Observable<Boolean> updateInviteStatus(InviteStatusPost inviteStatusPost, String token) {
        return mService.updateInviteStatus(inviteStatusPost, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<String>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<String> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * Emits true on success and discards the TokenResult data. Every failure status gives the
     * fixed text Create Failed; the server message is not used.
     */
    public Observable<Boolean> createInstaller(CreateInstallerPost createInstallerPost, String token) {
        return mService.createInstaller(createInstallerPost, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<TokenResult>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<TokenResult> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new Exception("Create Failed"));
                        }
                    }
                });
    }

    /**
     * Emits the gateway and site entries as a list; a failure status becomes an Exception with the
     * server message.
     */
    public Observable<List<GatewaySiteList>> getGatewaySiteList(String token) {
        return mService.getGatewaySiteList(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<List<GatewaySiteList>>, ObservableSource<List<GatewaySiteList>>>() {
                    @Override
                    public ObservableSource<List<GatewaySiteList>> apply(HttpResult<List<GatewaySiteList>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits true on success. On failure the error carries the server message, or Task Create
     * Failed when it is empty.
     */
    public Observable<Boolean> installNewTask(InstallerNewTaskPost installNewTaskPost, String token) {
        return mService.installNewTask(installNewTaskPost, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Task Create Failed"));
                        }
                    }
                });
    }

    /**
     * Handles replies as installNewTask does, including the fallback text Task Create Failed when
     * the server message is empty.
     */
    public Observable<Boolean> installGateway(GatewayInstall install, String token) {
        return mService.installGateway(install, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Task Create Failed"));
                        }
                    }
                });
    }

    /**
     * Emits true on success. On failure the error carries the server message, or Alias Rename
     * Failed when it is empty.
     */
    public Observable<Boolean> renameAlias(AliasPost alias, String token) {
        return mService.renameAlias(alias, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Alias Rename Failed"));
                        }
                    }
                });
    }

    /**
     * Emits true on success. On failure the error carries the server message, or Disable gateway
     * failed when it is empty.
     */
    public Observable<Boolean> disableGateway(String gatewayId, String token) {
        return mService.disableGateway(gatewayId, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Disable gateway failed"));
                        }
                    }
                });
    }

    /**
     * Starts a clone described by ClonePost and emits true on success. Otherwise the error carries
     * the server message, or Gateway clone failed when it is empty.
     */
    public Observable<Boolean> gatewayClone(ClonePost clonePost, String token) {
        return mService.gatewayClone(clonePost, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Gateway clone failed"));
                        }
                    }
                });
    }

    /**
     * Groups a site's devices by the keys of the data object, so {"a":[d1,d2],"b":[d3]} becomes a
     * HashMap of a to [d1,d2] and b to [d3]. The Gson JsonObject is serialised and reparsed with
     * org.json to walk its keys, and each array element is turned back into a SiteDeviceBean with
     * Gson. A failure status uses the server message, or the text Gateway clone failed when it is
     * empty.
     */
    public Observable<HashMap<String, List<SiteDeviceBean>>> getSiteDevices(String id, String token) {
        return mService.getSiteDevices(id, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<JsonObject>, ObservableSource<HashMap<String, List<SiteDeviceBean>>>>() {
                    @Override
                    public ObservableSource<HashMap<String, List<SiteDeviceBean>>> apply(HttpResult<JsonObject> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            // Null data on a success status skips the parsing and ends in the No
                            // Data error below.
                            Object data = result.getData();
                            if (data != null) {
                                String json = ((JsonObject) data).toString();
                                if (!TextUtils.isEmpty(json)) {
                                    JSONObject obj;
                                    try {
                                        // An exception while parsing, such as a key whose value is
                                        // not an array, is caught silently and the method falls
                                        // through to the No Data error.
                                        obj = new JSONObject(json);
                                        HashMap<String, List<SiteDeviceBean>> map = new HashMap<>();
                                        Iterator<String> iterator = obj.keys();
                                        // each key is a gateway id holding an array of its devices
                                        while (iterator.hasNext()) {
                                            List<SiteDeviceBean> subDeviceList = new ArrayList<>();
                                            String gatewayId = String.valueOf(iterator.next());
                                            JSONArray array = obj.getJSONArray(gatewayId);
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject jsonObject = array.getJSONObject(i);
                                                String deviceJson = jsonObject.toString();
                                                // Each device object is parsed on its own with a new
                                                // Gson, and a malformed element aborts the whole map
                                                // through the catch.
                                                SiteDeviceBean bean = new Gson().fromJson(deviceJson, SiteDeviceBean.class);
                                                subDeviceList.add(bean);
                                                // The put sits inside the element loop. Putting the
                                                // same list again is harmless, but a key with an
                                                // empty array never gets an entry, so {"a":[]}
                                                // yields an empty map.
                                                map.put(gatewayId, subDeviceList);
                                            }
                                        }
                                        return Observable.just(map);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // Reached when data is null or parsing threw; the subscriber gets the
                            // same No Data text in every case.
                            return Observable.error(new Exception("No Data"));
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Gateway clone failed"));
                        }
                    }
                });
    }

    /**
     * Emits the data object unchanged for the caller to read. Null data ends in No Data, while an
     * empty object still serialises to {} and is emitted. A failure status uses the server
     * message, or Get chart data failed when it is empty.
     */
    public Observable<JsonObject> getModeChart(ModeChartPost modeChartPost, String token) {
        return mService.getModeChart(modeChartPost, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(HttpResult<JsonObject> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            JsonObject jsonObject = result.getData();
                            if (jsonObject != null) {
                                String json = jsonObject.toString();
                                if (!TextUtils.isEmpty(json)) {
                                    return Observable.just(jsonObject);
                                }
                            }
                            return Observable.error(new Exception("No Data"));
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Get chart data failed"));
                        }
                    }
                });
    }

    /**
     * Array counterpart of getModeChart. Non-null data is emitted as it is, even an empty array,
     * null data gives No Data, and a failure status falls back to Get chart data failed.
     */
    public Observable<JsonArray> getDeviceChart(DeviceChartPost deviceChartPost, String token) {
        return mService.getDeviceChart(deviceChartPost, CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<JsonArray>, ObservableSource<JsonArray>>() {
                    @Override
                    public ObservableSource<JsonArray> apply(HttpResult<JsonArray> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            JsonArray jsonArray = result.getData();
                            if (jsonArray != null) {
                                String json = jsonArray.toString();
                                if (!TextUtils.isEmpty(json)) {
                                    return Observable.just(jsonArray);
                                }
                            }
                            return Observable.error(new Exception("No Data"));
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message))
                                return Observable.error(new Exception(message));
                            return Observable.error(new Exception("Get chart data failed"));
                        }
                    }
                });
    }

    /**
     * Emits the message statistics. On failure the error carries the server message, or Get
     * message statistics failed when it is empty.
     */
    public Observable<MessageStatisticsBean> getMessageStatistics(String token) {
        return mService.getMessageStatistics(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<MessageStatisticsBean>, ObservableSource<MessageStatisticsBean>>() {
                    @Override
                    public ObservableSource<MessageStatisticsBean> apply(HttpResult<MessageStatisticsBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                return Observable.error(new Exception(message));
                            }
                            return Observable.error(new Exception("Get message statistics failed"));
                        }
                    }
                });
    }

    /**
     * Passes the filters through in the order token, begin, end, type, page, limit, checked,
     * isAsc, forwarding nulls unchanged. A failure status falls back to Get message list failed
     * when the server message is empty.
     */
    public Observable<SiteMessageBean> getMessageList(String token, String begin, String end, Integer type, Integer page, Integer limit, Boolean checked, Boolean isAsc) {
        return mService.getMessageList(CommonUtil.BearerUserToken(token), begin, end, type, page, limit, checked, isAsc)
                .flatMap(new Function<HttpResult<SiteMessageBean>, ObservableSource<SiteMessageBean>>() {
                    @Override
                    public ObservableSource<SiteMessageBean> apply(HttpResult<SiteMessageBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                return Observable.error(new Exception(message));
                            }
                            return Observable.error(new Exception("Get message list failed"));
                        }
                    }
                });
    }

    /**
     * Emits the member list of site id; a failure status falls back to Get member list failed when
     * the server message is empty.
     */
    public Observable<SiteMemberList> getSiteMemberList(String token, String id) {
        return mService.getSiteMemberList(CommonUtil.BearerUserToken(token), id)
                .flatMap(new Function<HttpResult<SiteMemberList>, ObservableSource<SiteMemberList>>() {
                    @Override
                    public ObservableSource<SiteMemberList> apply(HttpResult<SiteMemberList> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                return Observable.error(new Exception(message));
                            }
                            return Observable.error(new Exception("Get member list failed"));
                        }
                    }
                });
    }

    /**
     * Emits a site member's agents as a list. It uses the same fallback text as getSiteMemberList,
     * Get member list failed.
     */
    public Observable<List<SiteMemberAgents>> getSiteMemberAgents(String token, String id) {
        return mService.getSiteMemberAgents(CommonUtil.BearerUserToken(token), id)
                .flatMap(new Function<HttpResult<List<SiteMemberAgents>>, ObservableSource<List<SiteMemberAgents>>>() {
                    @Override
                    public ObservableSource<List<SiteMemberAgents>> apply(HttpResult<List<SiteMemberAgents>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            String message = result.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                return Observable.error(new Exception(message));
                            }
                            return Observable.error(new Exception("Get member list failed"));
                        }
                    }
                });
    }

    //安装商邮箱找回密码
    public Observable<Boolean> findEmailPwd(String email) {
        // Uses the installer role, whereas getFindPwdCode uses the operator role. It emits the
        // server's Boolean data, so success can still emit false, and null data makes
        // Observable.just throw. A failure status gives a plain Throwable with the server message.
        return mService.findEmailPwd(email, Constant.ROLE_INSTALLER)
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<Boolean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Builds the credentials body with the installer role; no bearer token is sent. Emits
     * TokenBean on success and a plain Throwable with the server message otherwise.
     */
    public Observable<TokenBean> getUserToken(String account, String password) {
        UserTokenPost userTokenPost = new UserTokenPost(account, password, Constant.ROLE_INSTALLER);
        return mService.getUserToken(userTokenPost)
                .flatMap(new Function<HttpResult<TokenBean>, ObservableSource<TokenBean>>() {
                    @Override
                    public ObservableSource<TokenBean> apply(HttpResult<TokenBean> result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Sends no token; the paging arguments and the integer begin and end bounds go straight to the
     * service. Success is judged against HttpResult.SCUUESS rather than
     * Constant.HTTP_RESULT_SUCCESS.
     */
    public Observable<ActionLogListBean> getActionLogList(Integer limit, Integer page, Boolean isAsc, Integer begin, Integer end) {
        return mService.getActionLogList(limit,page,isAsc,begin,end)
                .flatMap(new Function<HttpResult<ActionLogListBean>, ObservableSource<ActionLogListBean>>() {
                    @Override
                    public Observable<ActionLogListBean> apply(HttpResult<ActionLogListBean> result) {
                        if (result.getStatus().equals(HttpResult.SCUUESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Takes no arguments at all and compares the status with HttpResult.SCUUESS; a failure status
     * gives a plain Throwable with the server message.
     */
    public Observable<TaskListBean> getTaskList() {
        return mService.getTaskList()
                .flatMap(new Function<HttpResult<TaskListBean>, ObservableSource<TaskListBean>>() {
                    @Override
                    public Observable<TaskListBean> apply(HttpResult<TaskListBean> result) {
                        if (result.getStatus().equals(HttpResult.SCUUESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Builds an InstallConfigPost holding the site and a one-element agent list from the gateway
     * fields, then posts it through addAppSite. Only one gateway can be sent per call. Emits true
     * on success and a plain Throwable otherwise.
     */
    public Observable<Boolean> updateInstallConfig(String siteId, String siteName, String gatewayId,
                                                   String gatewayName, String gatewaySn, String gatewayModel,String token) {
        List<InstallConfigPost.Agent> agentList = new ArrayList<>();
        agentList.add(new InstallConfigPost.Agent(gatewayId,gatewayName,gatewaySn,gatewayModel));
        InstallConfigPost configPost = new InstallConfigPost(siteId,siteName,agentList);
        return mService.addAppSite(configPost,CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult<Boolean> result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the server's Boolean data rather than a fixed true, so a success reply can still emit
     * false. Status is compared with HttpResult.SCUUESS, and no token is sent.
     */
    public Observable<Boolean> addActionLog(AddActionLogListPost addActionLogList) {
        return mService.addActionLog(addActionLogList)
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult<Boolean> result) {
                        if (result.getStatus().equals(HttpResult.SCUUESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Calls getCloneTask and emits its list of GatewayBean; a failure status gives a plain
     * Throwable with the server message.
     */
    public Observable<List<GatewayBean>> getCloneGateways(String token) {
        return mService.getCloneTask(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<List<GatewayBean>>, ObservableSource<List<GatewayBean>>>() {
                    @Override
                    public Observable<List<GatewayBean>> apply(HttpResult<List<GatewayBean>> result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Packs the task, source gateway, target gateway and target serial into a ConfirmClonePut in
     * that order, and emits true on success.
     */
    public Observable<Boolean> confirmClone(String taskId, String sourceGatewayId,
                                            String targetGatewayId, String targetSn,String token) {
        ConfirmClonePut confirmClonePut = new ConfirmClonePut(taskId,sourceGatewayId,targetGatewayId,targetSn);
        return mService.confirmClone(confirmClonePut,CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Sends a UserPut built from the single oldPasswd argument, with no token. Emits true on
     * success and a plain Throwable otherwise.
     */
    public Observable<Boolean> updatePasswd(String oldPasswd) {
        UserPut userPut = new UserPut(oldPasswd);
        return mService.updateUser(userPut)
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the past clone records without sending a token; a failure status gives a plain
     * Throwable with the server message.
     */
    public Observable<List<CloneHistoryBean>> getCloneHistory() {
        return mService.getCloneHistory()
                .flatMap(new Function<HttpResult<List<CloneHistoryBean>>, ObservableSource<List<CloneHistoryBean>>>() {
                    @Override
                    public Observable<List<CloneHistoryBean>> apply(HttpResult<List<CloneHistoryBean>> result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Posts the location and emits true on success, ignoring the String data; a failure status
     * gives a plain Throwable with the server message.
     */
    public Observable<Boolean> updateSiteLocation(LocationInfoPost locationInfoPost, String token) {
        return mService.updateSiteLocation(locationInfoPost,CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<String>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<String> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the CountBean from data; a failure status gives a plain Throwable with the server
     * message.
     */
    public Observable<CountBean> checkedGatewayCount(String token) {
        return mService.checkedGatewayCount(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<CountBean>, ObservableSource<CountBean>>() {
                    @Override
                    public Observable<CountBean> apply(HttpResult<CountBean> result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the gateways returned for the token; a failure status gives a plain Throwable with the
     * server message.
     */
    public Observable<List<UserGatewayBean>> getUserGatewayList(String token) {
        return mService.getUserGatewayList(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<List<UserGatewayBean>>, ObservableSource<List<UserGatewayBean>>>() {
                    @Override
                    public Observable<List<UserGatewayBean>> apply(HttpResult<List<UserGatewayBean>> result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    public Observable<List<UserGatewayBean>> getGatewayByCount(int count, String token) {
        // Calls getUserRequestGateway with the token first and count second, the reverse of this
        // method's parameters, and emits the returned gateways.
        return mService.getUserRequestGateway(CommonUtil.BearerUserToken(token),count)
                .flatMap(new Function<HttpResult<List<UserGatewayBean>>, ObservableSource<List<UserGatewayBean>>>() {
                    @Override
                    public Observable<List<UserGatewayBean>> apply(HttpResult<List<UserGatewayBean>> result) {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Sends sn and agentId for a reset and emits true on success. On failure only the server
     * message is passed on, as a plain Throwable.
     */
    public Observable<Boolean> resetGateway(String sn, String agentId,String token) {
        return mService.resetGateway(sn,agentId,CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        }else{
                            int code = result.getCode();
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Reports a fault for the gateway identified by sn and agentId. Emits true on success and a
     * plain Throwable otherwise.
     */
    public Observable<Boolean> uploadGatewayFault(String sn, String agentId, String token) {
        return mService.uploadGatewayFault(sn,agentId,CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Fetches one page of sites with their agents; page is passed as given, and a failure status
     * gives a plain Throwable.
     */
    public Observable<AgentListBean> getNewSiteListAndAgentList(String token, int page) {
        return mService.getNewSiteListAndAgentList(CommonUtil.BearerUserToken(token),page)
                .flatMap(new Function<HttpResult<AgentListBean>, ObservableSource<AgentListBean>>() {
                    @Override
                    public ObservableSource<AgentListBean> apply(HttpResult<AgentListBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    public Observable<AgentListBean> getSearchSiteListAndAgentList(String token, int pageIndex, String searchValue) {
        // The service takes searchValue before pageIndex, so the arguments are reordered here. The
        // search text is forwarded unchanged, whether empty or not.
        return mService.getSearchSiteListAndAgentList(CommonUtil.BearerUserToken(token),searchValue,pageIndex)
                .flatMap(new Function<HttpResult<AgentListBean>, ObservableSource<AgentListBean>>() {
                    @Override
                    public ObservableSource<AgentListBean> apply(HttpResult<AgentListBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Unpaged variant of the site and agent list; emits AgentListBean or a plain Throwable with
     * the server message.
     */
    public Observable<AgentListBean> getSiteListAndAgentList(String token) {
        return mService.getSiteListAndAgentList(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult<AgentListBean>, ObservableSource<AgentListBean>>() {
                    @Override
                    public ObservableSource<AgentListBean> apply(HttpResult<AgentListBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits true on success, judged against HttpResult.SCUUESS, and ignores the Boolean data.
     */
    public Observable<Boolean> siteProfileUpdate(String token, SiteProfilePost siteProfilePost) {
        return mService.siteProfileUpdate(CommonUtil.BearerUserToken(token),siteProfilePost)
                .flatMap(new Function<HttpResult<Boolean>, ObservableSource<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult<Boolean> result) {
                        if (result.getStatus().equals(HttpResult.SCUUESS)){
                            return Observable.just(true);
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Passes imageUrl to downloadPicFromNet on the same Retrofit client, so the client's
     * interceptors also run for it, and decodes the body into a Bitmap.
     */
    public Observable<Bitmap> getPicture(String imageUrl) {
        return mService.downloadPicFromNet(imageUrl)
                .flatMap(new Function<ResponseBody, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(ResponseBody responseBody) throws Exception {
                        try {
                            // BitmapFactory.decodeStream returns null for data it cannot decode,
                            // and Observable.just then throws inside this try. Undecodable bytes
                            // therefore also end as Get picture failed.
                            return Observable.just(BitmapFactory.decodeStream(responseBody.byteStream()));
                        }catch (Exception e){
                            return Observable.error(new Throwable("Get picture failed"));

                        }
                    }
                });
    }

    /**
     * Posts SiteModelsPost and emits the list of ModelBean; status is compared with
     * HttpResult.SCUUESS.
     */
    public Observable<List<ModelBean>> getDeviceModbusGroupBySite(String token, SiteModelsPost siteModelsPost) {
        return mService.getDeviceModbusGroupBySite(CommonUtil.BearerUserToken(token),siteModelsPost)
                .flatMap(new Function<HttpResult<List<ModelBean>>, ObservableSource<List<ModelBean>>>() {
                    @Override
                    public Observable<List<ModelBean>> apply(HttpResult<List<ModelBean>> result) {
                        if (result.getStatus().equals(HttpResult.SCUUESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Unlike its neighbours, emits the whole HttpResult envelope on success, so callers read data,
     * code and message themselves. A failure status becomes a plain Throwable.
     */
    public Observable<HttpResult<HashMap<String, String>>> quickTrigger(String token, QuickTriggerPost quickTriggerPost) {
        return mService.quickTrigger(CommonUtil.BearerUserToken(token),quickTriggerPost)
                .flatMap(result -> {
                    if (result.getStatus().equals(HttpResult.SCUUESS)) {
                        return Observable.just(result);
                    } else {
                        return Observable.error(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * Emits the String data of a successful read; a failure status gives a plain Throwable. A
     * success without data makes Observable.just throw.
     */
    public Observable<String> quickRead(String token, QuickReadPost quickReadPost) {
        return mService.quickRead(CommonUtil.BearerUserToken(token),quickReadPost)
                .flatMap(new Function<HttpResult<String>, ObservableSource<String>>() {
                    @Override
                    public Observable<String> apply(HttpResult<String> result) {
                        if (result.getStatus().equals(HttpResult.SCUUESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    public Observable<HashMap<String, String>> readGroupRegValues(String token, String groupId, String agentId, Integer modId, String type, String model) {
        // agentId and modId are passed through unchanged. On success the server's string map
        // is emitted.
        return mService.readGroupRegValues(CommonUtil.BearerUserToken(token),groupId,agentId,modId,type,model)
                .flatMap(new Function<HttpResult<HashMap<String, String>>, ObservableSource<HashMap<String, String>>>() {
                    @Override
                    public ObservableSource<HashMap<String, String>> apply(HttpResult<HashMap<String, String>> result) throws Exception {
                        // Success is judged against HttpResult.SCUUESS, and a null map on success
                        // fails in Observable.just.
                        if (result.getStatus().equals(HttpResult.SCUUESS)) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Writes the register values in SendGroupRegPost and emits only true on success; the map in
     * data is dropped.
     */
    public Observable<Boolean> sendGroupRegValues(String token, SendGroupRegPost sendGroupRegPost) {
        return mService.sendGroupRegValues(CommonUtil.BearerUserToken(token),sendGroupRegPost)
                .flatMap(new Function<HttpResult<HashMap<String, String>>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<HashMap<String, String>> result) throws Exception {
                        if (result.getStatus().equals(HttpResult.SCUUESS)) {
                            return Observable.just(true);
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the device statistics for agentId and sn; a failure status becomes an Exception with
     * the server message.
     */
    public Observable<DeviceStatistics> getInvStatistics(String token, String agentId, String sn) {
        return mService.getInvStatistics(CommonUtil.BearerUserToken(token),agentId,sn)
                .flatMap(new Function<HttpResult<DeviceStatistics>, ObservableSource<DeviceStatistics>>() {
                    @Override
                    public ObservableSource<DeviceStatistics> apply(HttpResult<DeviceStatistics> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the chart attributes for the given mode and type; a failure status becomes an
     * Exception with the server message.
     */
    public Observable<List<InvChartAttr>> getInvAttrs(String token, int mode, String type) {
        return mService.getInvAttrs(CommonUtil.BearerUserToken(token),mode,type)
                .flatMap(new Function<HttpResult<List<InvChartAttr>>, ObservableSource<List<InvChartAttr>>>() {
                    @Override
                    public ObservableSource<List<InvChartAttr>> apply(HttpResult<List<InvChartAttr>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Forwards the site, time range, paging and device filters in the order the service expects;
     * begin and end are strings passed unchanged.
     */
    public Observable<InvEvent> getInvEvents(String token, String siteId, String begin, String end, int page, int limit,
                                             String sn, String modId, String agentId) {
        return mService.getInvEvents(CommonUtil.BearerUserToken(token),siteId,begin,end,page,limit,sn,modId,agentId)
                .flatMap(new Function<HttpResult<InvEvent>, ObservableSource<InvEvent>>() {
                    @Override
                    public ObservableSource<InvEvent> apply(HttpResult<InvEvent> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the user list for the token; a failure status becomes an Exception with the server
     * message.
     */
    public Observable<List<UserBean>> getUserList(String userToken) {
        return mService.getUserList(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<List<UserBean>>, ObservableSource<List<UserBean>>>() {
                    @Override
                    public ObservableSource<List<UserBean>> apply(HttpResult<List<UserBean>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the SuperUserSiteList entries; a failure status becomes an Exception with the server
     * message.
     */
    public Observable<List<SuperUserSiteList>> getSiteList(String userToken) {
        return mService.getSiteList(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<List<SuperUserSiteList>>, ObservableSource<List<SuperUserSiteList>>>() {
                    @Override
                    public ObservableSource<List<SuperUserSiteList>> apply(HttpResult<List<SuperUserSiteList>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits true once the server accepts the logout. This method changes no stored state on the
     * device.
     */
    public Observable<Boolean> logout(String token) {
        return mService.logout(CommonUtil.BearerUserToken(token))
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    public Observable<FirmwareInfo> getFirmwareByUser(String accessToken) {
        // Passes accessToken as given, without the CommonUtil.BearerUserToken wrapping used
        // elsewhere, so the caller supplies it in the form the endpoint expects. On failure the
        // error carries the server message, or get firmware failed when it is empty.
        return mService.getFirmwareByUser(accessToken)
                .flatMap(new Function<HttpResult<FirmwareInfo>, ObservableSource<FirmwareInfo>>() {
                    @Override
                    public ObservableSource<FirmwareInfo> apply(HttpResult<FirmwareInfo> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            String message = result.getMessage();
                            if (TextUtils.isEmpty(message)) {
                                message = "get firmware failed";
                            }
                            return Observable.error(new Exception(message));
                        }
                    }
                });
    }

    /**
     * Posts a log entry. A failure status emits false rather than an error, so only transport or
     * parsing problems end the stream with onError.
     */
    public Observable<Boolean> sendLog(String token, LogPost logPost) {
        return mService.sendLog(CommonUtil.BearerUserToken(token),logPost)
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * Searches operators by key without a token. Success emits the TreeMap Gson builds, so groups
     * come out sorted by key. A failed reply with code 1002 becomes TokenUselessError; otherwise
     * the error carries the server message or the fixed text Search operator failed,try again.
     */
    public Observable<TreeMap<String, List<SearchOperatorBean>>> searchOperator(String key) {
        return mService.searchOperator(key)
                .flatMap(new Function<HttpResult<TreeMap<String, List<SearchOperatorBean>>>, ObservableSource<TreeMap<String, List<SearchOperatorBean>>>>() {
                    @Override
                    public ObservableSource<TreeMap<String, List<SearchOperatorBean>>> apply(HttpResult<TreeMap<String, List<SearchOperatorBean>>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            // Checked before the message fallback, so code 1002 yields
                            // TokenUselessError even when the reply also carries a message.
                            if (result.getCode() == 1002){
                                return Observable.error(new TokenUselessError());
                            }
                            String message = result.getMessage();
                            if (TextUtils.isEmpty(message)){
                                message = "Search operator failed,try again";
                            }
                            return Observable.error(new Exception(message));
                        }
                    }
                });
    }

    /**
     * Posts the PIN check without a bearer token and emits CheckPinCodeResult. On failure the
     * error carries the server message, or Password error when it is empty.
     */
    public Observable<CheckPinCodeResult> checkPinCode(CheckOperatorPinCode checkOperatorPinCode) {
        return mService.checkPinCode(checkOperatorPinCode)
                .flatMap(new Function<HttpResult<CheckPinCodeResult>, ObservableSource<CheckPinCodeResult>>() {
                    @Override
                    public ObservableSource<CheckPinCodeResult> apply(HttpResult<CheckPinCodeResult> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            String message = result.getMessage();
                            if (TextUtils.isEmpty(message)){
                                message = "Password error";
                            }
                            return Observable.error(new Exception(message));
                        }
                    }
                });
    }

    /**
     * Emits true on success and false on a failure status instead of an error; the server message
     * is dropped.
     */
    public Observable<Boolean> updatePinCode(String token, UpdatePinCode updatePinCode) {
        return mService.updatePinCode(CommonUtil.BearerUserToken(token),updatePinCode)
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * Copies each B4eConfigModel's agent id and config text into a B4eConfigPost and sends them
     * all in one request, in list order. An empty list sends an empty configs list, while a null
     * list throws NullPointerException from this method before any Observable exists. A failure
     * status emits false.
     */
    public Observable<Boolean> syncB4eConfigs(String token, List<B4eConfigModel> list) {
        B4eConfigPost configPost = new B4eConfigPost();
        List<B4eConfigPost.Config> configList = new ArrayList<>();
        for (int i=0 ; i<list.size();i++){
            B4eConfigModel configModel = list.get(i);
            String gatewayId = configModel.getAgentId();
            String b4eConfig = configModel.getConfig();
            B4eConfigPost.Config config = new B4eConfigPost.Config();
            config.setConfig(b4eConfig);
            config.setAgentId(gatewayId);
            configList.add(config);
        }
        configPost.setConfigs(configList);
        return mService.syncB4EConfig(CommonUtil.BearerUserToken(token),configPost)
                .flatMap(new Function<HttpResult, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * Fetches ServerConfig without a token; a failure status gives a plain Throwable with the
     * server message.
     */
    public Observable<ServerConfig> getServerConfig() {
        return mService.getServerConfig()
                .flatMap(new Function<HttpResult<ServerConfig>, ObservableSource<ServerConfig>>() {
                    @Override
                    public ObservableSource<ServerConfig> apply(HttpResult<ServerConfig> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Looks up the site owner by email without a token and emits SiteOwnerBean; a failure status
     * gives a plain Throwable.
     */
    public Observable<SiteOwnerBean> getSiteOwnerInfo(String email) {
        return mService.getSiteOwnerInfo(email)
                .flatMap(new Function<HttpResult<SiteOwnerBean>, ObservableSource<SiteOwnerBean>>() {
                    @Override
                    public ObservableSource<SiteOwnerBean> apply(HttpResult<SiteOwnerBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    public Observable<List<RegisterModelBean>> getRegisterModelList(String token,boolean withData) {
        // Calls getRigisterModellList with the withData flag as given and emits the register
        // models; a failure status gives a plain Throwable.
        return mService.getRigisterModellList(CommonUtil.BearerUserToken(token),withData)
                .flatMap(new Function<HttpResult<List<RegisterModelBean>>, ObservableSource<List<RegisterModelBean>>>() {
                    @Override
                    public ObservableSource<List<RegisterModelBean>> apply(HttpResult<List<RegisterModelBean>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the register groups of modelId; a failure status gives a plain Throwable with the
     * server message.
     */
    public Observable<List<RegisterGroupBean>> getRegiseterListByModel(String token, String modelId) {
        return mService.getRegisterListByModel(CommonUtil.BearerUserToken(token),modelId)
                .flatMap(new Function<HttpResult<List<RegisterGroupBean>>, ObservableSource<List<RegisterGroupBean>>>() {
                    @Override
                    public ObservableSource<List<RegisterGroupBean>> apply(HttpResult<List<RegisterGroupBean>> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Emits the latest LinkitFirmwareBean for the given model and type; a failure status gives a
     * plain Throwable with the server message.
     */
    public Observable<LinkitFirmwareBean> getLastFirmware(String modelName, String type) {
        // No token is passed. modelName and type are sent as given.
        return mService.getLastFirmware(modelName,type)
                .flatMap(new Function<HttpResult<LinkitFirmwareBean>, ObservableSource<LinkitFirmwareBean>>() {
                    @Override
                    public ObservableSource<LinkitFirmwareBean> apply(HttpResult<LinkitFirmwareBean> result) throws Exception {
                        if (result.getStatus().equals(Constant.HTTP_RESULT_SUCCESS)){
                            return Observable.just(result.getData());
                        }else{
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }
}
