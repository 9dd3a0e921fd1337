/*
 * Supplies the host activity's default ViewModelProvider.Factory, so a ViewModel requested with it
 * is created the same way the activity would create it.
 */
package com.dalladex.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_activityViewModels;

    public ViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run after attach.
        return this.$this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
    }
}
