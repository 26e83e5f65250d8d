/*
 * Immutable holder of title, content and time strings, set only in the constructor. time is kept
 * as text and never parsed.
 */
package com.dordatia.operator.multitype;

/**
 * Row model for InstallationItemViewBinder: one installation step with its time.
 */
public class InstallationItem {
    private String title;
    private String content;
    private String time;

    public InstallationItem(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
