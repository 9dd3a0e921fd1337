package com.dalladex.browse;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalladex.base.SubContentFragment;

import unnamed.bl3;
import unnamed.cd7;
import unnamed.fl3;
import unnamed.lea;
import unnamed.xr3;

/**
 * Hilt base for BrowseListFragment, with the same attach, context and inflater handling as the
 * other browse fragments.
 */
public abstract class Hilt_BrowseListFragment extends SubContentFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix = false;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is set up on first attach or first getContext call, and kept afterwards.
            this.componentContext = bl3.b(super.getContext(), this);
            this.disableGetContextFix = fl3.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null when the fragment is detached, unless the flag set at init disables that
        // behaviour.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void inject() {
        // Both onAttach overloads call inject, and the flag keeps it to a single run.
        if (!this.injected) {
            this.injected = true;
            ((BrowseListFragment_GeneratedInjector) ((xr3) lea.a(this)).generatedComponent()).injectBrowseListFragment((BrowseListFragment) lea.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Reattaching to a different activity fails this check, because the cached context would
        // point at the old one.
        cd7.d(contextWrapper == null || bl3.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated child views see the component context and can be injected from it.
        return onGetLayoutInflater.cloneInContext(bl3.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
