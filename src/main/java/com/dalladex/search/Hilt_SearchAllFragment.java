/*
 * Each onAttach overload builds the component context if it is absent and then injects, so the
 * fragment is injected whichever overload the platform calls. getContext and the layout inflater
 * then return wrappers, so lookups made through them reach the component. The component is taken
 * from this instance cast to a component manager holder, and that cast only succeeds if the class
 * hierarchy provides generatedComponent. Unlike the promo dialog base, this class leaves the
 * default view model factory alone.
 */
package com.dalladex.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalladex.base.SubContentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for SearchAllFragment. It wraps the fragment's context in a component context and injects its
 * fields once, on the first attach.
 */
public abstract class Hilt_SearchAllFragment extends SubContentFragment {
    private ContextWrapper componentContext;
    /**
     * Stays false until the first wrapper is built, so getContext returns null before any attach.
     */
    private boolean disableGetContextFix = false;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach the platform context is null again. Unless the fix is disabled, this then
        // returns null rather than the stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // The flag is raised before the injector call, so a second attach never injects again,
            // even if the first injection threw.
            this.injected = true;
            ((SearchAllFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSearchAllFragment((SearchAllFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach to another activity fails this check, since the wrapper and the injected
        // fields still point at the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a wrapper of the inflater as their context, so they can also
        // resolve through the component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
