/*
 * Supplies BrowseDetailSectionView with its dependency component. A ViewComponentManager is made
 * on first request and cached; generatedComponent and baseComponentManager both return through it,
 * and inject casts that component to the section view's injector and fills the view once.
 */
package com.dalladex.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for BrowseDetailSectionView, a LinearLayout. All four constructors inject, except in
 * edit mode.
 */
public abstract class Hilt_BrowseDetailSectionView extends LinearLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_BrowseDetailSectionView(Context context) {
        super(context);
        // Injecting during construction means fields are set before any code that runs after the
        // constructor, such as inflation callbacks.
        if (!isInEditMode()) {
            inject();
        }
    }

    public final ViewComponentManager componentManager() {
        // Lazily created so the manager is not built for views that never ask for a component.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    /**
     * Overridable factory; the final componentManager method always caches its result.
     */
    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // The guard keeps the view from being injected twice when inject is also called from
        // elsewhere.
        if (!this.injected) {
            this.injected = true;
            ((BrowseDetailSectionView_GeneratedInjector) generatedComponent()).injectBrowseDetailSectionView((BrowseDetailSectionView) UnsafeCasts.unsafeCast(this));
        }
    }

    public Hilt_BrowseDetailSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
    }

    public GeneratedComponentManager baseComponentManager() {
        return componentManager();
    }

    public Hilt_BrowseDetailSectionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode()) {
            inject();
        }
    }

    public Hilt_BrowseDetailSectionView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        if (!isInEditMode()) {
            inject();
        }
    }
}
