/*
 * Supplies the host activity's ViewModelStore, which makes a ViewModel built with it live as long
 * as the activity and be shared by its fragments.
 */
package com.dalladex.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModels;

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        // Looked up on each call through requireActivity, so it fails if the fragment is detached.
        return this.$this_activityViewModels.requireActivity().getViewModelStore();
    }
}
