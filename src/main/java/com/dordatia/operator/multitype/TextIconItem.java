package com.dordatia.operator.multitype;

/**
 * Row model for TextIconItemViewBinder: a title and its Font Awesome icon.
 */
public class TextIconItem {
    private String title;
    private String tvIcon;

    public TextIconItem(String title, String tvIcon) {
        this.title = title;
        this.tvIcon = tvIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getTvIcon() {
        return tvIcon;
    }
}
