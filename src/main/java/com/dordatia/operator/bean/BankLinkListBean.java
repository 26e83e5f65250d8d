/*
 * Describes one register row: its address, size, read function codes, unit, name, offset, enum
 * values and latest value string. The address and function code arrive as strings and are turned
 * into ints by setAddress(String) and the funcode methods. String getters return "" for null or
 * empty fields, and getOffset returns 0.0 for null.
 */
package com.dordatia.operator.bean;

import com.dordatia.operator.bean.protocol.RegisterBean;

import java.util.List;

/**
 * description: BankLink 列表数据 bean
 */

public class BankLinkListBean {
    private String id; // id
    private String type; // type
    private String readOne; // 读取单个功能码
    private String readMultiple; // 读取多个功能码
    private int address; // 寄存器地址
    private int funcode; // 功能码
    private int size; // 大小
    private int number;
    private String unit; // 单位
    private String name; // 名称
    private Double offset; // 偏移量
    /**
     * Returned exactly as stored, so it may be null.
     */
    private List<RegisterBean.EnumValue> enumValues; // 枚举数据
    private String value; // 实时数据

    public List<RegisterBean.EnumValue> getEnumValues() {
        return enumValues;
    }

    public void setEnumValues(List<RegisterBean.EnumValue> enumValues) {
        this.enumValues = enumValues;
    }

    public Double getOffset() {
        return null == offset ? 0.0 : offset;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public String getType() {
        return null == type || 0 == type.length() ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFuncode(int funcode) {
        this.funcode = funcode;
    }

    public String getReadOne() {
        return null == readOne || 0 == readOne.length() ? "" : readOne;
    }

    public void setReadOne(String readOne) {
        this.readOne = readOne;
    }

    public String getReadMultiple() {
        return null == readMultiple || 0 == readMultiple.length() ? "" : readMultiple;
    }

    public void setReadMultiple(String readMultiple) {
        this.readMultiple = readMultiple;
    }

    public String getId() {
        return null == id || 0 == id.length() ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The result comes from size and the raw readOne/readMultiple strings, not from the funcode
     * field. Integer size / 2 equals 1 only for size 2 or 3, which picks readOne; size 0, 1, 4 or
     * more picks readMultiple. If the chosen string is null or not numeric, Integer.parseInt
     * throws NumberFormatException.
     */
    public int getFuncode() {
        return Integer.parseInt(size / 2 == 1 ? readOne : readMultiple);
    }

    /**
     * 根据 size 选择单个或多个读取功能码，传入的值不使用
     *
     * @param funcode 功能码
     */
    public void setFuncode(String funcode) {
        // Uses the size and readOne/readMultiple values present when it runs; with size still 0 it
        // parses readMultiple.
        this.funcode = Integer.parseInt(size / 2 == 1 ? readOne : readMultiple);
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Removes each "0x" and then parses the rest as base 16, so "0x1A" gives 26 and "10" gives
        // 16. Only the lowercase "0x" is removed, and a null argument throws NullPointerException.
        this.address = Integer.parseInt(address.replace("0x", ""), 16);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return null == name || 0 == name.length() ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return null == unit || 0 == unit.length() ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return null == value || 0 == value.length() ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
