/*
 * Binds the layout fragment_locked_subscription to its close button and message text, and also
 * exposes the LinearLayout root as lockedSubscriptionView. Either inflate overload inflates the
 * layout and calls bind. bind finds both children by ID and builds the binding, or throws naming
 * the first ID it cannot find.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLockedSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lockedSubscriptionCloseButton;

  @NonNull
  public final TextView lockedSubscriptionMessage;

  /**
   * Holds the root itself, the same LinearLayout that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout lockedSubscriptionView;

  private FragmentLockedSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button lockedSubscriptionCloseButton, @NonNull TextView lockedSubscriptionMessage,
      @NonNull LinearLayout lockedSubscriptionView) {
    this.rootView = rootView;
    this.lockedSubscriptionCloseButton = lockedSubscriptionCloseButton;
    this.lockedSubscriptionMessage = lockedSubscriptionMessage;
    this.lockedSubscriptionView = lockedSubscriptionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLockedSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it. The
   * inflater always gets false, so attaching happens only through that addView.
   */
  public static FragmentLockedSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_locked_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLockedSubscriptionBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the missing ID is reported.
    int id;
    // If the close button is missing, the break leaves id at R.id.lockedSubscriptionCloseButton
    // and the message names that view. The message text is searched only after the button is
    // found.
    missingId: {
      id = R.id.lockedSubscriptionCloseButton;
      Button lockedSubscriptionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (lockedSubscriptionCloseButton == null) {
        break missingId;
      }

      id = R.id.lockedSubscriptionMessage;
      TextView lockedSubscriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (lockedSubscriptionMessage == null) {
        break missingId;
      }

      // A plain cast with no lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than taking the missing-ID path.
      LinearLayout lockedSubscriptionView = (LinearLayout) rootView;

      return new FragmentLockedSubscriptionBinding((LinearLayout) rootView,
          lockedSubscriptionCloseButton, lockedSubscriptionMessage, lockedSubscriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
