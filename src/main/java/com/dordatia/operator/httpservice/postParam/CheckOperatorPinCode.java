package com.dordatia.operator.httpservice.postParam;

/**
 * The body of POST user/check/pin-code; the app sets none of its fields.
 */
public class CheckOperatorPinCode {
}
