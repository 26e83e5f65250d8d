package com.dordatia.operator.multitype;

/**
 * Row model for OptionContentEditItemViewBinder: an editable value with its label (the alias, or the key when the alias is empty); hint shows the value as a hint.
 */
public class OptionContentEditItem {
    private String key;
    private String alias;
    private String value;
    private boolean hint;

    public OptionContentEditItem(String key, String alias, String value, boolean hint) {
        this.key = key;
        this.alias = alias;
        this.value = value;
        this.hint = hint;
    }

    public String getKey() {
        return key;
    }

    public String getAlias() {
        return alias;
    }

    public String getValue() {
        return value;
    }

    public boolean isHint() {
        return hint;
    }
}
