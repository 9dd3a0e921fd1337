/*
 * Makes a LinearLayout injectable by Hilt. Each of the four constructors calls inject right after
 * the superclass constructor, except in edit mode. inject gets the component through
 * generatedComponent, which creates a ViewComponentManager on first use and caches it. The
 * injected flag keeps fields from being set twice.
 */
package com.dalladex.account.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChangeUserInformationFormView extends LinearLayout implements GeneratedComponentManager {
  /**
   * Null until componentManager() first runs; after that, every lookup reuses it.
   */
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_ChangeUserInformationFormView(Context context) {
    super(context);
    // In edit mode, as in layout previews, injection is skipped, so injected fields stay unset
    // there.
    if (!this.isInEditMode()) {
      this.inject();
    }

  }

  public final ViewComponentManager componentManager() {
    if (this.componentManager == null) {
      this.componentManager = this.createComponentManager();
    }

    return this.componentManager;
  }

  /**
   * Public and not final, so a subclass can override it to supply a different manager; the lazy
   * getter calls it once at most.
   */
  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Calls after the first do nothing; the cast requires this object to be a
   * ChangeUserInformationFormView.
   */
  public void inject() {
    if (!this.injected) {
      this.injected = true;
      ((ChangeUserInformationFormView_GeneratedInjector)this.generatedComponent()).injectChangeUserInformationFormView((ChangeUserInformationFormView)UnsafeCasts.unsafeCast(this));
    }

  }

  public Hilt_ChangeUserInformationFormView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!this.isInEditMode()) {
      this.inject();
    }

  }

  public Hilt_ChangeUserInformationFormView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!this.isInEditMode()) {
      this.inject();
    }

  }

  public Hilt_ChangeUserInformationFormView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!this.isInEditMode()) {
      this.inject();
    }

  }
}
