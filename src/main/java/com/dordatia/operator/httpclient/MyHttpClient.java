/*
 * Builds one shared Retrofit service for the operator backend and wraps its calls so that callers
 * receive plain data instead of response envelopes. The constructor sets up an OkHttp client whose
 * application interceptors run in the order they are added. In test builds a retry and token-check
 * interceptor runs first, then the header interceptor that sets language and authorization, then a
 * connectivity guard, and then CloudHost.INTERCEPTOR. Each public wrapper passes its arguments to
 * the matching MyHttpService method, usually with the user token run through
 * CommonUtil.BearerUserToken, and flatMaps the HttpResult: a successful result becomes one emitted
 * item and a failed one becomes an error carrying the server message. Problems are also reported
 * through EventBus, with a NoInternetEventBus when the device is offline and, in test builds, a
 * UserTokenErrorEventBus when a response body carries code 1002. The returned Observables are
 * cold, so no request is made until a caller subscribes.
 */
package com.dordatia.operator.httpclient;

import android.content.Context;
import android.text.TextUtils;

import com.dordatia.MyApplication;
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
import com.dordatia.operator.Event.NoInternetEventBus;
import com.dordatia.operator.Event.UserTokenErrorEventBus;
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
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.httpclient.error.NetworkUnavailableException;
import com.dordatia.operator.httpclient.error.TokenUselessError;
import com.dordatia.operator.httpclient.postparam.LocationInfoPost;
import com.dordatia.operator.httpclient.postparam.ModeChartPost;
import com.dordatia.operator.httpclient.postparam.UpdatePasswordPost;
import com.dordatia.operator.httpclient.postparam.UserLoginPost;
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost;
import com.dordatia.operator.httpclient.reslutbean.LoginError;
import com.dordatia.operator.httpclient.reslutbean.TokenResult;
import com.dordatia.operator.httpclient.reslutbean.UserProfileError;
import com.dordatia.operator.httpclient.reslutbean.UserProfileResult;
import com.dordatia.operator.httpclient.result.HttpResult;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.SharedPrefUtil;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds one lazily created instance per process in mClient. Every wrapper method delegates to
 * mService, and the constructor is private, so instances come only from getInstance.
 */
public class MyHttpClient {

    /**
     * Retrofit proxy for MyHttpService, assigned once in the constructor. It uses the configured
     * OkHttp client, or Retrofit's default client if building the configured one threw.
     */
    private MyHttpService mService;
    /**
     * The singleton, null until the first getInstance call creates it.
     */
    private static MyHttpClient mClient;

    /**
     * Process-wide flag exposed through the static accessors below, starting as true. It is
     * separate from the per-request connectivity check that the constructor installs.
     */
    private  static boolean isConnected=true;
    public static boolean isIsConnected() {
        return isConnected;
    }

    /**
     * Assigns through the class name because the parameter shadows the static field of the same
     * name. A plain isConnected = isConnected would only assign the parameter to itself.
     */
    public static void setIsConnected(boolean isConnected) {
        MyHttpClient.isConnected = isConnected;
    }

    /**
     * The context is captured by the header and connectivity interceptors and read on every
     * request, not just during construction.
     */
    private MyHttpClient(Context context) {

        // Response-checking interceptor, installed only in test builds. It re-sends requests whose
        // HTTP status is unsuccessful and inspects the body for the token-expired code before
        // handing the response on.
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            int tryCount = 0;

            try {
                // 请求失败时最多重试3次
                while (!response.isSuccessful() && tryCount < 3) {
                    // Example: if the server keeps answering 500, the request goes out once above
                    // and three more times here, so tryCount ends at 3 and the caller receives the
                    // fourth, still unsuccessful response.
                    tryCount++;
                    // The previous response must be closed before proceeding again, because OkHttp
                    // requires every response body to be closed and an open body keeps holding its
                    // connection.
                    response.close();
                    response = chain.proceed(request);
                }
                // peekBody copies up to 1024 * 1024 bytes without consuming the real body, so the
                // Gson converter downstream can still read it. A longer body is cut off here, and
                // the truncated text will normally fail JSON parsing.
                String info = response.peekBody(1024 * 1024).string();
                // A body that is not a JSON object, such as an HTML error page or an empty string,
                // throws JSONException. That exception is caught below and leaves the response
                // untouched.
                JSONObject jsonObject = new JSONObject(info);
                // optString returns an empty string when code is absent, so the equals check below
                // cannot throw. It also turns a numeric 1002 in the JSON into the string "1002".
                String errorCode = jsonObject.optString("code");

                // code 为 1002 时表示 token 失效
                if(errorCode.equals("1002")){
                    // Posting only notifies EventBus subscribers, and the response is still
                    // returned normally afterwards. getSiteList and getNewSiteList separately map
                    // code 1002 to TokenUselessError.
                    EventBus.getDefault().post(new UserTokenErrorEventBus(true));
                }

                int length = info.length();
            } catch (JSONException e) {
                // Only JSON parsing failures are caught here. An IOException from chain.proceed
                // inside the try still propagates to the caller.
                e.printStackTrace();
            }

            // Returns the last response whether or not it succeeded, so after the retries run out
            // an HTTP error still reaches Retrofit.
            return response;

        };

