package com.dordatia.operator.httpservice.postParam;

/**
 * The body of PUT user/updatePassword; the app sets none of its fields.
 */
public class UpdatePasswordPost {
}
