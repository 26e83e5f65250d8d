package com.dordatia.operator.httpservice.resultbean;

public class ProductBatchResult {
}
