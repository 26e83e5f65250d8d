/*
 * Holds a single clear value taken from a key/value pair. KeyForGet has no constants, so
 * getAllAttrs always returns an empty list. setKeyInfos accepts only the key name clear.
 */
package com.dordatia.operator.util.linkitanalysis.other;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class History {
    String clear;
    public String getClear() {
        return clear;
    }
    public void setClear(String clear) {
        this.clear = clear;
    }
    public enum KeyForGet {

    }
    public List<String> getAllAttrs() {
        List<String> attrKeyList = new ArrayList<>();
        for (int i = 0; i < KeyForGet.values().length; i++) {
            attrKeyList.add(KeyForGet.values()[i].name());
        }
        return attrKeyList;
    }
    public enum KeyName {
        clear
    }
    public void setKeyInfos(String keyName, String keyValues) {
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(keyValues)) return;
        // Any name other than clear makes valueOf throw IllegalArgumentException, which is not
        // caught here. An empty name or value has already returned early.
        KeyName key = KeyName.valueOf(keyName);
        switch (key) {
            case clear:
                setClear(keyValues);
                break;
        }
    }
}
