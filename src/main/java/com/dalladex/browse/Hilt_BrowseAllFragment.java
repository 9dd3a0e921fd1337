/*
 * Hilt base for BrowseAllFragment that wraps the host context in a component-aware ContextWrapper
 * and injects the fragment's dependencies when it attaches. initializeComponentContext builds the
 * wrapper once and records whether the getContext fix is disabled. getContext, both onAttach
 * overloads and onGetLayoutInflater then rely on that wrapper. inject runs at most once, and its
 * cast of this to GeneratedComponentManager fails unless the concrete fragment implements it.
 */
package com.dalladex.browse;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BrowseAllFragment extends BaseSessionFragment {
    private ContextWrapper componentContext;
    /**
     * Stays false until the wrapper is built, so before that getContext returns null whenever the
     * underlying context is null.
     */
    private boolean disableGetContextFix = false;
    private boolean injected = false;

    /**
     * Runs at most once per fragment instance: the first wrapper is kept for the fragment's whole
     * life, which is why onAttach(Activity) checks the activity before reusing it.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix active, a detached fragment reports null rather than a wrapper around its
        // old context. With the fix disabled, the cached wrapper is returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void inject() {
        // The flag is set before the injector call, so a second attach never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((BrowseAllFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBrowseAllFragment((BrowseAllFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper built for one activity cannot be reused with another; reattaching to a
        // different activity fails this check instead of serving the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context tied to this fragment rather than
        // only to the activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // This overload skips the activity check and goes straight to the same one-time setup and
        // injection.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
