/*
 * Callbacks that MainTabPresenter makes to the main screen: the tab list, the money float, the
 * new-user reward and the upgrade result.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.UpgradeApp;

import java.util.List;

/**
 * The main screen as its presenter drives it.
 */
public interface MainView {

    /**
     * An empty or null list leaves the current tabs in place.
     */
    void onTabsLoaded(List<MainTabBean> data, boolean hasTabs);

    /**
     * times is the most times the float may be shown.
     */
    void showMoneyFloat(int times);

    /**
     * Can be called from any thread.
     */
    void hideMoneyFloat();

    void onGuideRewardLoaded(GuideRewardInfo info);

    void onUpgradeAvailable(UpgradeApp upgradeApp);

    void onNoUpgrade();
}
