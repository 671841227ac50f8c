package com.quavafen.base.live

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * MutableLiveData whose [setValue] may be called from any thread: off the main thread it falls back to postValue.
 */
open class Live<T>(value: T? = null) : MutableLiveData<T>() {

    /**
     * A null initial value is not set, so observers get no callback until the first non-null set.
     */
    init {
        if (value != null) {
            setValue(value)
        }
    }

    /**
     * Observes with a lambda; without an owner the observer is registered forever.
     */
    open fun observeBlock(owner: LifecycleOwner? = null, block: (t: T) -> Unit) {
        // The wrapper observer is not returned, so a forever registration here cannot be removed
        // later.
        if (owner == null) {
            observeForever(ForeverBlockObserver(block))
        } else {
            observe(owner, OwnedBlockObserver(block))
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)
    }

    fun clear() {
        value = null

    }

    /**
     * Off the main thread the value arrives later, and only the last of several quick posts is
     * delivered.
     */
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }

}
