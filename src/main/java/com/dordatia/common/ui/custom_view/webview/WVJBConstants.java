/*
 * Shared string keys for the JavaScript bridge.
 */
package com.dordatia.common.ui.custom_view.webview;

// 该类主要是本地和js交互数据的前缀 初始化等
public class WVJBConstants {
	public static final String TAG = "WebViewJavascriptBridge";
	public static final String INTERFACE = "WebViewJavascriptBridgeInterface";
	/**
	 * WVJBWebViewClient intercepts any URL that starts with this scheme.
	 */
	public static final String SCHEME = "wvjbscheme";
	public static final String MESSAGE = "__WVJB_QUEUE_MESSAGE__";
}
