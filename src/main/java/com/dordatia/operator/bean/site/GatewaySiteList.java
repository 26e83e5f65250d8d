package com.dordatia.operator.bean.site;

/**
 * The data of the reply to GET operator/gateway/site-list; the app reads none of its fields.
 */
public class GatewaySiteList {
}
