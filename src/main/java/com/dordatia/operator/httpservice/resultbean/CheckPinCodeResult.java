package com.dordatia.operator.httpservice.resultbean;

/**
 * The data of the reply to POST user/check/pin-code; the app reads none of its fields.
 */
public class CheckPinCodeResult {
}
