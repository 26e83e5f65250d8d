package com.dordatia.operator.multitype;

/**
 * Row model for ButtonItemViewBinder: a button with its text.
 */
public class ButtonItem {
    private String content;

    public ButtonItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
