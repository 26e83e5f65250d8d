package com.dordatia.operator.bean;

/**
 * The data of the reply to GET installer/clone/history; the app reads none of its fields.
 */
public class CloneHistoryBean {
}
