package com.dordatia.operator.httpclient.result;

/**
 * Envelope of every reply of the cloud services: {"code":200,"status":"success","message":"...",
 * "data":...}. code 1002 means the token is missing or no longer valid.
 */
public class HttpResult<T> {
    /**
     * Null when the reply carries no code; then status decides.
     */
    private Integer code;
    private String status;
    private String message;
    private T data;

    /**
     * Code 200, or no code with status "success".
     */
    public boolean isSuccess() {
        if (code != null) {
            return code == 200;
        }
        return "success".equals(status);
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
