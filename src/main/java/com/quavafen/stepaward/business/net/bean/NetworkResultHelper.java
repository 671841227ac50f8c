/*
 * Callback pair through which one API call reports either its converted data or a
 * CommonServerError.
 */
package com.quavafen.stepaward.business.net.bean;

import com.quavafen.stepaward.business.net.CommonServerError;

/**
 * Result of one API call. The response's {@code data} reaches {@link #onSuccess} converted to
 * {@code T}, the type the anonymous helper is declared with.
 */
public interface NetworkResultHelper<T> {

    void onSuccess(T data);

    void onFail(CommonServerError error);
}
