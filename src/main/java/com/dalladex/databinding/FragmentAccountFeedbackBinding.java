/*
 * Binds the account feedback layout, whose root is a NestedScrollView that is also exposed as
 * feedbackScrollView. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind finds each required child by ID and wraps the children and the root in one immutable
 * holder. Code that already has the inflated view can call bind directly.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button feedbackButton;

  /**
   * Same object as rootView; bind takes it by cast rather than by searching for it.
   */
  @NonNull
  public final NestedScrollView feedbackScrollView;

  @NonNull
  public final TextView feedbackSupportInfo;

  @NonNull
  public final TextView feedbackText;

  private FragmentAccountFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull Button feedbackButton, @NonNull NestedScrollView feedbackScrollView,
      @NonNull TextView feedbackSupportInfo, @NonNull TextView feedbackText) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.feedbackScrollView = feedbackScrollView;
    this.feedbackSupportInfo = feedbackSupportInfo;
    this.feedbackText = feedbackText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so after a break the thrown exception names the view
    // that was absent.
    missingId: {
      id = R.id.feedbackButton;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root scroll view is taken
      // by cast. A root of another type throws ClassCastException here, before feedbackSupportInfo
      // and feedbackText are checked.
      NestedScrollView feedbackScrollView = (NestedScrollView) rootView;

      id = R.id.feedbackSupportInfo;
      TextView feedbackSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSupportInfo == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      return new FragmentAccountFeedbackBinding((NestedScrollView) rootView, feedbackButton,
          feedbackScrollView, feedbackSupportInfo, feedbackText);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
