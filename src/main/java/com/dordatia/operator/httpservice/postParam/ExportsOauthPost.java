package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST user/products/exports/oauth; the app sets none of its fields.
 */
public class ExportsOauthPost {
}
