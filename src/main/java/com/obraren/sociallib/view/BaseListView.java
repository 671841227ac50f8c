/*
 * Loading and empty-state callbacks shared by list-style views, such as TextResultView.
 */
package com.obraren.sociallib.view;

public interface BaseListView {

    void showLoading();

    void hideLoading();

    void showEmpty();

}
