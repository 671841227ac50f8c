/*
 * Display callbacks through which the withdraw screen's presenter pushes loaded account and
 * withdraw settings, limit figures, a float-window guide, and alert, message and error outcomes;
 * the interface keeps no state and needs no call order.
 */
package com.quavafen.stepaward.module.mine.view;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * The withdraw page as its presenter drives it.
 */
public interface WithdrawView {

    void showUserInfo(UserInfo userInfo);

    void showLoadError();

    void showWithdrawConfig(WithdrawConfig config);

    void showFloatWindowGuide();

    void showAlert(String title, String message);

    void showLimit(float amount, int remainLimit, int limit);

    void showMessage(String title, String message);

    void showError(String message);
}
