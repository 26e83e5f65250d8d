package com.dordatia.operator.httpservice.resultbean;

/**
 * Envelope of the operator service's replies: {"status":"success","code":200,"message":"...",
 * "data":...}. Success is told by status; code 1002 means the token is no longer valid.
 */
public class HttpResult<T> {
    /**
     * The status value of a successful reply.
     */
    public static final String SCUUESS = "success";

    private String status;
    private int code;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
