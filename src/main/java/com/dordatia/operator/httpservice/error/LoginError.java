/*
 * Checked throwable holding a message, separate from the other LoginError class.
 */
package com.dordatia.operator.httpservice.error;

public class LoginError extends Throwable{

    public LoginError(String message){
        super(message);
    }
}
