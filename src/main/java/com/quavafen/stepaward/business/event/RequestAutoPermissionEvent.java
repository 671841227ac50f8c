/*
 * Event whose coin field is public and mutable, so a receiver can read or change the amount.
 */
package com.quavafen.stepaward.business.event;

/**
 * Asks for the phone's auto permissions, with the coins their grant is worth.
 */
public class RequestAutoPermissionEvent {

    public int coin;

    public RequestAutoPermissionEvent(int coin) {
        this.coin = coin;
    }
}
