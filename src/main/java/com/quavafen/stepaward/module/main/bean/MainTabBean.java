/*
 * Holds one tab of the main screen's config, filled through setters. MainActivity matches it to a
 * fragment by id and title, reads the title for the tab label, and treats type 4 as an ad tab.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * One tab of the main screen: type (1 native page by id, 2 web page, 4 ad launch), its id,
 * url, title, position and the launch message of an ad tab (style).
 */
public class MainTabBean {

    /**
     * Only the value 4 is checked on the main screen, where it starts the tab's ad.
     */
    private int type;
    private int id;
    private String url;
    private String title;
    /**
     * The tab's position in the config.
     */
    private int index;
    /**
     * Passed on with the bean when an ad tab is launched.
     */
    private String style;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
