package com.dordatia.operator.multitype;

/**
 * Row model for OptionContentButtonViewBinder: a title and a content, optionally with a button.
 */
public class OptionItemButton {
    String title;
    String content;
    boolean isButton;

    public OptionItemButton(String title, String content, boolean isButton) {
        this.title = title;
        this.content = content;
        this.isButton = isButton;
    }
}
