/*
 * Plain checked throwable; getMessage returns the constructor's message unchanged.
 */
package com.dordatia.operator.httpservice.error;

public class ExportOauthError extends Throwable{
    public ExportOauthError(String message) {
        super(message);
    }
}
