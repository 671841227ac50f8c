/*
 * Adapts a lambda to a LiveData Observer by passing each changed value straight to it.
 */
package com.quavafen.base.live

import androidx.lifecycle.Observer

internal class ForeverBlockObserver<T>(private val block: (t: T) -> Unit) : Observer<T> {

    override fun onChanged(t: T) {
        block.invoke(t)
    }
}
