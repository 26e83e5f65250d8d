package com.dordatia.operator.httpservice.resultbean;

/**
 * The data of the reply to GET user/products/operator; the app reads none of its fields.
 */
public class ProductBatchResult {
}
