/*
 * Binds the views of the fragment_account_markdown_view layout to typed fields. inflate creates
 * the view tree and hands its root to bind, which looks up the one required child by id and pairs
 * it with the root. The root must itself be a ScrollView, and it is stored twice: as the private
 * root returned by getRoot and as the public markdownScrollView field.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountMarkdownViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView markdownContent;

  @NonNull
  public final ScrollView markdownScrollView;

  private FragmentAccountMarkdownViewBinding(@NonNull ScrollView rootView,
      @NonNull TextView markdownContent, @NonNull ScrollView markdownScrollView) {
    this.rootView = rootView;
    this.markdownContent = markdownContent;
    this.markdownScrollView = markdownScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountMarkdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountMarkdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it; attaching is done separately, and that needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_markdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static FragmentAccountMarkdownViewBinding bind(@NonNull View rootView) {
    // A missing required child view jumps to the error report below.
    int id;
    missingId: {
      id = R.id.markdownContent;
      TextView markdownContent = ViewBindings.findChildViewById(rootView, id);
      if (markdownContent == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so a root that is not a ScrollView throws
      // ClassCastException here instead of the missing-view report.
      ScrollView markdownScrollView = (ScrollView) rootView;

      return new FragmentAccountMarkdownViewBinding((ScrollView) rootView, markdownContent,
          markdownScrollView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
