/*
 * Shows a dialog of promoted features and records each shown feature as seen when the dialog
 * closes. onViewCreated asks FeaturePromoManager to fill the dialog's table with feature rows and
 * keeps the items it returns in displayedFeatures. The close X, the close button, a background tap
 * and a back press all call storeFeaturesSeenAndDismiss. That method writes each kept item to the
 * injected SharedPreferences and then dismisses the dialog. The view binding exists only from
 * onCreateView until onDestroyView, so every view access must fall inside that window.
 */
package com.dalladex.features;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;
import com.dalladex.databinding.FragmentFeaturePromoModalBinding;
import com.dalladex.util.Log;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Feature promo modal. The features it displays are marked as displayed when
 * the modal is dismissed.
 */
public final class FeaturePromoModal extends Hilt_FeaturePromoModal {

    public static final int $stable = 8;

    @Inject
    public SharedPreferences preferences;

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding returns it unchecked, so
     * view access outside that window fails on a null binding.
     */
    private FragmentFeaturePromoModalBinding _binding;

    /**
     * Starts empty, so closing before setupFeatureItems has run stores nothing but still
     * dismisses.
     */
    private List<? extends FeaturePromoItem> displayedFeatures = CollectionsKt.emptyList();

    @Inject public FeaturePromoManager featurePromoManager;

    private FragmentFeaturePromoModalBinding getBinding() {
        return this._binding;
    }

    /**
     * Replaces displayedFeatures with the items configureFeatureItems reports for the table, so
     * only those items are later marked as seen. It returns Unit so it can serve as the result of
     * a Kotlin-style lambda. It reads the binding, so it must run while the view exists.
     */
    public static final Unit setupFeatureItems(FeaturePromoModal featurePromoModal, final BaseActivity it) {
        FeaturePromoManager featurePromoManager = featurePromoModal.getFeaturePromoManager();
        TableLayout featurePromoDialogItems = featurePromoModal.getBinding().featurePromoDialogItems;
        featurePromoModal.displayedFeatures = featurePromoManager.configureFeatureItems(it, featurePromoDialogItems, false);
        return Unit.INSTANCE;
    }

    public static final void onCloseButtonClicked(FeaturePromoModal modal, View view) {
        Log.d("Close button, close dialog: " + modal.getClass().getSimpleName());
        modal.storeFeaturesSeenAndDismiss();
    }

    public static final void onBackgroundClicked(FeaturePromoModal modal, View view) {
        Log.d("Modal background click, closing dialog: " + modal.getClass().getSimpleName());
        modal.storeFeaturesSeenAndDismiss();
    }

    public static final void onCloseXClicked(FeaturePromoModal modal, View view) {
        Log.d("Close dialog: " + modal.getClass().getSimpleName());
        modal.storeFeaturesSeenAndDismiss();
    }

    /**
     * Marking comes before dismiss, so every closing path persists the same list, each item
     * through its own setDisplayed with the shared preferences.
     */
    private final void storeFeaturesSeenAndDismiss() {
        Log.d("Dismissing feature promo modal, storing features displayed");
        for (FeaturePromoItem featurePromoItem : this.displayedFeatures) {
            featurePromoItem.setDisplayed(getPreferences());
        }
        dismiss();
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not run yet; the trailing
     * return is never reached.
     */
    public final FeaturePromoManager getFeaturePromoManager() {
        FeaturePromoManager featurePromoManager = this.featurePromoManager;
        if (featurePromoManager != null) {
            return featurePromoManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("featurePromoManager");
        return null;
    }

    public final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    /**
     * Takes the same store-and-dismiss path as the three click handlers, then returns true.
     */
    @Override
    public boolean handleBackPressed$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        Log.d("Back pressed: store seen & dismiss");
        storeFeaturesSeenAndDismiss();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the modal theme from styleRes() in onCreate, before onCreateView inflates the
        // layout.
        setStyle(0, styleRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        this._binding = FragmentFeaturePromoModalBinding.inflate(inflater, container, false);
        FrameLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // object remains.
        this._binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("Setup feature promo modal");
        // The cast assumes the host context is a BaseActivity; any other host throws
        // ClassCastException.
        doWithContext(context -> setupFeatureItems(this, (BaseActivity) context));
        getBinding().featurePromoDialogCloseX.setOnClickListener(v -> onCloseXClicked(this, v));
        getBinding().featurePromoDialogCloseButton.setOnClickListener(v -> onCloseButtonClicked(this, v));
        getBinding().featurePromoModalBackground.setOnClickListener(v -> onBackgroundClicked(this, v));
    }

    public final void setFeaturePromoManager(FeaturePromoManager featurePromoManager) {
        this.featurePromoManager = featurePromoManager;
    }

    public final void setPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override
    public int styleRes() {
        return R.style.Theme_DCH_V2_Dialog_Modal;
    }
}
