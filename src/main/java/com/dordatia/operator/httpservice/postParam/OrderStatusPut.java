package com.dordatia.operator.httpservice.postParam;

/**
 * One entry of the body of PUT developer/order/status/changed; the app sets none of its fields.
 */
public class OrderStatusPut {
}
