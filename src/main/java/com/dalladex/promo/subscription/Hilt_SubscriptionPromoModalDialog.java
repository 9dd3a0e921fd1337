/*
 * Base fragment that connects the subscription promo dialog to Hilt dependency injection. On
 * attach it wraps the host context in a component-aware wrapper and then injects the dialog once
 * through the generated injector. getContext and the layout inflater both expose that wrapper, so
 * anything that resolves through them sees the fragment's component.
 */
package com.dalladex.promo.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dalladex.promo.BasePromoModalFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubscriptionPromoModalDialog extends BasePromoModalFragment {

    /**
     * Built lazily, on the first attach or the first getContext call that finds a host, and kept
     * from then on.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context only when the wrapper is first built. Once it is true, getContext
     * keeps returning the wrapper even after super.getContext() has become null.
     */
    private boolean disableGetContextFix = false;
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Before attach the flag is still false and super.getContext() is null, so this returns
        // null instead of building a wrapper around nothing.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        // Both onAttach overloads call here, and a fragment can receive both callbacks. The flag
        // limits injection to one run per instance.
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionPromoModalDialog_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSubscriptionPromoModalDialog((SubscriptionPromoModalDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment attached again to a different activity would still hold a wrapper bound to
        // the old one; this check throws in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes views inflated for this dialog resolve
        // against the fragment's component context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