        // Sets the Accept-Language and Authorization headers on every request. It is installed in
        // both build types.
        Interceptor addHeaderInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // A language saved in preferences under the app-language key is sent exactly as
                // stored and takes priority over the device language.
                String language=  SharedPrefUtil.Companion.with(context).getStringEntity(Constants.Companion.getAPP_LANGUAGE());
                // The device language is mapped only when nothing is saved: pt becomes pt-PT, zh
                // becomes zh-CN, and every other value, including en, becomes en-US. For example,
                // a device reporting de sends en-US.
                if(TextUtils.isEmpty(language)){
                    language= CommonUtil.getLanguage();
                    if(!TextUtils.equals(language,"en")){
                        if(TextUtils.equals(language,"pt")){
                            language="pt-PT";
                        }else if(TextUtils.equals(language,"zh")){
                            language="zh-CN";
                        }else{
                            language="en-US";
                        }
                    }else{
                        language="en-US";
                    }
                }
                // header() replaces any value already set under the same name. The Authorization
                // value therefore comes from CommonUtil.getStringToken() at the moment each
                // request runs, not from when the client was built.
                Request request = chain.request().newBuilder()
                        .header("Accept-Language", language)
                        .header("Authorization",CommonUtil.getStringToken())
                        .build();
                return chain.proceed(request);

            }
        };

        // Chosen per build type first; the connectivity guard, the proxy setting and
        // CloudHost.INTERCEPTOR are appended to it afterwards for both build types.
        OkHttpClient.Builder httpClient;
        try {
            // Test builds put the retry and token-check interceptor ahead of the header
            // interceptor and use a 30 second connect timeout. Read and write timeouts stay at
            // OkHttp's defaults.
            if(CommonUtil.isTestVersion()){
                httpClient = new OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .addInterceptor(addHeaderInterceptor)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(30, TimeUnit.SECONDS);
            }else{

                // Release builds skip the retry interceptor, so an unsuccessful status or a 1002
                // body reaches the wrappers without a retry or an event. Timeouts are 15 seconds
                // to connect and 45 seconds to read or write.
                httpClient = new OkHttpClient.Builder();
                httpClient
                        .addInterceptor(addHeaderInterceptor)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(45, TimeUnit.SECONDS)
                        .writeTimeout(45, TimeUnit.SECONDS);


            }

            // Connectivity guard, added after the build-specific interceptors. It runs after the
            // headers are set and, in test builds, again on every retry, because each retry
            // re-enters the chain below the retry interceptor.
            httpClient.addInterceptor(new Interceptor() {
                                          @Override
                                          public Response intercept(Chain chain) throws IOException {
                                              //如果网络断了 给个提示 不走请求了
                                              if (!CommonUtil.isNetworkConnected(context)) {

                                                  // The event is posted for every blocked request, so
                                                  // several requests made while offline post several
                                                  // events.
                                                  EventBus.getDefault().post(new NoInternetEventBus(true));

                                                  // Throwing here ends the chain before any network
                                                  // access. Retrofit's RxJava 2 adapter delivers the
                                                  // exception as the Observable's error, carrying the
                                                  // network-not-accessible text from Constants.
                                                  throw new NetworkUnavailableException(Constants.Companion.getNETWORK_NOT_ACCESS());

                                              } else {
                                                  return chain.proceed(chain.request());
                                              }
                                          }
                                      });

            // Proxy.NO_PROXY makes requests connect directly even when the device has a proxy
            // configured. CloudHost.INTERCEPTOR is added last, so it runs after the connectivity
            // guard.
            httpClient.proxy(Proxy.NO_PROXY).addInterceptor(CloudHost.INTERCEPTOR);
            // Converter order matters because Retrofit tries converters in the order added. String
            // and primitive types go through the scalars converter, and everything else, including
            // HttpResult, goes through Gson. The RxJava 2 call adapter lets service methods return
            // Observables.
            mService =
                    new Retrofit.Builder()
                            .baseUrl("https://api.operator-service.example:8443")
                            .client(httpClient.build())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())

                            .addCallAdapterFactory(
                                    RxJava2CallAdapterFactory.create())
                            .build()
                            .create(MyHttpService.class);

        } catch (Exception e) {
            // Fallback for when building the configured client throws. Retrofit then uses its own
            // default OkHttp client, so none of the interceptors, timeouts or proxy setting above
            // apply, and the base URL goes through CloudHost.url first.
            mService =
                    new Retrofit.Builder()
                            .baseUrl(CloudHost.url("https://api.operator-service.example:8443"))
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())

                            .addCallAdapterFactory(
                                    RxJava2CallAdapterFactory.create())
                            .build()
                            .create(MyHttpService.class);
            e.printStackTrace();
        }

    }

    /**
     * Lazily creates the instance on the first call. Later calls return the same object and ignore
     * their context argument, so the interceptors keep the context of whichever caller came first.
     */
    public static MyHttpClient getInstance(Context context) {
        if (mClient == null) {
            mClient = new MyHttpClient(context);
        }
        return mClient;
    }

    /**
     * Same lazy creation, using the application instance as the context, and sharing the one
     * singleton with the overload above.
     */
    public static MyHttpClient getInstance() {
        if (mClient == null) {
            mClient = new MyHttpClient(MyApplication.getInstance());
        }
        return mClient;
    }

    /**
     * Exposes the raw service for calls not wrapped here. Those calls return HttpResult envelopes
     * and skip the success check and error mapping the wrappers apply.
     */
    public MyHttpService getHttpService() {
        return mService;
    }


    /**
     * Shows the unwrap pattern most methods below follow: isSuccess decides, the data is emitted
     * as the only item, and otherwise the server message becomes a plain Throwable. RxJava 2
     * rejects null in just, so a success with null data ends the stream with a
     * NullPointerException instead.
     */
    public Observable<GatewayAndInverterBean> getInverterInfoBySN(String sn) {
        return mService.getInverterInfoBySN(sn)
                .flatMap(new Function<HttpResult<GatewayAndInverterBean>, Observable<GatewayAndInverterBean>>() {
                    @Override
                    public Observable<GatewayAndInverterBean> apply(HttpResult<GatewayAndInverterBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable (httpResult.getMessage()));
                    }
                });
    }

    /**
     * Failures surface as LoginError rather than a plain Throwable, so callers can tell a rejected
     * login apart by type. No token argument is passed, but the header interceptor still attaches
     * whatever token is currently stored.
     */
    public Observable<TokenResult> login(UserLoginPost userPost) {
        return mService.loginUser(userPost)
                .flatMap(new Function<HttpResult<TokenResult>, Observable<TokenResult>>() {
                    @Override
                    public Observable<TokenResult> apply(HttpResult<TokenResult> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new LoginError(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Emits the whole HttpResult on success rather than its data, so the caller reads the code and
     * message itself. A failure reuses LoginError with the server message.
     */
    public Observable<HttpResult>   onRegister(NewRegisterBean newRegisterBean) {
        return mService.onRegister(newRegisterBean)
                .flatMap(new Function<HttpResult, Observable<HttpResult> >() {
                    @Override
                    public Observable<HttpResult>  apply(HttpResult  httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult);
                        }
                        return Observable.error(new LoginError(httpResult.getMessage()));
                    }
                });
    }
    /**
     * The token is passed explicitly through BearerUserToken, and a failure becomes
     * UserProfileError so callers can match on that type.
     */
    public Observable<UserProfileResult> getUserProfile(String userToken) {
        return mService.getUserProfile(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<UserProfileResult>, Observable<UserProfileResult>>() {
                    @Override
                    public Observable<UserProfileResult> apply(HttpResult<UserProfileResult> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new UserProfileError(httpResult.getMessage()));
                    }
                });
    }

    /**
     * currentPage and pageSize are forwarded unchanged, with no range or null check here.
     */
    public Observable<SiteListBean> getSiteList(String userToken,Integer currentPage, Integer pageSize) {
        return mService.getSiteList(CommonUtil.BearerUserToken(userToken), currentPage, pageSize)
                .flatMap(new Function<HttpResult<SiteListBean>, Observable<SiteListBean>>() {
                    @Override
                    public Observable<SiteListBean> apply(HttpResult<SiteListBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        // 1002 is the same code the test-build interceptor watches for. Here it
                        // becomes a TokenUselessError that subscribers can distinguish by type,
                        // while any other failure keeps the server message.
                        if(1002==httpResult.getCode()){
                            return Observable.error(new TokenUselessError());
                        }

                        return Observable.error(new Throwable(httpResult.getMessage()));

                    }
                });
    }
    /**
     * Same paging and 1002 handling as getSiteList, with status and siteName passed to the service
     * as additional arguments.
     */
    public Observable<NewSiteListBean> getNewSiteList(String userToken, Integer currentPage, Integer pageSize, String status, String siteName) {
        return mService.getNewSiteList(CommonUtil.BearerUserToken(userToken), currentPage, pageSize,status,siteName)
                .flatMap(new Function<HttpResult<NewSiteListBean>, Observable<NewSiteListBean>>() {
                    @Override
                    public Observable<NewSiteListBean> apply(HttpResult<NewSiteListBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        if(1002==httpResult.getCode()){
                            return Observable.error(new TokenUselessError());
                        }

                        return Observable.error(new Throwable(httpResult.getMessage()));

                    }
                });
    }

    /**
     * Reduces the envelope to true on success and discards any data. A failure errors with the
     * server message, which may be null.
     */
    public Observable<Boolean> updatePassword(UpdatePasswordPost post, String userToken) {
        return mService.updatePassword(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(true);
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Emits true on success; any data in the envelope is not passed on.
     */
    public Observable<Boolean> logout(String userToken) {
        return mService.logout(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(true);
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Unlike the plain unwrap, a successful result with null data becomes a No Data error, so
     * subscribers never receive null. An empty JSON object still serialises to {}, so it passes
     * through as an item.
     */
    public Observable<JsonObject> getModeChart(ModeChartPost post, String userToken) {
        return mService.getModeChart(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> apply(HttpResult<JsonObject> httpResult) {
                        if (httpResult.isSuccess()) {
                            JsonObject jsonObject = httpResult.getData();
                            if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
                                return Observable.error(new Exception("No Data"));
                            }
                            return Observable.just(jsonObject);
                        }
                        // A null or empty server message is replaced by the fixed text Get chart
                        // data failed, so the error always carries readable text.
                        String msg = httpResult.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "Get chart data failed";
                            return Observable.error(new Exception(msg));
                        }
                        return Observable.error(new Exception(msg));
                    }
                });
    }
    /**
     * Same null-data and message handling as getModeChart, against the service's getNewModeChart
     * method.
     */
    public Observable<JsonObject> getNewModeChart(ModeChartPost post, String userToken) {
        return mService.getNewModeChart(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> apply(HttpResult<JsonObject> httpResult) {
                        if (httpResult.isSuccess()) {
                            JsonObject jsonObject = httpResult.getData();
                            if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
                                return Observable.error(new Exception("No Data"));
                            }
                            return Observable.just(jsonObject);
                        }
                        String msg = httpResult.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "Get chart data failed";
                            return Observable.error(new Exception(msg));
                        }
                        return Observable.error(new Exception(msg));
                    }
                });
    }

    /**
     * Plain unwrap of the site details for one site id.
     */
    public Observable<SiteInfoBean> getSiteInfo(String siteId, String userToken) {
        return mService.getSiteInfo(siteId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<SiteInfoBean>, Observable<SiteInfoBean>>() {
                    @Override
                    public Observable<SiteInfoBean> apply(HttpResult<SiteInfoBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * pageNumber, pageSize, isEnd and the begin and end strings are forwarded unchanged; no
     * formatting or validation happens here.
     */
    public Observable<SiteEventListBean> getSiteEvent(String siteId, String userToken,Integer pageNumber, Integer pageSize, boolean isEnd, String begin, String end) {
        return mService.getSiteEvent(siteId, CommonUtil.BearerUserToken(userToken), pageNumber,pageSize,isEnd,begin,end)
                .flatMap(new Function<HttpResult<SiteEventListBean>, Observable<SiteEventListBean>>() {
                    @Override
                    public Observable<SiteEventListBean> apply(HttpResult<SiteEventListBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * An empty list from the server is emitted as an item; only a null list ends in an error,
     * through just.
     */
    public Observable<List<SiteInverterBean>> getSiteDevice(String siteId, String userToken) {
        return mService.getSiteDevice(siteId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<List<SiteInverterBean>>, Observable<List<SiteInverterBean>>>() {
                    @Override
                    public Observable<List<SiteInverterBean>> apply(HttpResult<List<SiteInverterBean>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Same list handling as getSiteDevice, for the gateways of one site.
     */
    public Observable<List<SiteGatewayBean>> getSiteGateway(String siteId, String userToken) {
        return mService.getSiteGateway(siteId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<List<SiteGatewayBean>>, Observable<List<SiteGatewayBean>>>() {
                    @Override
                    public Observable<List<SiteGatewayBean>> apply(HttpResult<List<SiteGatewayBean>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Keyed by gatewayId rather than a site id, and emits the JsonObject data as the server sent
     * it.
     */
    public Observable<JsonObject> rebootGateway(String gatewayId, String userToken) {
        return mService.rebootGateway(gatewayId, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> apply(HttpResult<JsonObject> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Emits the Boolean carried in data, which can be false even when the envelope reports
     * success.
     */
    public Observable<Boolean> updateSiteLocation(LocationInfoPost post, String userToken) {
        return mService.updateSiteLocation(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<Boolean>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult<Boolean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Emits isSuccess() only inside the success branch, so the item is always true, and any
     * failure goes to onError instead.
     */
    public Observable<Boolean> newGoogleUpdateSiteLocation(NewUpdateSiteLocationBean post, String userToken) {
        return mService.newGoogleUpdateSiteLocation(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.isSuccess());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Same always-true emission as newGoogleUpdateSiteLocation, but it takes a LocationInfoPost
     * like updateSiteLocation.
     */
    public Observable<Boolean> newUpdateSiteLocation(LocationInfoPost post, String userToken) {
        return mService.newUpdateSiteLocation(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.isSuccess());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Same always-true emission, taking a NewUpdateSiteLocationBean and calling the service's
     * googleMapNewUpdateSiteLocation.
     */
    public Observable<Boolean> googleMapNewUpdateSiteLocation(NewUpdateSiteLocationBean post, String userToken) {
        return mService.googleMapNewUpdateSiteLocation(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.isSuccess());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }



    /**
     * Fetches register groups for one protocol number and device id, emitting them as a List.
     */
    public Observable<List<RegisterGroupBean>> getAppRegisterSetting(String protocolNumber, String deviceId, String userToken) {
        return mService.getAppRegisterSetting(protocolNumber, deviceId,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<List<RegisterGroupBean>>, Observable<List<RegisterGroupBean>>>() {
                    @Override
                    public Observable<List<RegisterGroupBean>> apply(HttpResult<List<RegisterGroupBean>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Same arguments as getAppRegisterSetting, but Gson fills an ArrayList of
     * NewRegisterGroupBean.
     */
    public Observable<ArrayList<NewRegisterGroupBean>> getNewAppRegisterSetting(String protocolNumber, String deviceId, String userToken) {
        return mService.getNewAppRegisterSetting(protocolNumber, deviceId,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<ArrayList<NewRegisterGroupBean>>, Observable<ArrayList<NewRegisterGroupBean>>>() {
                    @Override
                    public Observable<ArrayList<NewRegisterGroupBean>> apply(HttpResult<ArrayList<NewRegisterGroupBean>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }


    /**
     * Keyed by protocol number only, with no device id, and emits the untyped JsonObject data.
     */
    public Observable<JsonObject> getRegisterSetting(String protocolNumber, String userToken) {
        return mService.getRegisterSetting( protocolNumber,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> apply(HttpResult<JsonObject> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Reads one key from a device at the given modbusId and passes on the JsonObject the server
     * returns.
     */
    public Observable<JsonObject> readRegister(String keyId, String deviceId, Integer modbusId, String userToken) {
        return mService.readRegister(keyId, deviceId,modbusId,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> apply(HttpResult<JsonObject> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Unlike the other wrappers, a failure can still emit an item. A non-null message makes the
     * stream error, while a null message emits false; an empty message is non-null and so still
     * errors.
     */
    public Observable<Boolean> writeRegister(WriteRegisterPost post, String userToken) {
        return mService.writeRegister(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(true);
                        }
                        String errorMsg = httpResult.getMessage();
                        if (errorMsg != null) {
                            return Observable.error(new Throwable(errorMsg));
                        }

                        return Observable.just(false);
                    }
                });
    }

    /**
     * Reads a whole group by groupId and emits the untyped JsonObject.
     */
    public Observable<JsonObject> readGroupRegister(String groupId, String deviceId, Integer modbusId, String userToken) {
        return mService.readGroupRegister(groupId, deviceId,modbusId,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> apply(HttpResult<JsonObject> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Same request shape as readGroupRegister, but Gson maps the data into a Map of String to
     * String.
     */
    public Observable<Map<String,String>> newReadGroupRegister(String groupId, String deviceId, Integer modbusId, String userToken) {
        return mService.newReadGroupRegister(groupId, deviceId,modbusId,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<Map<String,String>>, Observable<Map<String,String>>>() {
                    @Override
                    public Observable<Map<String,String>> apply(HttpResult<Map<String,String>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * begin and end are passed through as strings, without parsing.
     */
    public Observable<MySiteInfoBean> getNewSiteInfo(String siteId,String begin,String end,String userToken) {
        return mService.getNewSiteInfo(siteId, begin,end,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MySiteInfoBean>, Observable<MySiteInfoBean>>() {
                    @Override
                    public Observable<MySiteInfoBean> apply(HttpResult<MySiteInfoBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Calls the service's getAllNewModeChart, whose name differs from this wrapper's, passing the
     * whole AllChartBean.
     */
    public Observable<MySiteInfoAllDataBean> getAllNewSiteInfo(AllChartBean allChartBean, String userToken) {
        return mService.getAllNewModeChart(allChartBean,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MySiteInfoAllDataBean>, Observable<MySiteInfoAllDataBean>>() {
                    @Override
                    public Observable<MySiteInfoAllDataBean> apply(HttpResult<MySiteInfoAllDataBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
   /**
    * Plain unwrap of the chart parameters for the SiteChartDataBean request.
    */
   public Observable<MySiteInfoChartParamsBean> getSiteChartData(SiteChartDataBean post, String userToken) {
        return mService.getSiteChartData(post,  CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MySiteInfoChartParamsBean>, Observable<MySiteInfoChartParamsBean>>() {
                    @Override
                    public Observable<MySiteInfoChartParamsBean> apply(HttpResult<MySiteInfoChartParamsBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Plain unwrap of the country and zone list for one site.
     */
    public Observable<ArrayList<MySiteSettingCountryZoneBean>> getSiteCountryZoneList(String siteId, String userToken) {
        return mService.getSiteCountryZoneList(siteId,  CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<ArrayList<MySiteSettingCountryZoneBean>>, Observable<ArrayList<MySiteSettingCountryZoneBean>>>() {
                    @Override
                    public Observable<ArrayList<MySiteSettingCountryZoneBean>> apply(HttpResult<ArrayList<MySiteSettingCountryZoneBean>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Emits an empty string on success as a completion signal, and ignores the response data.
     */
    public Observable<String> onEditSiteDetail(EditSiteDetailBean editSiteDetailBean, String userToken) {
        return mService.onEditSiteDetail(editSiteDetailBean,  CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<String>>() {
                    @Override
                    public Observable<String> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just("");
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * The service call receives only the log bean, so its Authorization header comes from the
     * header interceptor's stored token. Success emits an empty string.
     */
    public Observable<String> onPostEditLog(SendHandleLogBean editSiteDetailBean, String userToken) {
        return mService.onPostEditLog(editSiteDetailBean)
                .flatMap(new Function<HttpResult, Observable<String>>() {
                    @Override
                    public Observable<String> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just("");
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Filters gateways by siteId and model; both are forwarded unchanged.
     */
    public Observable<ArrayList<MySiteInfoGatewayBean>> getGatewayList(String siteId, String model, String userToken) {
        return mService.getGatewayList(siteId, model,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<ArrayList<MySiteInfoGatewayBean>>, Observable<ArrayList<MySiteInfoGatewayBean>>>() {
                    @Override
                    public Observable<ArrayList<MySiteInfoGatewayBean>> apply(HttpResult<ArrayList<MySiteInfoGatewayBean>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Plain unwrap of the model list for the given ModelsListBean.
     */
    public Observable<MySiteInfoModelsBean> getModelsList(ModelsListBean modelsListBean, String userToken) {
        return mService.getModelsList(modelsListBean,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MySiteInfoModelsBean>, Observable<MySiteInfoModelsBean>>() {
                    @Override
                    public Observable<MySiteInfoModelsBean> apply(HttpResult<MySiteInfoModelsBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * page and limit are primitive ints, so they cannot be null, unlike the Integer paging
     * arguments of getSiteList. The other filters are forwarded in the order shown.
     */
    public Observable<MyEventListBean> getEventList(String siteId, String begin, String end, String model, int page, int limit, String errorType, String keyword, String userToken) {
        return mService.getEventList( siteId,  begin,  end,  model,  page,  limit,  errorType,  keyword,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MyEventListBean>, Observable<MyEventListBean>>() {
                    @Override
                    public Observable<MyEventListBean> apply(HttpResult<MyEventListBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Plain unwrap of the list of sites that have events, taking only the token.
     */
    public Observable<ArrayList<EventSiteBean>> getEventSiteList(String userToken) {
        return mService.getEventSiteList(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<ArrayList<EventSiteBean>>, Observable<ArrayList<EventSiteBean>>>() {
                    @Override
                    public Observable<ArrayList<EventSiteBean>> apply(HttpResult<ArrayList<EventSiteBean>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Plain unwrap of one site's settings detail.
     */
    public Observable<MySiteSettingDetailBean> onSiteSettingDetailInfo(String siteid, String userToken) {
        return mService.onSiteSettingDetailInfo(siteid,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MySiteSettingDetailBean>, Observable<MySiteSettingDetailBean>>() {
                    @Override
                    public Observable<MySiteSettingDetailBean> apply(HttpResult<MySiteSettingDetailBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * The edit response carries a MySiteSettingDetailBean in data, which is emitted as is.
     */
    public Observable<MySiteSettingDetailBean> onEditBaudRate(EditBaudRateBean editBaudRateBean, String userToken) {
        return mService.onEditBaudRate(editBaudRateBean,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MySiteSettingDetailBean>, Observable<MySiteSettingDetailBean>>() {
                    @Override
                    public Observable<MySiteSettingDetailBean> apply(HttpResult<MySiteSettingDetailBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Same shape as onEditBaudRate, taking an EditBaudHttpsBean.
     */
    public Observable<MySiteSettingDetailBean> onEditHttps(EditBaudHttpsBean editBaudHttpsBean, String userToken) {
        return mService.onEditHttps(editBaudHttpsBean,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MySiteSettingDetailBean>, Observable<MySiteSettingDetailBean>>() {
                    @Override
                    public Observable<MySiteSettingDetailBean> apply(HttpResult<MySiteSettingDetailBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Keyed by gatewayId, and reuses MySiteSettingDetailBean as the result type.
     */
    public Observable<MySiteSettingDetailBean> onSiteSettingReboot(String gatewayId, String userToken) {
        return mService.onSiteSettingReboot(gatewayId,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<MySiteSettingDetailBean>, Observable<MySiteSettingDetailBean>>() {
                    @Override
                    public Observable<MySiteSettingDetailBean> apply(HttpResult<MySiteSettingDetailBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Plain unwrap of the Modbus brand list, taking only the token.
     */
    public Observable<ArrayList<MySiteSettingModbusBrandBean>> getMySettingModbusBrand(String userToken) {
        return mService.getMySettingModbusBrand( CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<ArrayList<MySiteSettingModbusBrandBean>>, Observable<ArrayList<MySiteSettingModbusBrandBean>>>() {
                    @Override
                    public Observable<ArrayList<MySiteSettingModbusBrandBean>> apply(HttpResult<ArrayList<MySiteSettingModbusBrandBean>> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * The data is typed as Object, so callers must cast it themselves. A success with null data
     * ends in a NullPointerException from just, as in the other unwrapping wrappers.
     */
    public Observable<Object> onEditMySiteSettingModbus(EditModbusBean editModbusBean, String userToken) {
        return mService.onEditMySiteSettingModbus(editModbusBean,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> apply(HttpResult<Object> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Looks up gateway information by scanned serial number.
     */
    public Observable<GPRSGatewayBean> getScanInfo(String sn, String userToken) {
        return mService.getScanInfo( sn,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<GPRSGatewayBean>, Observable<GPRSGatewayBean>>() {
                    @Override
                    public Observable<GPRSGatewayBean> apply(HttpResult<GPRSGatewayBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * templateId, hardwareModel and module are forwarded unchanged to select the released firmware
     * entries.
     */
    public Observable<FirmwareReleasedInfoBean> getReleasedList(String templateId, String hardwareModel, String module, String userToken) {
        return mService.getReleasedList(templateId,hardwareModel,module,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<FirmwareReleasedInfoBean>, Observable<FirmwareReleasedInfoBean>>() {
                    @Override
                    public Observable<FirmwareReleasedInfoBean> apply(HttpResult<FirmwareReleasedInfoBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }

    /**
     * Plain unwrap of firmware information, taking only the token.
     */
    public Observable<FirmwareInfoBean> getFirmwareInfo(String userToken) {
        return mService.getFirmwareInfo(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<FirmwareInfoBean>, Observable<FirmwareInfoBean>>() {
                    @Override
                    public Observable<FirmwareInfoBean> apply(HttpResult<FirmwareInfoBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * The raw HttpResult's data is cast to Map of String to String. The cast is unchecked because
     * of type erasure, so the entry types are not verified here and any mismatch appears only when
     * a consumer reads the values.
     */
    public Observable<Map<String,String>> onExpertRead(NewMySiteInfoExpertReadRagisterReadBean post, String userToken) {
        return mService.onExpertRead(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<Map<String,String>>>() {
                    @Override
                    public Observable<Map<String,String>> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just((Map<String,String>)httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Same unchecked cast of the raw data to a Map of String to String as onExpertRead.
     */
    public Observable<Map<String,String>> onExpertWrite(NewMySiteInfoExpertWriteRagisterReadBean post, String userToken) {
        return mService.onExpertWrite(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<Map<String,String>>>() {
                    @Override
                    public Observable<Map<String,String>> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just((Map<String,String>)httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Takes no token argument, and on success emits Boolean true typed as Object.
     */
    public Observable<Object> onSendEmailCode(SendEmailCodeBean sendEmailCodeBean) {
        return mService.onSendEmailCode(sendEmailCodeBean)
                .flatMap(new Function<HttpResult, Observable<Object>>() {
                    @Override
                    public Observable<Object> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.isSuccess());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Differs from updatePassword: it takes no token argument and emits true typed as Object.
     */
    public Observable<Object> onChangePassword(ChangePasswordBean post) {
        return mService.onChangePassword(post)
                .flatMap(new Function<HttpResult, Observable<Object>>() {
                    @Override
                    public Observable<Object> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.isSuccess());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }
    /**
     * Plain unwrap of the chart data for the selected time, emitted as an untyped JsonObject.
     */
    public Observable<JsonObject> onMySiteChartSelectTime(MySiteChartSelectTimeBean post, String userToken) {
        return mService.onMySiteChartSelectTime(post, CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<JsonObject>, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> apply(HttpResult<JsonObject> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });

    }
    /**
     * Plain unwrap of the country time data, taking only the token.
     */
    public Observable<CountryTimeDataBean> getCountryTimeList(String userToken) {
        return mService.getCountryTimeList(CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult<CountryTimeDataBean>, Observable<CountryTimeDataBean>>() {
                    @Override
                    public Observable<CountryTimeDataBean> apply(HttpResult<CountryTimeDataBean> httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just(httpResult.getData());
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });

    }

    /**
     * Passes the old serial number first and the new one second, and emits an empty string on
     * success.
     */
    public Observable<String> onChangeGateway(String oldSN,String newSN, String userToken) {
        return mService.onChangeGateway(oldSN,newSN,CommonUtil.BearerUserToken(userToken))
                .flatMap(new Function<HttpResult, Observable<String>>() {
                    @Override
                    public Observable<String> apply(HttpResult httpResult) {
                        if (httpResult.isSuccess()) {
                            return Observable.just("");
                        }
                        return Observable.error(new Throwable(httpResult.getMessage()));
                    }
                });
    }


}
