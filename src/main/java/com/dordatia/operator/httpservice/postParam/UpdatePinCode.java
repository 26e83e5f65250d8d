package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST user/update/pin-code; the app sets none of its fields.
 */
public class UpdatePinCode {
}
