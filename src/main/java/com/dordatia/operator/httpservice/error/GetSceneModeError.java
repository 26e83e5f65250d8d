/*
 * Plain Throwable subclass holding the message passed at construction.
 */
package com.dordatia.operator.httpservice.error;

public class GetSceneModeError extends Throwable{
    public GetSceneModeError(String message) {
        super(message);
    }
}
