/*
 * Volley string request that decodes every body as UTF-8 and adds language and bearer-token
 * headers. The constructor sets the token source. A non-null Context turns token lookup on and
 * reads the token from the activity when headers are built. A String token supplies it directly.
 * The url-only form sends no Authorization header.
 */
package com.dordatia.g3.httpvolley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.dordatia.g3.common.CommonUtil;
import com.dordatia.operator.ui.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MyStringRequest extends StringRequest {
    private final String TAG = "MyStringRequest";
    /**
     * True only after a non-null context or the token constructor; it gates the Authorization
     * header.
     */
    private boolean mNeedToken = false;
    private String mUserToken = null;
    private Context mCtx = null;


    public MyStringRequest(Context ctx, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        if (ctx != null) {
            mCtx = ctx;
            mNeedToken = true;
        }
    }

    public MyStringRequest(Context ctx, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        if (ctx != null) {
            mCtx = ctx;
            mNeedToken = true;
        }
    }

    public MyStringRequest(String token, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mUserToken = token;
        mNeedToken = true;

    }

    public MyStringRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Any charset in the response headers is ignored. Cache headers are still parsed so
            // Volley's cache can store the entry.
            parsed = new String(response.data, "UTF-8");
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any other failure, such as null data, is handed to the error listener as a
            // ParseError instead of escaping.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        // Only an exact "zh" sends zh. Every other language, including null, falls back to en.
        if ("zh".equals(CommonUtil.getLanguage())) {
            params.put("Accept-Language", "zh");
        } else {
            params.put("Accept-Language", "en");
        }

        if (mNeedToken) {
            // An explicit token wins over the context; for example, token "abc" gives "Bearer
            // abc". An empty or null token falls through to the context.
            if (!TextUtils.isEmpty(mUserToken)) {
                params.put("Authorization", "Bearer " + mUserToken);

            } else if (mCtx != null) {
                // The context must be a BaseActivity or this cast throws. An empty token from it
                // leaves the header out.
                String userToken = ((BaseActivity) mCtx).getUserToken();
                if (!TextUtils.isEmpty(userToken)) {
                    params.put("Authorization", "Bearer " + userToken);
                }
            }

        }
        return params;
    }

}
