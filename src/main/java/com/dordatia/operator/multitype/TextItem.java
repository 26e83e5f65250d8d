package com.dordatia.operator.multitype;

/**
 * Row model for TextItemViewBinder: one line of text.
 */
public class TextItem {

    String title;

    public TextItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
