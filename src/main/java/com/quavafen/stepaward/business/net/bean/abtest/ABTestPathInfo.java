/*
 * Holds one parsed string, which is null if the response never set it.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * The "bbb" AB experiment: the group's path.
 */
public class ABTestPathInfo {

    private String path;

    public String getPath() {
        return path;
    }
}
