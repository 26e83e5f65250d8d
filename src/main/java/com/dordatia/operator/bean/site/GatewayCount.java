package com.dordatia.operator.bean.site;

/**
 * The data of the reply to GET operator/gateway/count; the app reads none of its fields.
 */
public class GatewayCount {
}
