/*
 * Holds an available app update. The main screen's upgrade dialog shows versionName in its title
 * and content as its message.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * A newer version of the app: its name and notes.
 */
public class UpgradeApp {

    private String versionName;
    private String content;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
