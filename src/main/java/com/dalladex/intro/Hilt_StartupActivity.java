/*
 * Injects StartupActivity's dependencies once it has a context. The constructor registers a
 * listener that calls inject(). inject() casts this object to GeneratedComponentManager, gets its
 * component and hands itself, as StartupActivity, to injectStartupActivity.
 */
package com.dalladex.intro;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dalladex.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StartupActivity extends BaseActivity {
    private boolean injected;

    public Hilt_StartupActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StartupActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag is set before injecting, so neither a repeated call nor a failed first attempt
        // ever injects again.
        if (!this.injected) {
            this.injected = true;
            ((StartupActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStartupActivity((StartupActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
