/*
 * Wraps just a message string; it extends Throwable rather than Exception.
 */
package com.dordatia.operator.httpservice.error;

public class GetPeakTemplateError extends Throwable{
    public GetPeakTemplateError(String message){
        super(message);
    }
}
