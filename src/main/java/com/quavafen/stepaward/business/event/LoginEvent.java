/*
 * Immutable event carrying one flag, fixed at construction, that tells the two posting cases
 * apart.
 */
package com.quavafen.stepaward.business.event;

/**
 * Posted (sticky) when a logged-in user starts the app, or after a login.
 */
public class LoginEvent {

    private final boolean fromLogin;

    public LoginEvent(boolean fromLogin) {
        this.fromLogin = fromLogin;
    }

    public boolean isFromLogin() {
        return fromLogin;
    }
}
