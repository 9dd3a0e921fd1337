/*
 * Hilt base for BrowseDetailFragment, a SubContentFragment, that wraps the host context in a
 * component-aware ContextWrapper and injects dependencies on attach. The wrapper is created once
 * in initializeComponentContext, which also records whether the getContext fix is disabled.
 * getContext, onGetLayoutInflater and both onAttach overloads work through that wrapper. inject is
 * guarded by a flag so it fills the fragment only once, and it requires this fragment to be
 * castable to GeneratedComponentManager.
 */
package com.dalladex.browse;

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

public abstract class Hilt_BrowseDetailFragment extends SubContentFragment {
    private ContextWrapper componentContext;
    /**
     * False until the wrapper exists, so a fragment with no context reports null from getContext.
     */
    private boolean disableGetContextFix = false;
    private boolean injected = false;

    /**
     * Later calls keep the first wrapper, even if the fragment has since attached to a different
     * context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only while the real context is missing and the fix is active; with the
        // fix disabled, the cached wrapper is handed out even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void inject() {
        // Setting the flag first makes repeated onAttach calls harmless.
        if (!this.injected) {
            this.injected = true;
            ((BrowseDetailFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBrowseDetailFragment((BrowseDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a retained fragment is reattached to a new activity, since the existing
        // wrapper still points at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context lets views inflated for this fragment reach its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the Activity overload, no activity comparison is made here before setup and
        // injection.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
