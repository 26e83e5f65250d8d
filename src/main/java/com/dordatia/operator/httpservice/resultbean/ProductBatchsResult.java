/*
 * Wraps a list of ProductBatchResult entries in productInfo, which is null until setProductInfo
 * assigns it.
 */
package com.dordatia.operator.httpservice.resultbean;

import java.util.List;

public class ProductBatchsResult {
    List<ProductBatchResult> productInfo;

    public List<ProductBatchResult> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<ProductBatchResult> productInfo) {
        this.productInfo = productInfo;
    }
}
