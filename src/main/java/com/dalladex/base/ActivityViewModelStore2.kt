/*
 * Reads the activity's view model store each time it is invoked, serving as a no-argument store
 * supplier.
 */
package com.dalladex.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's view model store.
 */
class ActivityViewModelStore2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
