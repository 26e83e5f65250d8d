/*
 * Mutable model for one option row, read by OptionContentItemViewBinder on every bind. The alias
 * is shown when non-empty, otherwise the key. The arrow flag outranks the delete-icon flag. A key
 * color of -1 and a null background mean the layout defaults. Changes to a field show only after
 * the row is bound again.
 */
package com.dordatia.g3.multitype;

import android.graphics.drawable.Drawable;

public class OptionContentItem {

    /**
     * The fields are package-private, so classes in this package can set them without the setters.
     */
    String key;
    String value;
    String alias;
    boolean showRightArrow;
    boolean showDeleteIcon = false;
    boolean isChildItem = false;
    /**
     * -1 means no override. Colors are ARGB ints, so -1 equals opaque white (0xFFFFFFFF), and
     * white is read as "use the default color".
     */
    private int mKeyColor = -1;
    Drawable backgroundDrawable;

    /**
     * key stays null here, so the row label depends on alias being non-empty.
     */
    public OptionContentItem(String alias, String value, boolean showRightArrow) {
        this.alias = alias;
        this.value = value;
        this.showRightArrow = showRightArrow;
    }

    public OptionContentItem(String key, String alias, String value, boolean showRightArrow) {
        this.alias = alias;
        this.key = key;
        this.value = value;
        this.showRightArrow = showRightArrow;
    }

    public OptionContentItem(String key, String alias, String value, boolean showRightArrow, boolean isChildItem) {
        this.alias = alias;
        this.key = key;
        this.value = value;
        this.showRightArrow = showRightArrow;
        this.isChildItem = isChildItem;
    }


    /**
     * The background is applied as-is on bind, in place of the default ripple.
     */
    public OptionContentItem(String key, String alias, String value, boolean showRightArrow, boolean isChildItem, Drawable background) {
        this.alias = alias;
        this.key = key;
        this.value = value;
        this.showRightArrow = showRightArrow;
        this.isChildItem = isChildItem;
        this.backgroundDrawable = background;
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

    public void setKeyColor(int color) {
        mKeyColor = color;
    }

    public int getKeyColor() {
        return mKeyColor;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }
}
