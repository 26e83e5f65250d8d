package com.dordatia.operator.multitype;

/**
 * Row model for SquareRegisterItemViewBinder: a register shown as a square tile, its title and content.
 */
public class SquareRegisterItem {
    private String title;
    private String content;

    public SquareRegisterItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
