/*
 * Binds the layout fragment_offline_content, whose root is a LinearLayout, to typed references: a
 * view flipper, an empty-state panel with texts, a loading frame, a scrollable VideoItemsListView,
 * a row with an HD icon and a SwitchCompat, and remaining-space texts. inflate passes the inflated
 * root to bind. bind finds each child by ID, reuses the root as offlineContentContainer, and hands
 * everything to the private constructor. If the layout is missing any required ID, bind throws
 * rather than returning.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;
import com.dalladex.shared.VideoItemsListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind through the private constructor. All fields are final, so the references stay
 * fixed for the life of the binding.
 */
public final class FragmentOfflineContentBinding implements ViewBinding {
  /**
   * The value getRoot returns. bind casts the view it receives to LinearLayout, so any other root
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout offlineContent;

  /**
   * Not looked up: bind stores the root itself here, so this field and getRoot return the same
   * LinearLayout. offlineContent, by contrast, is a separate child found by ID.
   */
  @NonNull
  public final LinearLayout offlineContentContainer;

  @NonNull
  public final LinearLayout offlineContentEmpty;

  @NonNull
  public final TextView offlineContentEmptyAddText;

  @NonNull
  public final TextView offlineContentEmptyText;

  /**
   * Typed as VideoItemsListView, so the view with this ID must be that class or a subclass.
   * Assigning the generic lookup result inserts a cast, and a mismatch surfaces as
   * ClassCastException rather than as a missing ID.
   */
  @NonNull
  public final VideoItemsListView offlineContentItemsList;

  @NonNull
  public final NestedScrollView offlineContentItemsScrollView;

  @NonNull
  public final FrameLayout offlineContentLoading;

  @NonNull
  public final RelativeLayout offlineContentQuality;

  @NonNull
  public final ImageView offlineContentQualityHdIcon;

  /**
   * bind reads no checked state, so the switch keeps whatever state the layout gives it until
   * callers change it.
   */
  @NonNull
  public final SwitchCompat offlineContentQualityToggleButton;

  /**
   * The binding leaves the flipper showing whichever child it had after inflation; callers choose
   * which panel is shown.
   */
  @NonNull
  public final ViewFlipper offlineViewFlipper;

  @NonNull
  public final TextView remainingSpaceText;

  @NonNull
  public final TextView remainingSpaceTextOnEmpty;

  private FragmentOfflineContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout offlineContent, @NonNull LinearLayout offlineContentContainer,
      @NonNull LinearLayout offlineContentEmpty, @NonNull TextView offlineContentEmptyAddText,
      @NonNull TextView offlineContentEmptyText,
      @NonNull VideoItemsListView offlineContentItemsList,
      @NonNull NestedScrollView offlineContentItemsScrollView,
      @NonNull FrameLayout offlineContentLoading, @NonNull RelativeLayout offlineContentQuality,
      @NonNull ImageView offlineContentQualityHdIcon,
      @NonNull SwitchCompat offlineContentQualityToggleButton,
      @NonNull ViewFlipper offlineViewFlipper, @NonNull TextView remainingSpaceText,
      @NonNull TextView remainingSpaceTextOnEmpty) {
    this.rootView = rootView;
    this.offlineContent = offlineContent;
    this.offlineContentContainer = offlineContentContainer;
    this.offlineContentEmpty = offlineContentEmpty;
    this.offlineContentEmptyAddText = offlineContentEmptyAddText;
    this.offlineContentEmptyText = offlineContentEmptyText;
    this.offlineContentItemsList = offlineContentItemsList;
    this.offlineContentItemsScrollView = offlineContentItemsScrollView;
    this.offlineContentLoading = offlineContentLoading;
    this.offlineContentQuality = offlineContentQuality;
    this.offlineContentQualityHdIcon = offlineContentQualityHdIcon;
    this.offlineContentQualityToggleButton = offlineContentQualityToggleButton;
    this.offlineViewFlipper = offlineViewFlipper;
    this.remainingSpaceText = remainingSpaceText;
    this.remainingSpaceTextOnEmpty = remainingSpaceTextOnEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOfflineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called. The
   * inflater gets false either way, so it returns the layout root that bind needs instead of the
   * parent.
   */
  public static FragmentOfflineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offline_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOfflineContentBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the missing ID is reported.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the missing view. For
    // example, if offlineContentLoading is absent, the lookups before it succeed and the error
    // names offlineContentLoading.
    missingId: {
      id = R.id.offlineContent;
      LinearLayout offlineContent = ViewBindings.findChildViewById(rootView, id);
      if (offlineContent == null) {
        break missingId;
      }

      // Sits between lookups but skips the null check, since the root always exists. It is the
      // same object passed as rootView to the constructor.
      LinearLayout offlineContentContainer = (LinearLayout) rootView;

      id = R.id.offlineContentEmpty;
      LinearLayout offlineContentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentEmpty == null) {
        break missingId;
      }

      id = R.id.offlineContentEmptyAddText;
      TextView offlineContentEmptyAddText = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentEmptyAddText == null) {
        break missingId;
      }

      id = R.id.offlineContentEmptyText;
      TextView offlineContentEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentEmptyText == null) {
        break missingId;
      }

      id = R.id.offlineContentItemsList;
      VideoItemsListView offlineContentItemsList = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentItemsList == null) {
        break missingId;
      }

      id = R.id.offlineContentItemsScrollView;
      NestedScrollView offlineContentItemsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentItemsScrollView == null) {
        break missingId;
      }

      id = R.id.offlineContentLoading;
      FrameLayout offlineContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentLoading == null) {
        break missingId;
      }

      id = R.id.offlineContentQuality;
      RelativeLayout offlineContentQuality = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentQuality == null) {
        break missingId;
      }

      id = R.id.offlineContentQualityHdIcon;
      ImageView offlineContentQualityHdIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentQualityHdIcon == null) {
        break missingId;
      }

      id = R.id.offlineContentQualityToggleButton;
      SwitchCompat offlineContentQualityToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentQualityToggleButton == null) {
        break missingId;
      }

      id = R.id.offlineViewFlipper;
      ViewFlipper offlineViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (offlineViewFlipper == null) {
        break missingId;
      }

      id = R.id.remainingSpaceText;
      TextView remainingSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (remainingSpaceText == null) {
        break missingId;
      }

      id = R.id.remainingSpaceTextOnEmpty;
      TextView remainingSpaceTextOnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (remainingSpaceTextOnEmpty == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null. The argument order must line up with the
      // constructor's parameters, because several share LinearLayout or TextView and a swap would
      // still compile.
      return new FragmentOfflineContentBinding((LinearLayout) rootView, offlineContent,
          offlineContentContainer, offlineContentEmpty, offlineContentEmptyAddText,
          offlineContentEmptyText, offlineContentItemsList, offlineContentItemsScrollView,
          offlineContentLoading, offlineContentQuality, offlineContentQualityHdIcon,
          offlineContentQualityToggleButton, offlineViewFlipper, remainingSpaceText,
          remainingSpaceTextOnEmpty);
    }
    // Maps the integer ID to its package:type/entry resource name for the message. The exception
    // below then makes the failure appear at bind time rather than as a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
