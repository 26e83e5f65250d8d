package com.dordatia.operator.httpservice.resultbean;

/**
 * Envelope of the newer operator endpoints, which also answer with a success flag:
 * {"success":true,"status":"success","message":"...","data":...}.
 */
public class NewHttpResult<T> {
    private Boolean success;
    private String status;
    private String message;
    private T data;

    /**
     * An absent flag reads as false.
     */
    public Boolean getSuccess() {
        return success == null ? false : success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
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
