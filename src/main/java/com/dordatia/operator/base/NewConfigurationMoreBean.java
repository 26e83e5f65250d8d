/*
 * Holds one detail entry made of key, name, alias and value strings. Each getter turns a null or
 * empty field into "", so readers never receive null, while the setters store whatever they are
 * given.
 */
package com.dordatia.operator.base;

/**
 * description: 新参数配置 -- 详情数据 bean
 */

public class NewConfigurationMoreBean {
    /**
     * These fields stay null until their setters run; only the getters substitute "".
     */
    private String key;
    private String name; // Name
    private String alias;
    private String value;

    public String getKey() {
        return null == key || 0 == key.length() ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAlias() {
        return null == alias || 0 == alias.length() ? "" : alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return null == name || 0 == name.length() ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return null == value || 0 == value.length() ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
