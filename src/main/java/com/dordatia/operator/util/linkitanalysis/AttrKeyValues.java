/*
 * Plain holder for one attribute: its key name, a list of value names, and a map from a value to
 * that value's own attribute list. The collections start empty rather than null. Getters return
 * the live collections, and setters replace them by reference.
 */
package com.dordatia.operator.util.linkitanalysis;

import java.util.ArrayList;
import java.util.HashMap;

public class AttrKeyValues {

    // 属性
    String keyName;
    // 属性值
    ArrayList<String> valueName = new ArrayList<>();
    //属性值属性
    HashMap<String, ArrayList<String>> valueAttrs = new HashMap<>();

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public ArrayList<String> getValueName() {
        return valueName;
    }

    public void setValueName(ArrayList<String> valueName) {
        this.valueName = valueName;
    }

    public HashMap<String, ArrayList<String>> getValueAttrs() {
        return valueAttrs;
    }

    public void setValueAttrs(HashMap<String, ArrayList<String>> valueAttrs) {
        this.valueAttrs = valueAttrs;
    }
}
