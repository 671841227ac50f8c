/*
 * Wraps a lambda as a LiveData Observer, invoking it with every value delivered to onChanged.
 */
package com.quavafen.base.live

import androidx.lifecycle.Observer

internal class OwnedBlockObserver<T>(private val block: (t: T) -> Unit) : Observer<T> {

    override fun onChanged(t: T) {
        block.invoke(t)
    }
}
