/*
 * The calls a presenter makes on its screen to switch between content, error and a loading dialog.
 */
package com.quavafen.stepaward.business.activity;

/**
 * A screen a presenter talks to.
 */
public interface BaseView {

    void showErrorView();

    void showContentView();

    void showLoadingDialog();

    void hideLoadingDialog();
}
