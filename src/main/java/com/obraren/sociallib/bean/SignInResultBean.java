/*
 * Read-only; signInAwardCoin is 0 until its field is filled.
 */
package com.obraren.sociallib.bean;

/**
 * A sign-in's reward in coins.
 */
public class SignInResultBean {

    private int signInAwardCoin;

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }
}
