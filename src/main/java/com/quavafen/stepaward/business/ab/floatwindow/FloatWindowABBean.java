/*
 * Holds the floating-window AB result as parsed from the server; both fields are only read,
 * through the getters.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

/**
 * The floating-window AB config: whether this user's group gets the money float, and how often.
 */
public class FloatWindowABBean {

    private boolean show;
    private int times;

    public boolean isShow() {
        return show;
    }

    public int getTimes() {
        return times;
    }
}
