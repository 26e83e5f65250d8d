package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST events/add; the app sets none of its fields.
 */
public class LogPost {
}
