/*
 * Immutable tile data: all three values are fixed at construction and only read afterwards.
 */
package com.obraren.sociallib.bean;

/**
 * A hot-topic tile: title, background picture and the web page it opens.
 */
public class SportCircleItem {

    private final String title;
    /**
     * An Android resource id, not a loaded image. A null title or html is stored as given.
     */
    private final int backgroundResId;
    private final String html;

    public SportCircleItem(String title, int backgroundResId, String html) {
        this.title = title;
        this.backgroundResId = backgroundResId;
        this.html = html;
    }

    public String getTitle() {
        return title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public String getHtml() {
        return html;
    }
}
