/*
 * Binds the fragment_account_whats_new layout, a ScrollView root with one required TableLayout
 * child. inflate builds the tree and passes the root to bind, which finds the table by id and
 * throws an exception naming that id if it is absent. Because the table is reached by lookup
 * rather than cast, the binding holds the root and the table as separate views.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableLayout accountWhatsNewItems;

  private FragmentAccountWhatsNewBinding(@NonNull ScrollView rootView,
      @NonNull TableLayout accountWhatsNewItems) {
    this.rootView = rootView;
    this.accountWhatsNewItems = accountWhatsNewItems;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params for the root without attaching it; the attach that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static FragmentAccountWhatsNewBinding bind(@NonNull View rootView) {
    // A missing required child view jumps to the error report below.
    int id;
    missingId: {
      id = R.id.accountWhatsNewItems;
      TableLayout accountWhatsNewItems = ViewBindings.findChildViewById(rootView, id);
      if (accountWhatsNewItems == null) {
        break missingId;
      }

      // Once the table is found, only the root cast can still fail; a root that is not a
      // ScrollView throws ClassCastException here.
      return new FragmentAccountWhatsNewBinding((ScrollView) rootView, accountWhatsNewItems);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
