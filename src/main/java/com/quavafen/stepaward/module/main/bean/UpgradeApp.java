package com.quavafen.stepaward.module.main.bean;

/**
 * A newer version of the app: its name, code and notes.
 */
public class UpgradeApp {

    private String versionName;
    private int versionCode;
    private String content;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
