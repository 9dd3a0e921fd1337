/*
 * Binds the fragment_search_all layout: a LinearLayout root whose only required child is a
 * RecyclerView, exposed as searchAllContainer. Inflation goes through bind, which throws a
 * NullPointerException naming the id if that list is absent.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchAllBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView searchAllContainer;

  private FragmentSearchAllBinding(LinearLayout rootView,
      RecyclerView searchAllContainer) {
    this.rootView = rootView;
    this.searchAllContainer = searchAllContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchAllBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only if asked; attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchAllBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.searchAllContainer;
      RecyclerView searchAllContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchAllContainer == null) {
        break missingId;
      }

      // The root cast runs after the lookup succeeds, so a wrong root type shows up as
      // ClassCastException only when the list exists.
      return new FragmentSearchAllBinding((LinearLayout) rootView, searchAllContainer);
    }
    // Converts the int id into its resource name so the message identifies the absent list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
