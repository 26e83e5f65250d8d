package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST site/config/update; the app sets none of its fields.
 */
public class LocationInfoPost {
}
