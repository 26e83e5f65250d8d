package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST operator/system/add; the app sets none of its fields.
 */
public class SystemAddPost {
}
