package com.dalladex.account.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.Casts;
import unnamed.ComponentHolder;
import unnamed.ViewComponentProvider;

/**
 * Base for ChangeUserInformationFormView; every constructor injects members unless running in the
 * layout editor.
 */
public abstract class Hilt_ChangeUserInformationFormView extends LinearLayout implements ComponentHolder {
  private ViewComponentProvider componentManager;

  private boolean injected;

  public Hilt_ChangeUserInformationFormView(Context context) {
    super(context);
    // The layout editor has no component graph, so injection is skipped there and fields stay
    // unset.
    if (!this.isInEditMode()) {
      this.inject();
    }

  }

  public final ViewComponentProvider componentManager() {
    // Created lazily because generatedComponent can be reached from inject during super
    // construction, before field initializers would run.
    if (this.componentManager == null) {
      this.componentManager = this.createComponentManager();
    }

    return this.componentManager;
  }

  public ViewComponentProvider createComponentManager() {
    return new ViewComponentProvider(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public void inject() {
    // Injection runs at most once per view instance.
    if (!this.injected) {
      this.injected = true;
      ((ChangeUserInformationFormView_GeneratedInjector)this.generatedComponent()).injectChangeUserInformationFormView((ChangeUserInformationFormView)Casts.cast(this));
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
