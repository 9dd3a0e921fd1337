/*
 * Hilt base for the WorkListItemView nested in BrowseDetailItemViewHolder, a LinearLayout that
 * injects its dependencies from each of its four constructors unless it is shown in a layout
 * editor. componentManager creates a ViewComponentManager on first request and caches it, and
 * generatedComponent and baseComponentManager both go through it. inject casts the component to
 * the view's injector and is made a no-op after its first run by the injected flag.
 */
package com.dalladex.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BrowseDetailItemViewHolder_WorkListItemView extends LinearLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected;

    public Hilt_BrowseDetailItemViewHolder_WorkListItemView(Context context) {
        super(context);
        // isInEditMode is true in layout previews, so injection is skipped there.
        if (!isInEditMode()) {
            inject();
        }
    }

    public final ViewComponentManager componentManager() {
        // Whatever createComponentManager returns is cached, so all later callers share one
        // manager.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    /**
     * Public and non-final, so a subclass can supply a different manager; componentManager still
     * caches it.
     */
    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Only the first call injects, even if several constructors or callers reach this method.
        if (!this.injected) {
            this.injected = true;
            ((BrowseDetailItemViewHolder_WorkListItemView_GeneratedInjector) generatedComponent()).injectBrowseDetailItemViewHolder_WorkListItemView((BrowseDetailItemViewHolder.WorkListItemView) UnsafeCasts.unsafeCast(this));
        }
    }

    public Hilt_BrowseDetailItemViewHolder_WorkListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
    }

    public GeneratedComponentManager baseComponentManager() {
        return componentManager();
    }

    public Hilt_BrowseDetailItemViewHolder_WorkListItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode()) {
            inject();
        }
    }

    public Hilt_BrowseDetailItemViewHolder_WorkListItemView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        if (!isInEditMode()) {
            inject();
        }
    }
}
