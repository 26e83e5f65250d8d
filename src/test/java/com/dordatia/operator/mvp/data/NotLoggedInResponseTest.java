/*
 * Feeds canned envelope bodies through a Retrofit client to HandleResponse.handle and the
 * RetrofitExtKt.call extension, and checks what each gives back or throws. The HTTP status is
 * always 200, so only the envelope's code, status and data decide the outcome: 1002 gives
 * NoLoginException, 200 gives the data, and 500 gives ServerKnownErrorException.
 */
package com.dordatia.operator.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dordatia.operator.ext.RetrofitExtKt;
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate;
import com.dordatia.operator.httpclient.error.NotLoggedIn;
import com.dordatia.operator.httpclient.result.HttpResult;
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.HandleResponse;
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.NoLoginException;
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.ServerKnownErrorException;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;

/**
 * The cloud's envelope read by the app's own response handling: code 1002 (no or stale token) is
 * NoLoginException, which the error mapping shows as NotLoggedIn; code 200 hands out the data.
 * The replies are canned by an interceptor in place of the server.
 */
public class NotLoggedInResponseTest {

    /**
     * One GET whose envelope is parsed into HttpResult with a JsonObject as its data.
     */
    interface Profile {
        @GET("/user/profile")
        Call<HttpResult<JsonObject>> get();
    }

    /**
     * The interceptor never calls chain.proceed, so nothing is sent to the base URL and every
     * request gets the same body.
     */
    private static Profile answering(String body) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new okhttp3.Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(body, MediaType.get("application/json")))
                        .build())
                .build();
        // the converters in the order RemoteDataSource adds them
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Profile.class);
    }

    @Test
    public void code1002IsNoLoginExceptionAndNotLoggedIn() throws Exception {
        Profile api = answering("{\"code\":1002,\"message\":\"token invalid\"}");
        // The exception carries the envelope's message, and the error mapping turns it into
        // NotLoggedIn.
        NoLoginException handled = assertThrows(NoLoginException.class,
                () -> new HandleResponse().handle(api.get().execute()));
        assertEquals("token invalid", handled.getMessage());
        assertTrue(new GetHttpErrorInfoDelegate().getHttpErrorInfo(handled) instanceof NotLoggedIn);

        // The call extension reaches the same exception for the same body.
        NoLoginException called = assertThrows(NoLoginException.class, () -> RetrofitExtKt.call(api.get()));
        assertEquals("token invalid", called.getMessage());
    }

    @Test
    public void code200HandsOutDataAndOtherCodesTheServerMessage() throws Exception {
        JsonObject data = new HandleResponse().handle(
                answering("{\"code\":200,\"message\":\"ok\",\"data\":{\"userName\":\"installer\"}}").get().execute());
        assertEquals("installer", data.get("userName").getAsString());

        // without a code, status "success" counts for the call extension
        assertEquals("installer", RetrofitExtKt.call(
                answering("{\"status\":\"success\",\"data\":{\"userName\":\"installer\"}}").get()).get("userName").getAsString());
        // Code 200 with no data gives null rather than an error.
        assertNull(RetrofitExtKt.call(answering("{\"code\":200}").get()));

        // Any other code, here 500, is ServerKnownErrorException carrying the server's message.
        ServerKnownErrorException busy = assertThrows(ServerKnownErrorException.class,
                () -> new HandleResponse().handle(answering("{\"code\":500,\"message\":\"busy\"}").get().execute()));
        assertEquals("busy", busy.getMessage());
    }
}
