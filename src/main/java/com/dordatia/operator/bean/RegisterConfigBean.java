package com.dordatia.operator.bean;

/**
 * One entry of the asset registersConfig.json; its key is the register's hex address.
 */
public class RegisterConfigBean {
    private String hexAddr;

    public String getHexAddr() {
        return hexAddr;
    }

    public void setHexAddr(String hexAddr) {
        this.hexAddr = hexAddr;
    }
}
