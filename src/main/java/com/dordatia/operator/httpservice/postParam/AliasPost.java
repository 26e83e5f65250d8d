package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST user/assets/alias; the app sets none of its fields.
 */
public class AliasPost {
}
