/*
 * Base class for BasePlayerActivity that injects the activity's members once its context becomes
 * available. The constructor registers a context-available listener that calls inject. inject uses
 * the injected flag to run at most once, reaches the component through the activity cast to a
 * component holder, and passes itself to injectBasePlayerActivity.
 */
package com.dalladex.video;

import android.content.Context;

import com.dalladex.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BasePlayerActivity extends BaseActivity {
  /**
   * Not guarded by a lock; it only stops repeated calls on the same instance from injecting twice.
   */
  private boolean injected = false;

  public Hilt_BasePlayerActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so the listener is already in place when the activity
    // dispatches context availability during creation.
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
      // The flag is set before the injection call, so if injection throws, later inject calls do
      // not retry it.
      injected = true;
      ((BasePlayerActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<BasePlayerActivity>unsafeCast(this)).generatedComponent()).injectBasePlayerActivity(UnsafeCasts.<BasePlayerActivity>unsafeCast(this));
    }
  }
}
