/*
 * Models one device register for reading, display and writing. It holds the address range in
 * decimal and hex, read and write command strings, size, scaling, units, value ranges, enum
 * values, bit meanings, options and owner/shared permission flags. It also carries UI state such
 * as the current value, the changed flag and the error flag. Nested Range, EnumValue, BitValueBean
 * and OptionsBean types hold the per-register lists. Several getters swap null for a default
 * (empty string, false, "0" or a fresh empty list), and name getters choose Chinese or English
 * text through CommonUtil.languageIsChinese(). equals and hashCode use startAddr alone.
 */
package com.dordatia.operator.bean.protocol;

import com.dordatia.operator.common.CommonUtil;
import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/***
 * 寄存器对象
 */

public class RegisterBean implements Serializable {

    /**
     * BY_MYSELF tells LiteOrm that the key is supplied by the code rather than generated, so id
     * must be set before the bean is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String blockId;
    private String type;//寄存器类型
    private Integer fieldTag;
    /**
     * No code here keeps the hex address strings in step with startAddr and endAddr; each pair is
     * set separately.
     */
    private String startAddrHex;

    private String endAddrHex;

    /**
     * The only field used by equals and hashCode. Changing it while the bean sits in a HashSet or
     * HashMap leaves it filed under the old hash.
     */
    private Integer startAddr;

    private Integer endAddr;

    private Integer size;

    private String rw;

    private String name;

    private String cnName;

    private Double offset;

    private String units;
    private Integer scaleFactor;
    private String deviceType;
    private List<Range> valueRange;
    private List<EnumValue> enumValues;

    private String enDescription;
    private String cnDescription;

    private ArrayList<WriteValuesBean> writeValues;
    private Integer regType;//寄存器类型
    private Integer rangeType; //范围类型
    private String userId;
    private String templateId;
    /**
     * Package-private with no modifier, so other classes in this package can read and write it
     * directly, bypassing the accessors.
     */
    String registerId;
    private String readOne;
    private String readMultiple;
    private String writeOne;
    private String writeMultiple;
    private String readOneHex;
    private String readMultipleHex;
    private String writeOneHex;
    private String writeMultipleHex;
    /**
     * Also package-private, like fieldTagName on the next line.
     */
    String typeName;
    String fieldTagName;
    private Date updatedAt;
    private boolean primaryAuthority;//是否对此数据有主人权限
    private boolean secondaryAuthority;//是否对此数据有副人权限
    private String secondaryAuthorityRW;//副人权限 是读还是写
    /**
     * A boxed Boolean that may be null. getShare() reports null as false.
     */
    private Boolean share;
    private ArrayList<Integer> index;//当前寄存器是 合并寄存器的某个寄存器 根据FromJson设置
    private String value;//数值
    /**
     * A boxed Boolean. getChange() reports null as false, so a value that was never touched reads
     * as not selected.
     */
    private Boolean isChange;//数值是否被选中
    private Boolean isError;//数值改变是否合法
    private String valueColor;


    private int analyzeType;//0是不解析
    private String pid;//协议id
    private String groupId;//组ID 若是合并指令
    private String appFieldTagName;//app自定义拼接
    /**
     * Also written by setUnits(). A call to setUnits() after setFormattedUnit() therefore replaces
     * the formatted text with the raw units.
     */
    private String formattedUnit;
    private int relyDataType;//依赖数据,0是不依赖  1代表板类型寄存器
    private int transpositionType;
    private List<BitValueBean> bitValue;//位对应的值，就是在位寄存器时候要用到的
    private String valueOfEnumIndex;
    private List<OptionsBean> options;

    /**
     * 第一位为最低位，计数从0开始。
     * 比如第0位值1，代表1kW，假如寄存器值为89。对应将 89 转为2进制为 01011001。
     * 此时最低位为1，就表示74H位开关显示值为 1*1W = 1W。
     * 通过判断位判断寄存器值
     */
    public static class BitValueBean implements Serializable {
        /**
         * Kept as text like the other members. Nothing in this class parses it into a number.
         */
        private String bit;
        /**
         * Fixes the JSON key to "value" for Gson whatever the field is called. The same applies to
         * "name" below.
         */
        @SerializedName("value")
        private String value;
        @SerializedName("name")
        private String name;
        private String enName;

        /**
         * Returns the raw Chinese or English field with no empty-string default, so a missing
         * translation yields null.
         */
        public String getNameOfCurrentLanguage() {
            if (CommonUtil.languageIsChinese()) {
                return name;
            } else {
                return enName;
            }
        }


        public String getBit() {
            return bit;
        }

        public void setBit(String bit) {
            this.bit = bit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }
    }

    /**
     * 1-06-00-2A key:1061
     */
    public static class OptionsBean implements Serializable {
        private String address;
        private String value;
        /**
         * The spelling feild is used by the getter and setter as well.
         */
        private String feild;

