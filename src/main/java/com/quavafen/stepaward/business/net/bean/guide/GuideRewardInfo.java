/*
 * Read-only guide reward fields. The getter isIsNeedWatchAd keeps the doubled prefix, so callers
 * must use it as spelled.
 */
package com.quavafen.stepaward.business.net.bean.guide;

/**
 * The new-user guide reward: whether the user must watch an ad for it, and the reward.
 */
public class GuideRewardInfo {

    private boolean isNeedWatchAd;
    private int coin;

    public boolean isIsNeedWatchAd() {
        return isNeedWatchAd;
    }

    public int getCoin() {
        return coin;
    }
}
