package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST site/update; the app sets none of its fields.
 */
public class SiteProfilePost {
}
