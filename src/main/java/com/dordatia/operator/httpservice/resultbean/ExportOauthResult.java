/*
 * Holds a valid flag and a batch. BatchEntity declares no fields, so the batch carries nothing the
 * app can read.
 */
package com.dordatia.operator.httpservice.resultbean;

/**
 * 导入网关产品的结果
 */
public class ExportOauthResult {
    /**
     * A primitive boolean, so valid reads false when never set.
     */
    private boolean valid;
    private BatchEntity batch;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public BatchEntity getBatch() {
        return batch;
    }

    public void setBatch(BatchEntity batch) {
        this.batch = batch;
    }

    public static class BatchEntity {
    }
}
