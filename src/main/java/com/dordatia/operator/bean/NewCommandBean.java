/*
 * Carries three strings fixed at construction; there are no setters, and each getter turns null or
 * empty into "".
 */
package com.dordatia.operator.bean;

public class NewCommandBean {
    private String key;
    private String second;
    private String value;

    /**
     * Arguments are taken in the order key, second, value and stored as given, including null.
     */
    public NewCommandBean(String key, String second, String value) {
        this.key = key;
        this.second = second;
        this.value = value;
    }

    public String getSecond() {
        if(second == null || second.length() == 0){
            return "";
        }
        return second;
    }

    public String getKey() {
        if(key == null || key.length() == 0){
            return "";
        }
        return key;
    }

    public String getValue() {
        if(value == null || value.length() == 0){
            return "";
        }
        return value;
    }
}
