/*
 * Holds a list of key entries, each with an integer key, a text form of the key and a text value.
 * Nothing links key to hex_key, so the two can disagree if they are set separately. The list stays
 * null until setKeys runs.
 */
package com.dordatia.operator.bean.ble;

import java.util.List;

public class GridCodeConfigBean {
    private List<KeysEntity> keys;

    public List<KeysEntity> getKeys() {
        return keys;
    }

    public void setKeys(List<KeysEntity> keys) {
        this.keys = keys;
    }

    public static class KeysEntity {

        private int key;
        private String hex_key;
        private String value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getHex_key() {
            return hex_key;
        }

        public void setHex_key(String hex_key) {
            this.hex_key = hex_key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
