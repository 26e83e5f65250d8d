/*
 * Message-bearing checked throwable; it has no constructor without a message.
 */
package com.dordatia.operator.httpservice.error;

public class GetStorageDetailsError extends Throwable{
    public GetStorageDetailsError(String message) {
        super(message);
    }
}
