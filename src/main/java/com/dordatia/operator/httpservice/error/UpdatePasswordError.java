/*
 * Plain Throwable subclass whose message comes from its single constructor.
 */
package com.dordatia.operator.httpservice.error;

public class UpdatePasswordError extends Throwable{
    public UpdatePasswordError(String message) {
        super(message);
    }
}
