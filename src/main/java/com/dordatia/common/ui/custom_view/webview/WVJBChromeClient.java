/*
 * Replaces the WebView's default JavaScript alert and confirm boxes with app dialogs, and ties
 * page load progress to the bridge's message sending. Progress updates either pause local JS
 * execution on the shared WVJBWebView or tell it to run queued messages. Each dialog holds the
 * page's JsResult until the user presses a button.
 */
package com.dordatia.common.ui.custom_view.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dordatia.common.R;

import java.util.HashMap;
import java.util.Map;

public class WVJBChromeClient extends WebChromeClient {

    //webView 使用的一个弹框方法
    private WVJBWebView mWVJBWebView;
    private final String TAG = "WebChromeClientSelf";

    public WVJBChromeClient(WVJBWebView wvjbWebView,Context context){
        this.context = context;
        msTitle = new HashMap<>();
        msTitle.put("alert", "wxlAlert");
        msTitle.put("confirm", "ok");
        msTitle.put("Prompt", "cancel");
        mWVJBWebView = wvjbWebView;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100. At 20 execution is switched off. At 30, and at every later
        // update, executeMessage is called again.
        if(newProgress<=25){
            //应该禁止发送
            mWVJBWebView.setExecuteLocalJs(false);
        }else{
            //应该重新启动发送
            mWVJBWebView.executeMessage();
        }



        super.onProgressChanged(view, newProgress);
    }

    private Context context;
    /**
     * Built in the constructor. Only the "alert" and "confirm" keys are read here.
     */
    private Map<String,String> msTitle;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The context has to be able to show a dialog window, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(msTitle.get("alert"));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });

        // Not cancelable, so the dialog can only close through a button. The page's script waits
        // until confirm or cancel is called on the result.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // Returning true tells the WebView the app handles this alert, so it shows no box of its
        // own.
        return true;
    }



    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(msTitle.get("confirm"));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });

        // Cancel reports false back to the page's confirm() call, and OK reports true.
        builder.setNegativeButton(R.string.common_cancel,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });

        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

}
