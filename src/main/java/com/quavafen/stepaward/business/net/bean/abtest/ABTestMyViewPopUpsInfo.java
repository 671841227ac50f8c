/*
 * Holds a parsed flag and a count, both read-only through getters, which are false and 0 when
 * never set.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * Whether the mine page shows its pop-ups, and how many.
 */
public class ABTestMyViewPopUpsInfo {

    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public int getNum() {
        return num;
    }
}
