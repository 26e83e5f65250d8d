package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST operator/system/update; the app sets none of its fields.
 */
public class SystemUpdatePost {
}
