/*
 * Immutable event holding one state code. The constants name the two codes defined here, and any
 * other int is stored as given.
 */
package com.quavafen.stepaward.business.event;

/**
 * Posted when the login state changes; {@link #LOGGED_OUT} after a logout.
 */
public class LoginStateEvent {

    public static final int LOGGED_IN = 1;
    public static final int LOGGED_OUT = 4;

    private final int state;

    public LoginStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
