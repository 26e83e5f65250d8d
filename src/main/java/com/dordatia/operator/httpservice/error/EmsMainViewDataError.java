/*
 * Holds a single message via super; it is not an Exception subclass.
 */
package com.dordatia.operator.httpservice.error;

public class EmsMainViewDataError extends Throwable {
    public EmsMainViewDataError(String message) {
        super(message);
    }
}
