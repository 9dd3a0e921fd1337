/*
 * Binds the in-app purchase manager and property resetter interfaces to dummy implementations,
 * each created at most once per component because of @Singleton.
 */
package com.dalladex.base.dagger

import com.dalladex.base.DCHApplication
import com.dalladex.iap.DummyIAPManager
import com.dalladex.iap.DummyPropertyResetter
import com.dalladex.iap.IAPManager
import com.dalladex.iap.IAPPropertyResetter

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FlavorModule(private val application: DCHApplication) {

    @Singleton
    @Provides
    fun provideIAPManager(): IAPManager =
        DummyIAPManager()

    @Singleton
    @Provides
    fun providePropertyResetter(): IAPPropertyResetter = DummyPropertyResetter()
}
