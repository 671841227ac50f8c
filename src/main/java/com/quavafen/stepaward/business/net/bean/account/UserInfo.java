/*
 * Read-only profile fields parsed from the server. The avatar URL can go straight to
 * AvatarLoader.load, which handles an empty one.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * The user's profile as "tool-step-service/api/my/info" returns it.
 */
public class UserInfo {

    private boolean login;
    private int coin;
    private String nickName;
    private String avatarUrl;

    public boolean isLogin() {
        return login;
    }

    public int getCoin() {
        return coin;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
