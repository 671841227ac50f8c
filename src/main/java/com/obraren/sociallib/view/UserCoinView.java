/*
 * Base view contract that adds showing a user's info and a coin reward made of a drawable, a
 * message and a coin count.
 */
package com.obraren.sociallib.view;

import android.graphics.drawable.Drawable;

import com.quavafen.stepaward.business.activity.BaseView;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

public interface UserCoinView extends BaseView {

	void showUserInfo(UserInfo userInfo);

	void showCoinReward(Drawable drawable,String message,int coinCount);

}
