/*
 * Read-only response bean with no setters, so its values can only come from field-level
 * deserialization such as Gson's; missing fields stay 0.
 */
package com.quavafen.stepaward.module.networkDataUsage.model.bean;

/**
 * The float-window permission award: the coins given and how many times a double ad multiplies
 * them.
 */
public class RespPermissionAward {

    private int userFlowCoin;
    private int multiple;

    public int getUserFlowCoin() {
        return userFlowCoin;
    }

    public int getMultiple() {
        return multiple;
    }
}
