package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST operator/gateway/in-site; the app sets none of its fields.
 */
public class AllocatePost {
}
