/*
 * Shows the what's-new feature list in a scrollable view. onCreateView inflates a view binding and
 * keeps it until onDestroyView clears it. onViewCreated then requests a context, casts it to
 * BaseActivity and hands it, together with the binding's table layout, to the injected
 * FeaturePromoManager.
 */
package com.dalladex.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;
import com.dalladex.databinding.FragmentAccountWhatsNewBinding;
import com.dalladex.features.FeaturePromoManager;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class AccountWhatsNewFragment extends Hilt_AccountWhatsNewFragment {
    public static final int $stable = 8;
    /**
     * Non-null only between onCreateView and onDestroyView; read it through getBinding.
     */
    private FragmentAccountWhatsNewBinding _binding;
    @Inject
    public FeaturePromoManager featurePromoManager;

    /**
     * Throws if injection has not run yet; the return null after the throw is never reached.
     */
    public final FeaturePromoManager getFeaturePromoManager() {
        FeaturePromoManager featurePromoManager = this.featurePromoManager;
        if (featurePromoManager != null) {
            return featurePromoManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("featurePromoManager");
        return null;
    }

    public final void setFeaturePromoManager(FeaturePromoManager featurePromoManager) {
        this.featurePromoManager = featurePromoManager;
    }

    /**
     * requireNonNull turns an access outside the view's lifetime into a NullPointerException
     * instead of a silent null.
     */
    private final FragmentAccountWhatsNewBinding getBinding() {
        FragmentAccountWhatsNewBinding fragmentAccountWhatsNewBinding = this._binding;
        Objects.requireNonNull(fragmentAccountWhatsNewBinding);
        return fragmentAccountWhatsNewBinding;
    }

    @Override
    public String appbarTitle() {
        return getRailsString(R.string.DCH_whats_new_title);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this._binding = FragmentAccountWhatsNewBinding.inflate(layoutInflater, viewGroup, false);
        ScrollView root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The host context must be a BaseActivity, or the cast throws ClassCastException.
        doWithContext(context -> configureWhatsNewItems(this, (BaseActivity) context));
    }

    /**
     * Static helper that takes the fragment explicitly; it needs a live binding, so it is only
     * valid after onCreateView and before onDestroyView.
     */
    public static List configureWhatsNewItems(AccountWhatsNewFragment accountWhatsNewFragment, BaseActivity activity) {
        FeaturePromoManager featurePromoManager = accountWhatsNewFragment.getFeaturePromoManager();
        TableLayout tableLayout = accountWhatsNewFragment.getBinding().accountWhatsNewItems;
        return featurePromoManager.configureFeatureItems(activity, tableLayout, true);
    }

    @Override
    public View inflateContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_account_whats_new, viewGroup, false);
        return inflate;
    }

    /**
     * Clears the binding after super so that it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
