/*
 * Describes one entry of a configurable list: text fields (key, name, value, title), a styled
 * SpannableStringBuilder alternative to value, three int codes (type, id, nameType) and three
 * Boolean flags. Getters for name, value and title turn null or empty into "", and the flag
 * getters turn null into false. key and valueTwo are returned raw and may be null.
 * ScanDaisyChainBean groups these entries under a title.
 */
package com.dordatia.operator.bean;

import android.text.SpannableStringBuilder;

public class NewConfigFlexGatewayIndexBean {
    private String key;
    private String name;
    private String value;
    private SpannableStringBuilder valueTwo;
    /**
     * type, id and nameType are primitives, so an unset value reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int type;
    private Boolean isScan;
    private String title;
    private int id;
    private int nameType;
    private Boolean isShow;
    private Boolean isIndexScan;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public SpannableStringBuilder getValueTwo() {
        return valueTwo;
    }

    public void setValueTwo(SpannableStringBuilder valueTwo) {
        this.valueTwo = valueTwo;
    }

    /**
     * A null flag reads as false, so null, true and false collapse to two states on read; getShow
     * and getScan do the same.
     */
    public Boolean getIndexScan() {
        if(isIndexScan == null){
            return false;
        }
        return isIndexScan;
    }

    public void setIndexScan(Boolean indexScan) {
        isIndexScan = indexScan;
    }

    public Boolean getShow() {
        if(isShow == null){
            return false;
        }
        return isShow;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public String getName() {
        if(name == null || name.length() == 0 ){
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        if(value == null|| value.length() == 0){
            return "";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getScan() {
        if(isScan == null){
            return false;
        }
        return isScan;
    }

    public void setScan(Boolean scan) {
        isScan = scan;
    }

    public String getTitle() {
        if(title == null || title.length()== 0){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNameType() {
        return nameType;
    }

    public void setNameType(int nameType) {
        this.nameType = nameType;
    }

    /**
     * Prints the raw fields rather than the getter results, so unset strings and flags appear as
     * null here even though the getters would give "" or false.
     */
    @Override
    public String toString() {
        return "NewConfigFlexGatewayIndexBean{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", valueTwo=" + valueTwo +
                ", type=" + type +
                ", isScan=" + isScan +
                ", title='" + title + '\'' +
                ", id=" + id +
                ", nameType=" + nameType +
                ", isShow=" + isShow +
                ", isIndexScan=" + isIndexScan +
                '}';
    }
}
