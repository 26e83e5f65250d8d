package com.dordatia.operator.httpclient.postparam;

/**
 * The body of POST customerAdmin/site/update and /site/reset/location; the app sets none of its
 * fields.
 */
public class LocationInfoPost {
}
