/*
 * Models one register entry with the same shape as NewRegisterBean: id and grouping ids, names and
 * descriptions, address span in hex and decimal, size, read/write flag, scaling data, enum and
 * value-range tables, and the read and write function codes with their hex forms. The one type
 * difference is writeValues, held here as a single string map rather than a list of maps. It is
 * Serializable and marked for LiteOrm through its id key. getValue is its only getter that
 * replaces null; every other accessor passes the field through unchanged.
 */
package com.dordatia.g3.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RegisterBean implements Serializable {
    /**
     * AssignType.BY_MYSELF means the caller supplies id; LiteOrm will not create one, so setId
     * must run before a save.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String blockId;//寄存器组id
    private String type;//寄存器类别
    /**
     * Left without a modifier, so code in the same package can read or write it directly,
     * bypassing the accessors.
     */
    String registerId;
    private String name;//名称
    private String cnName;//名称中文
    private String units;//单位
    private String cnDescription;//描述中文
    private String enDescription;//描述英文
    /**
     * startAddrHex, endAddrHex, startAddr and endAddr are four independent fields. Nothing here
     * converts between hex text and decimal numbers, so they agree only if the writer keeps them
     * so.
     */
    private String startAddrHex;
    private String endAddrHex;
    private Integer startAddr;
    private Integer endAddr;
    private Integer size;//字节数
    private String rw;//读写
    private String deviceType;//设备类别
    private Integer scaleFactor;//小数点
    private List<Map<String, String>> enumValues;//枚举，bitset 的key
    private List<Map<String, Object>> valueRange;//枚举，bitset的 value
    private Double offset;//偏离值
    /**
     * One map of strings, not the list of maps used by NewRegisterBean.writeValues; code moving
     * data between the two must convert this field explicitly.
     */
    private Map<String, String> writeValues;
    /**
     * A number; fieldTagName is a separate text field that is not derived from it.
     */
    private Integer fieldTag;
    private String userId;
    /**
     * Read and write function codes come in text and Hex pairs that the bean stores separately
     * without cross-checking.
     */
    private String writeOne;
    private String writeOneHex;
    private String writeMultiple;
    private String writeMultipleHex;
    private String readOne;
    private String readOneHex;
    private String readMultiple;
    private String readMultipleHex;
    private String templateId;//模板id

    private Date updatedAt;
    /**
     * typeName and fieldTagName share registerId's package-private access and are null until set.
     */
    String typeName;
    String fieldTagName;
    private Integer rangeType;//寄存器范围
    private Integer regType;//寄存器类型

    /**
     * Yields "" when value is null or empty, so string calls on the result cannot fail on null;
     * the other getters may return null.
     */
    public String getValue() {
        return value != null && value.length() != 0 ? value : "";
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Placed below its accessors; Java does not require fields to precede the methods that use
     * them.
     */
    private String value;

    public String getReadOneHex() {
        return readOneHex;
    }

    public void setReadOneHex(String readOneHex) {
        this.readOneHex = readOneHex;
    }

    public String getReadMultipleHex() {
        return readMultipleHex;
    }

    public void setReadMultipleHex(String readMultipleHex) {
        this.readMultipleHex = readMultipleHex;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public Integer getRangeType() {
        return rangeType;
    }

    public void setRangeType(Integer rangeType) {
        this.rangeType = rangeType;
    }

    public String getWriteOneHex() {
        return writeOneHex;
    }

    public void setWriteOneHex(String writeOneHex) {
        this.writeOneHex = writeOneHex;
    }

    public String getWriteMultipleHex() {
        return writeMultipleHex;
    }

    public void setWriteMultipleHex(String writeMultipleHex) {
        this.writeMultipleHex = writeMultipleHex;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartAddrHex() {
        return startAddrHex;
    }

    public void setStartAddrHex(String startAddrHex) {
        this.startAddrHex = startAddrHex;
    }

    public String getEndAddrHex() {
        return endAddrHex;
    }

    public void setEndAddrHex(String endAddrHex) {
        this.endAddrHex = endAddrHex;
    }

    public Integer getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(Integer startAddr) {
        this.startAddr = startAddr;
    }

    public Integer getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(Integer endAddr) {
        this.endAddr = endAddr;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public Double getOffset() {
        return offset;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(Integer scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Hands out the stored list, not a copy, so callers share it with this bean.
     */
    public List<Map<String, String>> getEnumValues() {
        return enumValues;
    }

    public void setEnumValues(List<Map<String, String>> enumValues) {
        this.enumValues = enumValues;
    }

    /**
     * Entries map to Object, so each value's runtime type must be checked before a cast.
     */
    public List<Map<String, Object>> getValueRange() {
        return valueRange;
    }

    public void setValueRange(List<Map<String, Object>> valueRange) {
        this.valueRange = valueRange;
    }

    /**
     * Returns the map itself; putting entries into it alters this bean.
     */
    public Map<String, String> getWriteValues() {
        return writeValues;
    }

    /**
     * Keeps the caller's map by reference, so later edits made outside the bean are visible here.
     */
    public void setWriteValues(Map<String, String> writeValues) {
        this.writeValues = writeValues;
    }

    public String getEnDescription() {
        return enDescription;
    }

    public void setEnDescription(String enDescription) {
        this.enDescription = enDescription;
    }

    public String getCnDescription() {
        return cnDescription;
    }

    public void setCnDescription(String cnDescription) {
        this.cnDescription = cnDescription;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public Integer getFieldTag() {
        return fieldTag;
    }

    public void setFieldTag(Integer fieldTag) {
        this.fieldTag = fieldTag;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getReadOne() {
        return readOne;
    }

    public void setReadOne(String readOne) {
        this.readOne = readOne;
    }

    public String getReadMultiple() {
        return readMultiple;
    }

    public void setReadMultiple(String readMultiple) {
        this.readMultiple = readMultiple;
    }

    public String getWriteOne() {
        return writeOne;
    }

    public void setWriteOne(String writeOne) {
        this.writeOne = writeOne;
    }

    public String getWriteMultiple() {
        return writeMultiple;
    }

    public void setWriteMultiple(String writeMultiple) {
        this.writeMultiple = writeMultiple;
    }

    /**
     * Returns the mutable Date held by the bean; altering it changes the stored time.
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFieldTagName() {
        return fieldTagName;
    }

    public void setFieldTagName(String fieldTagName) {
        this.fieldTagName = fieldTagName;
    }

    public Integer getRegType() {
        return regType;
    }

    public void setRegType(Integer regType) {
        this.regType = regType;
    }
}
