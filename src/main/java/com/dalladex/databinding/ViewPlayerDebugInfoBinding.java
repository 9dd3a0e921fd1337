/*
 * Binds a LinearLayout root and its two TextViews to typed fields. Both inflate overloads end in
 * bind, which looks up each TextView by id and throws, naming the first one missing.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalladex.R;

public final class ViewPlayerDebugInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind uses the root itself rather than a looked-up child.
   */
  @NonNull
  public final LinearLayout playerDebugLayout;

  @NonNull
  public final TextView playerDebugText;

  @NonNull
  public final TextView playerDebugTextStream;

  private ViewPlayerDebugInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playerDebugLayout, @NonNull TextView playerDebugText,
      @NonNull TextView playerDebugTextStream) {
    this.rootView = rootView;
    this.playerDebugLayout = playerDebugLayout;
    this.playerDebugText = playerDebugText;
    this.playerDebugTextStream = playerDebugTextStream;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is a separate step so the inflated
    // LinearLayout, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.view_player_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerDebugInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of this block with its id for the error below.
    int id;
    missingId: {
      // The root cast comes first and fails with ClassCastException if the layout root is not a
      // LinearLayout. It sets no id, so it is never the view reported as missing.
      LinearLayout playerDebugLayout = (LinearLayout) rootView;

      // Checked in order. If playerDebugText is present but playerDebugTextStream is not, id holds
      // R.id.playerDebugTextStream at the break.
      id = R.id.playerDebugText;
      TextView playerDebugText = ViewBindings.findChildViewById(rootView, id);
      if (playerDebugText == null) {
        break missingId;
      }

      id = R.id.playerDebugTextStream;
      TextView playerDebugTextStream = ViewBindings.findChildViewById(rootView, id);
      if (playerDebugTextStream == null) {
        break missingId;
      }

      return new ViewPlayerDebugInfoBinding((LinearLayout) rootView, playerDebugLayout,
          playerDebugText, playerDebugTextStream);
    }
    // Only reached through a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
