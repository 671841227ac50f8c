/*
 * Makes the classic pull-to-refresh header, setting its text colour once it is built.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: the classic text header in the app's grey.
 */
public class XmailiHeader extends ClassicsHeader {

    public XmailiHeader(Context context) {
        super(context);
        setTextColor(0xFF666666);
    }
}
