/*
 * List view contract that adds a callback delivering a single text result.
 */
package com.obraren.sociallib.view;

public interface TextResultView extends BaseListView{

    void showText(String text);

}
