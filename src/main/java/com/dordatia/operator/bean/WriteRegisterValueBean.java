/*
 * Carries a value to write to a register, the unit to show with it and a flag for whether the
 * write result should be shown.
 */
package com.dordatia.operator.bean;

import android.text.TextUtils;

import com.dordatia.operator.bean.protocol.RegisterBean;

public class WriteRegisterValueBean {
    //设置的值
    String value;
    //单位
    String unit = "";
    //是否需要显示设置值写入值是否成功
    boolean needShowSettingValue = false;

    public WriteRegisterValueBean(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Reads the unit from mRegisterBean, which must not be null; null, empty, or "N/A" after
     * trimming give "", so " N/A " becomes "", while " V " is kept untrimmed.
     */
    public void setUnit(RegisterBean mRegisterBean) {
        String units = mRegisterBean.getUnits();
        if (TextUtils.isEmpty(units) || "N/A".equals(units.trim())) {
            unit = "";
        } else {
            this.unit = units;
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isNeedShowSettingValue() {
        return needShowSettingValue;
    }

    public void setNeedShowSettingValue(boolean needShowSettingValue) {
        this.needShowSettingValue = needShowSettingValue;
    }
}
