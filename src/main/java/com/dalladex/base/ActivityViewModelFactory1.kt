/*
 * Returns the activity's default ViewModelProvider factory on each call, so it can be passed
 * wherever a no-argument factory supplier is expected.
 */
package com.dalladex.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default view model factory.
 */
class ActivityViewModelFactory1(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
