/*
 * Holds the list of key entries; the list is null until setKeys is called.
 */
package com.dordatia.operator.bean;

import java.util.List;

/**
 * Parsed from the asset gridCodeConfig.json.
 */
public class ModbusConfigBean {
    private List<KeysEntity> keys;

    public List<KeysEntity> getKeys() {
        return keys;
    }

    public void setKeys(List<KeysEntity> keys) {
        this.keys = keys;
    }

    /**
     * Declares no fields, so each key entry carries no data through this type.
     */
    public static class KeysEntity {
    }
}
