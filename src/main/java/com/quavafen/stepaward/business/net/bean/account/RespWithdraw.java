/*
 * Read-only result of a withdrawal: the amount, the order number and the time, each through a
 * getter.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * A created withdrawal.
 */
public class RespWithdraw {

    private double amount;
    private String orderNo;
    private long time;

    public double getAmount() {
        return amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getTime() {
        return time;
    }
}
