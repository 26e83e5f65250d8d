/*
 * Describes one parameter entry with a field, title, unit and descriptions in two languages. The
 * String getters fall back to "" and getClick falls back to false. getDes and getValue pick a
 * description by the app language.
 */
package com.dordatia.g3.bean;

import com.dordatia.operator.common.CommonUtil;

import java.io.Serializable;

public class MySiteInfoAllDataParamsValueBean implements Serializable {
    /**
     * field : "LEDColor"
     * title : ""
     * unit : ""
     * description : ""
     * des : ""
     * click : false
     */

    private String field;
    private String title;
    private String unit;
    private String description;
    /**
     * English counterpart of description; getDes and getValue switch between the two.
     */
    private String descriptionEn;
    private String des;
    private Boolean isClick;

    /**
     * Returns description when CommonUtil.getLanguage() contains "zh" and descriptionEn otherwise,
     * so "zh_TW" gives description. It reads the raw fields, so it returns null when the chosen
     * one is unset. Its result comes from those two fields, not from des.
     */
    public String getDes() {
        boolean isZh = CommonUtil.getLanguage().contains("zh");
        if (isZh) {
            return description;
        } else {
            return descriptionEn;
        }
    }


    public String getTitle() {
        if (title != null && title.length() != 0) {
            return title;
        } else {
            return "";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null isClick reads as false.
     */
    public Boolean getClick() {
        if (isClick == null) {
            return false;
        } else {
            return isClick;
        }
    }

    public void setClick(Boolean click) {
        isClick = click;
    }

    /**
     * Makes the same language choice over the same fields as getDes, so both methods return the
     * same value for the same state.
     */
    public String getValue() {
        boolean isZh = CommonUtil.getLanguage().contains("zh");
        if (isZh) {
            return description;
        } else {
            return descriptionEn;
        }
    }

    public String getDescriptionEn() {
        if (descriptionEn != null && descriptionEn.length() != 0) {
            return descriptionEn;
        } else {
            return "";
        }
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getUnit() {
        if (unit != null && unit.length() != 0) {
            return unit;
        } else {
            return "";
        }
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getField() {
        if (field != null && field.length() != 0) {
            return field;
        } else {
            return "";
        }
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getDescription() {
        if (description != null && description.length() != 0) {
            return description;
        } else {
            return "";
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }


}
