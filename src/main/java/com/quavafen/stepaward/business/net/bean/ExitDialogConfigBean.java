/*
 * Holds one parsed flag, readable only through isShow.
 */
package com.quavafen.stepaward.business.net.bean;

/**
 * The exit-dialog AB config.
 */
public class ExitDialogConfigBean {

    private boolean show;

    public boolean isShow() {
        return show;
    }
}
