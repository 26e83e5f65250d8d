/*
 * Connects page navigation to the bridge. It catches bridge URLs to flush the message queue, and
 * it runs pending messages once a page has loaded.
 */
package com.dordatia.common.ui.custom_view.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVJBWebViewClient extends WebViewClient {

	/**
	 * 这个真正使我们做webView 所需要的操作
	 */
	private WVJBWebView mWVJBWebView;

	/**
	 * 把主体建好之后 把这个类 set 进去
	 * @param WVJBWebView
	 */
	public WVJBWebViewClient(WVJBWebView WVJBWebView) {
		this.mWVJBWebView = WVJBWebView;
	}

	// 拦截 wvjbscheme 开头的地址 包含 __WVJB_QUEUE_MESSAGE__ 时就取出消息队列
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// wvjbscheme://__WVJB_QUEUE_MESSAGE__ 会进例如这种形式
		if (url.startsWith(WVJBConstants.SCHEME)) {
			// The URL already starts with the scheme, so the marker can't be at index 0. This
			// check therefore means the marker appears anywhere after the scheme.
			if (url.indexOf(WVJBConstants.MESSAGE) > 0) {
				mWVJBWebView.flushMessageQueue();
			}
			// Every scheme URL is consumed, even without the marker, so the WebView never tries to
			// load it.
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	// 页面加载完成后执行消息
	@Override
	public void onPageFinished(WebView view, String url) {
		// Runs before super, so queued messages go out as soon as the page finishes.
		mWVJBWebView.executeMessage();
		super.onPageFinished(view, url);
	}

}
