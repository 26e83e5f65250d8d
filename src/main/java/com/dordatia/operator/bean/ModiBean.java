/*
 * One found inverter: its id plus a result code and a result text, all given at construction. Each
 * field can be replaced by its setter, and none is checked.
 */
package com.dordatia.operator.bean;

/**
 * 搜索到的逆变器
 */
public class ModiBean {
    private String id;
    /**
     * The code is kept as a string, not a number, so comparisons against it must use text.
     */
    private String resultCode;
    private String resultStr;

    public ModiBean(String id, String resultCode, String resultStr) {
        this.id = id;
        this.resultCode = resultCode;
        this.resultStr = resultStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }
}
