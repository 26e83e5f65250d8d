/*
 * Combines Volley's success and error listeners so one object can handle both callbacks.
 */
package com.dordatia.operator.httpvolley;

import com.android.volley.Response;

public interface ResponseListener<T> extends Response.ErrorListener, Response.Listener<T> {
}
