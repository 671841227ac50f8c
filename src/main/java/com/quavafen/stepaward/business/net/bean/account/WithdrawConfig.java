package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

/**
 * The withdraw page: the amounts on offer and the user's balance.
 */
public class WithdrawConfig {

    private List<Float> amounts;
    private long balance;

    public List<Float> getAmounts() {
        return amounts;
    }

    public long getBalance() {
        return balance;
    }
}
