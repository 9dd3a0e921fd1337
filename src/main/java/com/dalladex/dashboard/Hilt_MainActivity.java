/*
 * Base class for MainActivity that runs Hilt member injection when the activity's context first
 * becomes available. The constructor registers the listener, and inject() is guarded by a flag.
 */
package com.dalladex.dashboard;

import android.content.Context;

import com.dalladex.video.MiniPlayerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends MiniPlayerActivity {
  private boolean injected = false;

  public Hilt_MainActivity() {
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
    if (injected) {
      return;
    }
    // The flag is set before injecting, so any later call to inject() returns without injecting
    // again.
    injected = true;
    ((MainActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
  }
}
