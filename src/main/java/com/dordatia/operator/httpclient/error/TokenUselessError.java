/*
 * Empty throwable with no message; extends Throwable, not Exception.
 */
package com.dordatia.operator.httpclient.error;

public class TokenUselessError extends Throwable {
}
