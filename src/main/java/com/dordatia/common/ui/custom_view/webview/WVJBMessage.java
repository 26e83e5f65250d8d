/*
 * Plain holder for one bridge message. Every field is public and starts null.
 */
package com.dordatia.common.ui.custom_view.webview;

public class WVJBMessage {
	/**
	 * Message 结构
	 */
	public Object data;
	public String callbackId;
	public String responseId;
	public Object responseData;
	public String handlerName;
}
