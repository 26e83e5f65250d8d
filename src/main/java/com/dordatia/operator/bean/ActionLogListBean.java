package com.dordatia.operator.bean;

/**
 * The data of the reply to GET installer/actionLog/list; the app reads none of its fields.
 */
public class ActionLogListBean {
}
