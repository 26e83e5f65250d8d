package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST operator/system/agent/add; the app sets none of its fields.
 */
public class BindAgentPost {
}
