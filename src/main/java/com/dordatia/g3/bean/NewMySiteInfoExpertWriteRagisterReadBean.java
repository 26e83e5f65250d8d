/*
 * Holds one write request: write code, count, start address and the value to write, all as
 * strings, plus a device array. As in the read request, getters give "" for null or empty strings
 * and an empty array for a null device list.
 */
package com.dordatia.g3.bean;

public class NewMySiteInfoExpertWriteRagisterReadBean {
    private String writeCode;
    private String count;
    private String startAddress;
    private String value;//写入的值
    private String[] devices;

    public NewMySiteInfoExpertWriteRagisterReadBean(String writeCode, String count, String startAddress
            , String value, String device) {
        this.writeCode = writeCode;
        this.count = count;
        this.startAddress = startAddress;
        this.value = value;
        // Even a null device yields a one-element array holding null, not an empty array.
        this.devices = new String[]{device};
    }

    public String getWriteCode() {
        return writeCode != null && writeCode.length() != 0 ? writeCode : "";
    }

    public String getCount() {
        return count != null && count.length() != 0 ? count : "";
    }

    public String getStartAddress() {
        return startAddress != null && startAddress.length() != 0 ? startAddress : "";
    }

    public String getValue() {
        return value != null && value.length() != 0 ? value : "";
    }

    public String[] getDevices() {
        return devices == null ? new String[0] : devices;
    }
}
