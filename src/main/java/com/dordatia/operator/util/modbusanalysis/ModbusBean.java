/*
 * Mutable pair of one address byte and one content byte. Both are set by the constructor and can
 * be replaced through the setters, and neither value is checked.
 */
package com.dordatia.operator.util.modbusanalysis;

public class ModbusBean {

    public ModbusBean(byte address, byte content) {
        this.address = address;
        this.content = content;
    }

    private byte address;
    private byte content;

    public byte getAddress() {
        return address;
    }
    public void setAddress(byte address) {
        this.address = address;
    }
    public byte getContent() {
        return content;
    }
    public void setContent(byte content) {
        this.content = content;
    }
}
