/*
 * Direct Throwable subclass forwarding its constructor message to super.
 */
package com.dordatia.operator.httpservice.error;

public class SendMessageCodeError extends Throwable {
    public SendMessageCodeError(String message) {
        super(message);
    }
}
