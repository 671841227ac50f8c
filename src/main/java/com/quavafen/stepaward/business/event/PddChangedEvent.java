/*
 * Immutable event carrying the server's yes-or-no answer, fixed when the event is created.
 */
package com.quavafen.stepaward.business.event;

/**
 * Posted when the server says whether this user came through the Pdd channel.
 */
public class PddChangedEvent {

    private final boolean pdd;

    public PddChangedEvent(boolean pdd) {
        this.pdd = pdd;
    }

    public boolean isPdd() {
        return pdd;
    }
}
