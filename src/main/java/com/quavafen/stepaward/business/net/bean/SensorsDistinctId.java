/*
 * Holds one parsed id, read through its getter; there is no setter.
 */
package com.quavafen.stepaward.business.net.bean;

/**
 * The analytics id the server keeps for this user.
 */
public class SensorsDistinctId {

    private String distinctId;

    public String getDistinctId() {
        return distinctId;
    }
}
