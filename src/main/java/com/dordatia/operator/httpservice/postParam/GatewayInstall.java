package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST site/installer/assign/agent-list; the app sets none of its fields.
 */
public class GatewayInstall {
}
