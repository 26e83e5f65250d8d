/*
 * Direct Throwable subclass with only a message constructor; it has no no-arg form.
 */
package com.dordatia.operator.httpservice.error;

public class GetAlarmTypeBySidError extends Throwable{
    public GetAlarmTypeBySidError(String message) {
        super(message);
    }
}
