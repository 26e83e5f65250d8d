/*
 * Plain mutable model for one key/value row, read by OptionContentItemViewBinder each time a row
 * is bound. The constructors differ only in which fields they fill. Anything not passed keeps its
 * default: key and backgroundDrawable null, the delete-icon and child flags false, and the key
 * colour black. Setters change the object in place; the binder picks up the new values on its next
 * bind of that row.
 */
package com.dordatia.operator.multitype;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class OptionContentItem {

    String alias;
    String key;
    String value;
    boolean showRightArrow;
    /**
     * The binder checks this only when showRightArrow is false, so the arrow takes precedence if
     * both are true.
     */
    boolean showDeleteIcon = false;
    /**
     * When true the binder gives the label a left margin, indenting it under its parent row.
     */
    boolean isChildItem = false;


    /**
     * Passed straight to setTextColor by the binder, so it is a packed ARGB colour, not a resource
     * id.
     */
    private int mKeyColor = Color.BLACK;
    Drawable backgroundDrawable;


    /**
     * @param alias          别名
     * @param value          数值
     * @param showRightArrow 是否显示右箭头
     */
    public OptionContentItem(String alias, String value, boolean showRightArrow) {
        this.alias = alias;
        this.value = value;
        this.showRightArrow = showRightArrow;

    }

    /**
     * @param key            键
     * @param alias          别名
     * @param value          数值
     * @param showRightArrow 是否显示右箭头
     */
    public OptionContentItem(String key, String alias, String value, boolean showRightArrow) {
        this.alias = alias;
        this.key = key;
        this.value = value;
        this.showRightArrow = showRightArrow;

    }



    /**
     * @param key            键
     * @param alias          别名
     * @param value          数值
     * @param showRightArrow 是否显示右箭头
     * @param isChildItem    是否为子项，设置为子项，那么别名前面有缩进，显示的更加层级分明
     */
    public OptionContentItem(String key, String alias, String value, boolean showRightArrow, boolean isChildItem) {
        this.alias = alias;
        this.key = key;
        this.value = value;
        this.showRightArrow = showRightArrow;
        this.isChildItem = isChildItem;

    }

    /**
     * @param key                键
     * @param alias              别名
     * @param value              数值
     * @param showRightArrow     是否显示右箭头
     * @param isChildItem        是否为子项，设置为子项，那么别名前面有缩进，显示的更加层级分明
     * @param backgroundDrawable 背景图
     */
    public OptionContentItem(String key, String alias, String value,
                             boolean showRightArrow, boolean isChildItem, Drawable backgroundDrawable) {
        this.alias = alias;
        this.key = key;
        this.value = value;
        this.showRightArrow = showRightArrow;
        this.isChildItem = isChildItem;
        this.backgroundDrawable = backgroundDrawable;

    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public boolean isChildItem() {
        return isChildItem;
    }

    public void setChildItem(boolean childItem) {
        isChildItem = childItem;
    }

    /**
     * Expects a colour value such as Color.RED; a resource id passed here would be drawn as a raw
     * colour number.
     */
    public void setKeyColor(int color){
        this.mKeyColor = color;
    }

    public int getKeyColor(){
        return this.mKeyColor;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }
}
