package com.dordatia.operator.httpclient;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Where the cloud server is reached. By default every request goes to the URL the code names. The
 * system property {@value #PROPERTY} (for example "http://127.0.0.1:8090") sends every one of them
 * to that server instead, with path and query kept; the Host header still names the host the code
 * meant, so one server can answer for all of them.
 */
public final class CloudHost {

    public static final String PROPERTY = "operator.cloud";

    private CloudHost() {
    }

    /**
     * Rewrites each request while the property is set. Read on every request, so it may be set
     * after the clients were built.
     */
    public static final Interceptor INTERCEPTOR = chain -> {
        Request request = chain.request();
        HttpUrl server = server();
        if (server == null || sameServer(request.url(), server)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .url(onServer(request.url(), server))
                .header("Host", request.url().host() + ":" + request.url().port())
                .build());
    };

    /**
     * The given URL, or the same path on the set server.
     */
    public static String url(String url) {
        HttpUrl server = server();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (server == null || httpUrl == null) {
            return url;
        }
        return onServer(httpUrl, server).toString();
    }

    private static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    private static boolean sameServer(HttpUrl url, HttpUrl server) {
        return url.host().equals(server.host()) && url.port() == server.port();
    }

    private static HttpUrl onServer(HttpUrl url, HttpUrl server) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }
}
