/*
 * Holds one read request: a read code, a count and a start address as strings, plus a device array
 * built from a single device. Getters turn a null or empty string into "" and a null array into an
 * empty one.
 */
package com.dordatia.g3.bean;

public class NewMySiteInfoExpertReadRagisterReadBean {
    private String readCode;
    private String count;
    private String startAddress;
    private String[] devices;

    public NewMySiteInfoExpertReadRagisterReadBean(String readCode, String count, String startAddress, String device) {
        this.readCode = readCode;
        this.count = count;
        this.startAddress = startAddress;
        // Wraps the one device in a one-element array, so getDevices returns length 1 even when
        // device is null; the element is then null.
        this.devices = new String[]{device};
    }

    public String getReadCode() {
        return readCode != null && readCode.length() != 0 ? readCode : "";
    }


    public String getCount() {
        return count != null && count.length() != 0 ? count : "";
    }

    public String getStartAddress() {
        return startAddress != null && startAddress.length() != 0 ? startAddress : "";
    }

    public String[] getDevices() {
        return devices == null ? new String[0] : devices;
    }

}
