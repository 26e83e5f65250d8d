/*
 * Message-only Throwable subclass; it adds no fields or behaviour.
 */
package com.dordatia.operator.httpservice.error;

public class GetMessageListBySystemIdError extends Throwable {
    public GetMessageListBySystemIdError(String message) {
        super(message);
    }
}
