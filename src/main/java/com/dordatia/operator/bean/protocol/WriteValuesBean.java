/*
 * Holds one selectable write choice: a name, an English name and a value string. Every getter
 * turns null or empty into an empty string. getName() picks the Chinese or English name through
 * CommonUtil.languageIsChinese().
 */
package com.dordatia.operator.bean.protocol;

import com.dordatia.operator.common.CommonUtil;

import java.io.Serializable;

public class WriteValuesBean implements Serializable {


    /**
     * name : key1
     * enName : map1
     * value :
     */

    private String name;
    private String enName;
    private String value;

    public String getName() {
        // The language decides the field first, and then that field alone is defaulted. A Chinese
        // user with an empty name gets "" even when enName is set; there is no fallback to the
        // other language.
        return CommonUtil.languageIsChinese() ? (name == null || name.length() == 0) ? "" : name : (enName == null || enName.length() == 0) ? "" : enName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return (enName == null || enName.length() == 0) ? "" : enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getValue() {
        // A missing value reads as "", so callers never receive null here.
        return (value == null || value.length() == 0) ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
