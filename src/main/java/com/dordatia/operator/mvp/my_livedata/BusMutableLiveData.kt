package com.dordatia.operator.mvp.my_livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData used as an event bus: an observer receives only the values set after it subscribed,
 * never the last value set before (which a plain LiveData would replay), and every observer
 * receives each new value.
 */
class BusMutableLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, AfterSubscription(observer, version))
    }

    @MainThread
    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    private inner class AfterSubscription(
        private val observer: Observer<in T>,
        private val subscribedAt: Int
    ) : Observer<T> {
        override fun onChanged(value: T) {
            if (version > subscribedAt) {
                observer.onChanged(value)
            }
        }
    }
}
