package com.dordatia.operator.multitype;

import android.graphics.Color;

/**
 * Section title row for OptionTitleItemViewBinder, optionally with an "edit" label. The colours
 * are colour ints: dark grey text on a light grey band.
 */
public class OptionTitleItem {

    String title;
    boolean showEdit;
    private int backgroundColor = Color.rgb(0xF2, 0xF2, 0xF2);
    private int titlecolor = Color.rgb(0x66, 0x66, 0x66);

    public OptionTitleItem(String title, boolean showEdit) {
        this.title = title;
        this.showEdit = showEdit;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTitlecolor() {
        return titlecolor;
    }
}
