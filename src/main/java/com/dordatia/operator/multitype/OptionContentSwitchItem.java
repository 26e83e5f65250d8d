package com.dordatia.operator.multitype;

/**
 * Row model for OptionContentSwitchItemViewBinder: a label (the alias, or the key when the alias
 * is empty) with an on/off switch and an optional trailing arrow. A row that is not enabled shows
 * its state but ignores taps.
 */
public class OptionContentSwitchItem {

    String key;
    String alias;
    boolean selected;
    boolean showRightArrow;
    boolean enable = true;

    /**
     * @param key            键
     * @param alias          别名
     * @param selected       开关是否打开
     * @param showRightArrow 是否显示右箭头
     */
    public OptionContentSwitchItem(String key, String alias, boolean selected, boolean showRightArrow) {
        this.key = key;
        this.alias = alias;
        this.selected = selected;
        this.showRightArrow = showRightArrow;
    }

    public String getKey() {
        return key;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public boolean isEnable() {
        return enable;
    }
}
