/*
 * Has no message constructor, so getMessage returns null; it is checked.
 */
package com.dordatia.operator.httpservice.error;

public class TokenUselessError extends Throwable{
}
