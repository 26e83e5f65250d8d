/*
 * Extends Volley's StringRequest to decode every response body as UTF-8 and to send
 * Accept-Language and, when required, a Bearer Authorization header. The constructor chosen
 * decides whether a token is needed and where it comes from: a fixed string, or the context's
 * token. getHeaders runs when Volley sends the request, so a context token is read then.
 */
package com.dordatia.operator.httpvolley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.ui.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MyStringRequest extends StringRequest {
    private final String TAG = "MyStringRequest";
    /**
     * Only the context and token constructors set this; while it is false, no Authorization header
     * is added.
     */
    private boolean mNeedToken = false;
    private String mUserToken = null;
    private Context mCtx = null;

    public MyStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errListener) {
        super(url, listener, errListener);
    }

    /**
     * A non-null context turns on token headers; it must be a BaseActivity, because getHeaders
     * casts it.
     */
    public MyStringRequest(Context ctx, String url, Response.Listener<String> listener, Response.ErrorListener errListener) {
        super(url, listener, errListener);
        if (ctx != null) {
            mCtx = ctx;
            mNeedToken = true;
        }
    }

    public MyStringRequest(Context ctx, int method, String url, Response.Listener<String> listener, Response.ErrorListener errListener) {
        super(method, url, listener, errListener);
        if (ctx != null) {
            mCtx = ctx;
            mNeedToken = true;
        }
    }

    /**
     * mNeedToken is set even for an empty token; getHeaders then adds no Authorization header,
     * since mCtx is null.
     */
    public MyStringRequest(String token, int method, String url, Response.Listener<String> listener, Response.ErrorListener errListener) {
        super(method, url, listener, errListener);
        mCtx = null;
        mUserToken = token;
        mNeedToken = true;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes as UTF-8 whatever charset the response headers name.
            String ret = new String(response.data, "UTF-8");
            return Response.success(ret, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // Any other language, including null, falls back to en.
        if ("zh".equals(CommonUtil.getLanguage())) {
            headers.put("Accept-Language", "zh");
        } else {
            headers.put("Accept-Language", "en");
        }
        if (mNeedToken) {
            // An explicit token takes priority over the context; for example, token abc gives
            // "Bearer abc".
            if (!TextUtils.isEmpty(mUserToken)) {
                headers.put("Authorization", "Bearer " + mUserToken);
            } else if (mCtx != null) {
                String token = ((BaseActivity) mCtx).getUserToken();
                if (!TextUtils.isEmpty(token)) headers.put("Authorization", "Bearer " + token);
            }
        }
        return headers;
    }
}
