package com.quavafen.stepaward.business.net.bean.account;

/**
 * The withdraw page's configuration, handed to the withdraw view as the server sends it.
 */
public class WithdrawConfig {
}
