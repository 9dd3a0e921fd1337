/*
 * Performs Dagger field injection for FullscreenPlayerActivity as soon as its Context becomes
 * available. The constructor registers a listener that calls inject(). The injected flag is set
 * before the component call, so later calls to inject() do nothing and the fields are filled at
 * most once per activity instance.
 */
package com.dalladex.video;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FullscreenPlayerActivity extends BasePlayerActivity {
  private boolean injected = false;

  Hilt_FullscreenPlayerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((FullscreenPlayerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectFullscreenPlayerActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