        public String getFeild() {
            return feild;
        }

        public void setFeild(String feild) {
            this.feild = feild;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public int getTranspositionType() {
        return transpositionType;
    }

    public void setTranspositionType(int transpositionType) {
    }

    /**
     * Holds whatever was last set, either directly here or as a side effect of setUnits().
     */
    public String getFormattedUnit() {
        return formattedUnit;
    }

    public void setFormattedUnit(String formattedUnit) {
        this.formattedUnit = formattedUnit;
    }

    public String getAppFieldTagName() {
        return appFieldTagName;
    }

    public void setAppFieldTagName(String appFieldTagName) {
        this.appFieldTagName = appFieldTagName;
    }


    public String getSecondaryAuthorityRW() {
        return secondaryAuthorityRW;
    }

    public void setSecondaryAuthorityRW(String secondaryAuthorityRW) {
        this.secondaryAuthorityRW = secondaryAuthorityRW;
    }


    /**
     * Declared among the methods but is an ordinary instance field. It holds the value before
     * conversion, alongside value.
     */
    private String originalValue;//原始值，没有转为uint8的那种值

    public String getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public int getAnalyzeType() {
        return analyzeType;
    }

    public void setAnalyzeType(int analyzeType) {
        this.analyzeType = analyzeType;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getRelyDataType() {
        return relyDataType;
    }

    public void setRelyDataType(int relyDataType) {
        this.relyDataType = relyDataType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Always returns the raw name field, whereas getName() returns cnName when the language is
     * Chinese.
     */
    public String getUsName() {
        return name;
    }

    public String getValueColor() {
        // Null or empty colour text is reported as "0", so callers always get a non-empty string.
        return (valueColor == null || valueColor.length() == 0) ? "0" : valueColor;
    }

    public void setValueColor(String valueColor) {
        this.valueColor = valueColor;
    }

    /**
     * Turns a null flag into false. The result is still boxed as Boolean.
     */
    public Boolean getError() {
        return isError == null ? false : isError;
    }

    public void setError(Boolean error) {
        isError = error;
    }

    public Boolean getChange() {
        return isChange == null ? false : isChange;
    }

    public void setChange(Boolean change) {
        isChange = change;
    }

    /**
     * Unlike getName(), which returns cnName raw, this getter never returns null.
     */
    public String getCnName() {
        return (cnName == null || cnName.length() == 0) ? "" : cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A missing value reads as "". Callers cannot tell a value that was never set from one set to
     * "".
     */
    public String getValue() {
        return (value == null || value.length() == 0) ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<Integer> getIndex() {
        // When index is null, a new empty list is returned but not stored. Items added to that
        // list are lost, so use setIndex() to attach one.
        return index == null ? new ArrayList<>() : index;
    }

    public void setIndex(ArrayList<Integer> index) {
        this.index = index;
    }

    public Boolean getShare() {
        return share == null ? false : share;
    }

    public void setShare(Boolean share) {
        this.share = share;
    }

    /**
     * A primitive boolean, so the flag defaults to false. isSecondaryAuthority() below behaves the
     * same way.
     */
    public boolean isPrimaryAuthority() {
        return primaryAuthority;
    }

    public void setPrimaryAuthority(boolean primaryAuthority) {
        this.primaryAuthority = primaryAuthority;
    }

    public boolean isSecondaryAuthority() {
        return secondaryAuthority;
    }

    public void setSecondaryAuthority(boolean secondaryAuthority) {
        this.secondaryAuthority = secondaryAuthority;
    }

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
        // Writes formattedUnit as well as units, so setting units resets any formatting applied
        // earlier.
        formattedUnit = units;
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
        // When the language is Chinese, cnName is returned raw and may be null. Otherwise the raw
        // name field is returned.
        if (CommonUtil.languageIsChinese()) {
            return cnName;
        } else {
            return name;
        }
    }

    public List<Range> getValueRange() {
        return valueRange;
    }

    public void setValueRange(List<Range> valueRange) {
        this.valueRange = valueRange;
    }

    public List<EnumValue> getEnumValues() {
        return enumValues;
    }

    public void setEnumValues(List<EnumValue> enumValues) {
        this.enumValues = enumValues;
    }


    public ArrayList<WriteValuesBean> getWriteValues() {
        // Same behaviour as getIndex(): a null list yields a fresh empty list that is not kept in
        // the bean.
        return writeValues == null ? new ArrayList<>() : writeValues;
    }

    public void setWriteValues(ArrayList<WriteValuesBean> writeValues) {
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

    public String getValueOfEnumIndex() {
        return valueOfEnumIndex;
    }

    public void setValueOfEnumIndex(String valueOfEnumIndex) {
        this.valueOfEnumIndex = valueOfEnumIndex;
    }

    public List<BitValueBean> getBitValue() {
        return bitValue;
    }

    public void setBitValue(List<BitValueBean> bitValue) {
        this.bitValue = bitValue;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }


    /**
     * Holds one allowed range. minValue and maxValue start at 0 when they are not set. The
     * temporary bounds start at Float.MIN_VALUE and Float.MAX_VALUE. Float.MIN_VALUE is the
     * smallest positive float, about 1.4e-45, not the most negative value, so any value of zero or
     * below falls under the default temporary minimum.
     */
    public static class Range implements Serializable {
        private float minValue;
        private float maxValue;
        private float tempMinValue = Float.MIN_VALUE;
        private float tempMaxValue = Float.MAX_VALUE;

        public float getMinValue() {
            return minValue;
        }

        public void setMinValue(float minValue) {
            this.minValue = minValue;
        }

        public float getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(float maxValue) {
            this.maxValue = maxValue;
        }

        public float getTempMinValue() {
            return tempMinValue;
        }

        public void setTempMinValue(float tempMinValue) {
            this.tempMinValue = tempMinValue;
        }

        public float getTempMaxValue() {
            return tempMaxValue;
        }

        public void setTempMaxValue(float tempMaxValue) {
            this.tempMaxValue = tempMaxValue;
        }

    }

    /**
     * One named choice for an enum register. Only the value and the sure flag have setters here.
     */
    public static class EnumValue implements Serializable {
        private String name;
        private String value;
        private String enName;
        private Boolean isSure;

        /**
         * A null sure flag is reported as false.
         */
        public Boolean getSure() {
            return isSure == null ? false : isSure;
        }

        public void setSure(Boolean sure) {
            isSure = sure;
        }

        /**
         * Returns the raw Chinese or English name with no empty-string default, so it may be null.
         */
        public String getName() {
            if (CommonUtil.languageIsChinese()) {
                return name;
            } else {
                return enName;
            }
        }

        /**
         * A null or empty value becomes "".
         */
        public String getValue() {
            return (value == null || value.length() == 0) ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * getClass() is compared rather than instanceof, so a subclass instance never equals a plain
     * RegisterBean. Beyond that, two beans are equal whenever their startAddr values match,
     * whatever their other fields hold. Two beans whose startAddr are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RegisterBean that = (RegisterBean) o;
        return Objects.equals(startAddr, that.startAddr);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing startAddr alone. A null startAddr hashes to 31, because
        // Objects.hash of a single null gives 31 * 1 + 0.
        return Objects.hash(startAddr);
    }

    @Override
    public String toString() {
        // Prints the raw fields, so nulls show as "null" rather than the getter defaults.
        // secondaryAuthorityRW, analyzeType, pid, groupId, formattedUnit, bitValue, options and
        // originalValue are among the fields left out.
        return "RegisterBean{" +
                "id='" + id + '\'' +
                ", blockId='" + blockId + '\'' +
                ", type='" + type + '\'' +
                ", fieldTag=" + fieldTag +
                ", startAddrHex='" + startAddrHex + '\'' +
                ", endAddrHex='" + endAddrHex + '\'' +
                ", startAddr=" + startAddr +
                ", endAddr=" + endAddr +
                ", size=" + size +
                ", rw='" + rw + '\'' +
                ", name='" + name + '\'' +
                ", cnName='" + cnName + '\'' +
                ", offset=" + offset +
                ", units='" + units + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", scaleFactor=" + scaleFactor +
                ", enumValues=" + enumValues +
                ", valueRange=" + valueRange +
                ", writeValues=" + writeValues +
                ", enDescription='" + enDescription + '\'' +
                ", cnDescription='" + cnDescription + '\'' +
                ", regType=" + regType +
                ", rangeType=" + rangeType +
                ", userId='" + userId + '\'' +
                ", templateId='" + templateId + '\'' +
                ", readOne='" + readOne + '\'' +
                ", readMultiple='" + readMultiple + '\'' +
                ", writeOne='" + writeOne + '\'' +
                ", writeMultiple='" + writeMultiple + '\'' +
                ", readOneHex='" + readOneHex + '\'' +
                ", readMultipleHex='" + readMultipleHex + '\'' +
                ", writeOneHex='" + writeOneHex + '\'' +
                ", writeMultipleHex='" + writeMultipleHex + '\'' +
                ", typeName='" + typeName + '\'' +
                ", fieldTagName='" + fieldTagName + '\'' +
                ", registerId='" + registerId + '\'' +
                ", updatedAt=" + updatedAt +
                ", primaryAuthority=" + primaryAuthority +
                ", secondaryAuthority=" + secondaryAuthority +
                ", share=" + share +
                ", index=" + index +
                ", value='" + value + '\'' +
                ", isChange=" + isChange +
                ", isError=" + isError +
                ", valueColor='" + valueColor + '\'' +
                '}';
    }
}
