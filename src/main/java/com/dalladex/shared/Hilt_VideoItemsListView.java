/*
 * Hilt base class for VideoItemsListView: inject asks the ViewComponentManager for the generated
 * component, casts it to VideoItemsListView_GeneratedInjector and lets it fill the subclass's
 * injected members. The manager is created on first use and then kept. The injected flag makes
 * every call after the first do nothing, so a constructor chain that reaches inject more than once
 * injects only once.
 */
package com.dalladex.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for VideoItemsListView, a LinearLayout. All four constructors inject, except in edit mode.
 */
public abstract class Hilt_VideoItemsListView extends LinearLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    /**
     * Set before injecting so a nested or repeated call returns at once.
     */
    private boolean injected;

    public Hilt_VideoItemsListView(Context context) {
        super(context);
        // In edit mode, as in a layout preview, no Hilt component is available, so injection is
        // skipped.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        // Created lazily, so generatedComponent works from within a constructor.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VideoItemsListView_GeneratedInjector) generatedComponent()).injectVideoItemsListView((VideoItemsListView) UnsafeCasts.unsafeCast(this));
        }
    }

    public Hilt_VideoItemsListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
    }

    public GeneratedComponentManager baseComponentManager() {
        return componentManager();
    }

    public Hilt_VideoItemsListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode()) {
            inject();
        }
    }

    public Hilt_VideoItemsListView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        if (!isInEditMode()) {
            inject();
        }
    }
}
