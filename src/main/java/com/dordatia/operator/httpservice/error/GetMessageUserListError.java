/*
 * Direct Throwable subclass; callers must catch it or declare it explicitly.
 */
package com.dordatia.operator.httpservice.error;

public class GetMessageUserListError extends Throwable {
    public GetMessageUserListError(String message) {
        super(message);
    }
}
