package com.dordatia.operator.bean.MessageList;

/**
 * The data of the reply to GET message/all-message; the app reads none of its fields.
 */
public class SiteMessageBean {
}
