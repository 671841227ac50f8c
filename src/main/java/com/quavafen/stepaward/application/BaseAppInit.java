/*
 * Base for a per-process initializer: it keeps the Application it was built with and does all its
 * work in init, which the subclass supplies.
 */
package com.quavafen.stepaward.application;

import android.app.Application;

/**
 * One process's init path; StepGiftApplication picks the subclass by process name.
 */
public abstract class BaseAppInit {

    protected final Application application;

    public BaseAppInit(Application application) {
        this.application = application;
    }

    public abstract void init();
}
