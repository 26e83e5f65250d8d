/*
 * Describes one chart series: display names in two languages, field, unit, location id and a Gson
 * JsonObject of data points. The String getters return "" when unset, and getData returns a fresh
 * empty JsonObject. getShowName picks name or nameEn by the app language.
 */
package com.dordatia.g3.bean;

import com.dordatia.operator.common.CommonUtil;
import com.google.gson.JsonObject;

public class MySiteInfoChartParamsItemBean {
    public String getName() {
        if (name != null && name.length() != 0) {
            return name;
        } else {
            return "";
        }
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * A null data field yields a new JsonObject on each call that is not stored, so properties
     * added to it are dropped. Set the object with setData first.
     */
    public JsonObject getData() {
        if (data == null) {
            return new JsonObject();
        } else {
            return data;
        }
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public String getNameEn() {
        if (nameEn != null && nameEn.length() != 0) {
            return nameEn;
        } else {
            return "";
        }
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    /**
     * Returns name if CommonUtil.getLanguage() contains "zh", else nameEn. It reads the raw
     * fields, so the result may be null, whereas getName and getNameEn never are.
     */
    public String getShowName() {
        boolean isZh = CommonUtil.getLanguage().contains("zh");
        if (isZh) {
            return name;
        } else {
            return nameEn;
        }
    }

    /**
     * name : Temperature
     * field : Temperature
     * unit : °C
     * data : {30:34.20999999999999,40:54.82,90:4.97,100:3.44,110:33.18}
     */
    private String name;
    private String nameEn;
    private String field;
    private String locationId;
    private String unit;
    /**
     * Keyed data points as received. Each value is a Gson JsonElement that the caller reads and
     * converts per key.
     */
    private JsonObject data;

    public String getLocationId() {
        if (locationId != null && locationId.length() != 0) {
            return locationId;
        } else {
            return "";
        }
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

}
