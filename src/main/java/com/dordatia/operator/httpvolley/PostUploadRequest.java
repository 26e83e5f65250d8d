/*
 * Sends a multipart POST through Volley. Volley asks for getHeaders, getBodyContentType and
 * getBody, and getBody walks the FormImage list, writing each part through writePart with the
 * shared BOUNDARY. The boundary is fixed per request object, so the Content-Type header and every
 * part delimiter agree. Headers carry a language tag and, for a BaseActivity with a non-empty
 * token, a bearer Authorization header. parseNetworkResponse decodes the raw reply and
 * deliverResponse hands it to the listener.
 */
package com.dordatia.operator.httpvolley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.ui.activity.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Volley POST of a multipart/form-data body built from FormImage parts: each image as a file part
 * (form name, file name, type), then the description and siteId text fields. The reply is handed
 * to the listener as a UTF-8 string.
 */
public class PostUploadRequest extends Request<String> {

    /**
     * A UUID string minus its four dashes leaves 32 hex digits, placed after ten dashes. Each
     * request object gets its own value, and it is unlikely to occur inside image bytes.
     */
    private final String BOUNDARY = "----------" + UUID.randomUUID().toString().replace("-", "");
    private final String MULTIPART_FORM_DATA = "multipart/form-data";
    private final List<FormImage> mListItem;
    private final ResponseListener<String> mListener;
    private final Context mCtx;

    public PostUploadRequest(Context ctx, String url, List<FormImage> listItem, ResponseListener<String> listener) {
        // The same listener goes to Request as its error listener, so ResponseListener must also
        // serve as Volley's ErrorListener.
        super(Method.POST, url, listener);
        mCtx = ctx;
        mListItem = listItem;
        mListener = listener;
        setShouldCache(false);
        // An image can take longer than Volley's default 2.5 s to go up, and a retry would post
        // it twice.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Any language other than exactly "zh" is sent as "en".
        headers.put("Accept-Language", "zh".equals(CommonUtil.getLanguage()) ? "zh" : "en");
        // Only a BaseActivity supplies a token; with any other context, or an empty token, no
        // Authorization header is sent.
        if (mCtx instanceof BaseActivity) {
            String token = ((BaseActivity) mCtx).getUserToken();
            if (!TextUtils.isEmpty(token)) headers.put("Authorization", CommonUtil.BearerUserToken(token));
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // This must carry the same BOUNDARY that getBody writes, or the server cannot split the
        // parts.
        return MULTIPART_FORM_DATA + "; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With no parts, the request falls back to Volley's default body.
        if (mListItem == null || mListItem.isEmpty()) {
            return super.getBody();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            for (FormImage item : mListItem) {
                // getValue compresses the bitmap to JPEG on each call, so it is read once per
                // item. A null result means the item holds no image and writes no file part.
                byte[] image = item.getValue();
                if (image != null) {
                    writePart(bos, item.getName(), item.getFileName(), item.getMime(), image);
                }
                if (item.getDescription() != null) {
                    // Text fields take the item's mime as their Content-Type and follow that
                    // item's image part. All parts are written in list order.
                    writePart(bos, "description", null, item.getMime(), item.getDescription().getBytes(StandardCharsets.UTF_8));
                }
                if (item.getSiteId() != null) {
                    writePart(bos, "siteId", null, item.getMime(), item.getSiteId().getBytes(StandardCharsets.UTF_8));
                }
            }
            // The closing delimiter ends in two extra dashes and is written once, after every
            // item.
            bos.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * Example: name "file", fileName "a.jpg" and mime "image/jpeg" give the lines --BOUNDARY,
     * Content-Disposition: form-data; name="file"; filename="a.jpg", and Content-Type: image/jpeg,
     * each ended by CRLF. A blank line, the value and a CRLF follow.
     */
    private void writePart(ByteArrayOutputStream bos, String name, String fileName, String mime, byte[] value)
            throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("--").append(BOUNDARY).append("\r\n");
        head.append("Content-Disposition: form-data; name=\"").append(name).append("\"");
        if (fileName != null) {
            head.append("; filename=\"").append(fileName).append("\"");
        }
        head.append("\r\n");
        if (mime != null) {
            head.append("Content-Type: ").append(mime).append("\r\n");
        }
        // This empty line separates the part's headers from its data.
        head.append("\r\n");
        bos.write(head.toString().getBytes(StandardCharsets.UTF_8));
        bos.write(value);
        bos.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The reply is decoded as UTF-8 whatever charset the server declares. The catch cannot
            // fire, since every Java platform supports UTF-8.
            String body = new String(response.data, "UTF-8");
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
