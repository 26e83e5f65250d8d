package com.dordatia.operator.multitype;

/**
 * Row model for SelectedableTextViewViewBinder: a text that can be the selected one of a list,
 * optionally with a trailing arrow.
 */
public class SelectedableTextView {

    private String title;
    private boolean selected;
    private boolean showArrow;

    public SelectedableTextView(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowArrow() {
        return showArrow;
    }
}
