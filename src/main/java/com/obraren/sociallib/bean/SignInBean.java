/*
 * Read-only: with no setters and no constructor, both counts stay 0 unless something fills the
 * fields directly.
 */
package com.obraren.sociallib.bean;

/**
 * The user's sign-in record: days signed and days left in the cycle.
 */
public class SignInBean {

    private int signCount;
    private int signRemainCount;

    public int getSignCount() {
        return signCount;
    }

    public int getSignRemainCount() {
        return signRemainCount;
    }
}
