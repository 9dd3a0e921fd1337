/*
 * Binds a compact work layout rooted in a LinearLayout, exposing three required text views for
 * composer, stars and title. It holds no buttons or nested bindings. The inflate overloads create
 * the tree and call bind, which resolves the three ids in order and throws on the first one
 * absent.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDetailsWorkLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLiveWorkComposerLabel;

  @NonNull
  public final TextView detailLiveWorkStarsLabel;

  @NonNull
  public final TextView detailLiveWorkTitleLabel;

  private ViewDetailsWorkLiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailLiveWorkComposerLabel, @NonNull TextView detailLiveWorkStarsLabel,
      @NonNull TextView detailLiveWorkTitleLabel) {
    this.rootView = rootView;
    this.detailLiveWorkComposerLabel = detailLiveWorkComposerLabel;
    this.detailLiveWorkStarsLabel = detailLiveWorkStarsLabel;
    this.detailLiveWorkTitleLabel = detailLiveWorkTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsWorkLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsWorkLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; inflate returns the new LinearLayout root because
    // attaching is deferred to the next step.
    View root = inflater.inflate(R.layout.view_details_work_live, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsWorkLiveBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    // Order of checks is composer, stars, title. A layout lacking only the stars label fails with
    // id set to R.id.detailLiveWorkStarsLabel, and the title is never looked up.
    missingId: {
      id = R.id.detailLiveWorkComposerLabel;
      TextView detailLiveWorkComposerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailLiveWorkComposerLabel == null) {
        break missingId;
      }

      id = R.id.detailLiveWorkStarsLabel;
      TextView detailLiveWorkStarsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailLiveWorkStarsLabel == null) {
        break missingId;
      }

      id = R.id.detailLiveWorkTitleLabel;
      TextView detailLiveWorkTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailLiveWorkTitleLabel == null) {
        break missingId;
      }

      // Reached only with all three labels found; the root cast throws ClassCastException for a
      // non-LinearLayout root.
      return new ViewDetailsWorkLiveBinding((LinearLayout) rootView, detailLiveWorkComposerLabel,
          detailLiveWorkStarsLabel, detailLiveWorkTitleLabel);
    }
    // Resolves the failing id to its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
