package com.dordatia.common.ui.custom_view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge, used by the chart pages (assets chart.html and the like).
 *
 * Native to page: callHandler(name, data) sends the message {"handlerName", "data"} to the page's
 * handler of that name, by calling window.WebViewJavascriptBridge._handleMessageFromNative(json).
 * Until the page is ready (executeMessage(), called by WVJBWebViewClient when the page finished
 * and by WVJBChromeClient as it loads) messages wait in a queue and are then sent in order; a new
 * load (setExecuteLocalJs(false)) holds them back again.
 *
 * Page to native: the page queues its messages and loads a URL of the wvjbscheme scheme containing
 * __WVJB_QUEUE_MESSAGE__; WVJBWebViewClient then calls flushMessageQueue(), which takes the page's
 * queue (window.WebViewJavascriptBridge._fetchQueue(), a JSON array of messages) and hands each
 * message to the handler registered under its handlerName. When the message has a callbackId, the
 * handler's result goes back to the page as {"responseId", "responseData"}.
 */
public class WVJBWebView extends WebView {

    private final List<WVJBMessage> startupMessageQueue = new ArrayList<>();
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    private boolean executeLocalJs = false;

    public WVJBWebView(Context context) {
        super(context);
        init(context);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WVJBWebViewClient(this));
        setWebChromeClient(new WVJBChromeClient(this, context));
    }

    /**
     * Sends data (a JSONObject, JSONArray, String, number or boolean) to the page's handler.
     */
    public void callHandler(String handlerName, Object data) {
        WVJBMessage message = new WVJBMessage();
        message.handlerName = handlerName;
        message.data = data;
        queueMessage(message);
    }

    /**
     * Handles the messages the page sends under this name.
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void setExecuteLocalJs(boolean executeLocalJs) {
        this.executeLocalJs = executeLocalJs;
    }

    /**
     * The page is ready: sends what waited in the queue and every later message at once.
     */
    public void executeMessage() {
        runOnUi(() -> {
            executeLocalJs = true;
            List<WVJBMessage> waiting = new ArrayList<>(startupMessageQueue);
            startupMessageQueue.clear();
            for (WVJBMessage message : waiting) {
                dispatchMessage(message);
            }
        });
    }

    /**
     * Takes the messages the page has queued and hands them to the registered handlers.
     */
    public void flushMessageQueue() {
        runOnUi(() -> evaluateJavascript("window.WebViewJavascriptBridge._fetchQueue();", value -> {
            try {
                // evaluateJavascript returns the script's value as JSON: the queue string quoted.
                Object result = new JSONTokener(value).nextValue();
                if (!(result instanceof String) || ((String) result).isEmpty()) {
                    return;
                }
                JSONArray messages = new JSONArray((String) result);
                for (int i = 0; i < messages.length(); i++) {
                    handleMessageFromPage(messages.getJSONObject(i));
                }
            } catch (JSONException e) {
                Log.w(WVJBConstants.TAG, "unreadable message queue: " + value, e);
            }
        }));
    }

    private void handleMessageFromPage(JSONObject json) {
        String handlerName = json.optString("handlerName", null);
        WVJBHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            Log.w(WVJBConstants.TAG, "no handler for message " + json);
            return;
        }
        Object response = handler.handle(json.opt("data"));
        String callbackId = json.optString("callbackId", null);
        if (callbackId != null) {
            WVJBMessage reply = new WVJBMessage();
            reply.responseId = callbackId;
            reply.responseData = response;
            queueMessage(reply);
        }
    }

    private void queueMessage(WVJBMessage message) {
        runOnUi(() -> {
            if (executeLocalJs) {
                dispatchMessage(message);
            } else {
                startupMessageQueue.add(message);
            }
        });
    }

    private void dispatchMessage(WVJBMessage message) {
        JSONObject json = new JSONObject();
        try {
            if (message.handlerName != null) json.put("handlerName", message.handlerName);
            if (message.callbackId != null) json.put("callbackId", message.callbackId);
            if (message.responseId != null) json.put("responseId", message.responseId);
            json.put("data", message.data == null ? JSONObject.NULL : message.data);
            json.put("responseData", message.responseData == null ? JSONObject.NULL : message.responseData);
        } catch (JSONException e) {
            Log.w(WVJBConstants.TAG, "message not sent: " + message.handlerName, e);
            return;
        }
        evaluateJavascript("window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(json.toString()) + ");", null);
    }

    private void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Answers a message the page sent; the result goes back to the page when it asked for one.
     */
    public interface WVJBHandler {
        Object handle(Object data);
    }
}
