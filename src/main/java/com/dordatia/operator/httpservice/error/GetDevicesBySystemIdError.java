/*
 * Carries only a message and is checked, so it must be declared on throwing methods.
 */
package com.dordatia.operator.httpservice.error;

public class GetDevicesBySystemIdError extends Throwable {
    public GetDevicesBySystemIdError(String message) {
        super(message);
    }
}
