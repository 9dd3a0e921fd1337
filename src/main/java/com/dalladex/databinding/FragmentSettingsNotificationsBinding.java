/*
 * Binds the fragment_settings_notifications layout to typed view fields. inflate builds the view
 * tree from the layout resource, may add it to a parent, and passes the root to bind. bind finds
 * each of the eleven required children by id, throws on the first one missing, and otherwise hands
 * all of them to the private constructor. The object holds only these references, and getRoot
 * returns the NestedScrollView root.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set only through bind and the private constructor, so a built instance
 * never has a null view.
 */
public final class FragmentSettingsNotificationsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind fills both from one cast of the root.
   */
  @NonNull
  public final NestedScrollView accountSettingsScrollView;

  @NonNull
  public final LinearLayout notificationSettingsEnableActionItem;

  /**
   * Typed as TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView notificationSettingsEnableButton;

  @NonNull
  public final TextView notificationSettingsEnableButtonDescription;

  @NonNull
  public final TextView notificationSettingsEnableInSystemNavigationAction;

  @NonNull
  public final LinearLayout notificationSettingsEnableNavigationItem;

  @NonNull
  public final TextView notificationSettingsEnableNavigationItemDescription;

  @NonNull
  public final LinearLayout notificationSettingsOverview;

  @NonNull
  public final TextView notificationSettingsTopicsEdit;

  @NonNull
  public final TextView notificationSettingsTopicsHeader;

  @NonNull
  public final LinearLayout notificationSettingsTopicsSection;

  /**
   * bind checks that the table exists but adds no rows to it.
   */
  @NonNull
  public final TableLayout notificationSettingsTopicsTable;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind, since same-typed arguments would still compile if swapped.
   */
  private FragmentSettingsNotificationsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView accountSettingsScrollView,
      @NonNull LinearLayout notificationSettingsEnableActionItem,
      @NonNull TextView notificationSettingsEnableButton,
      @NonNull TextView notificationSettingsEnableButtonDescription,
      @NonNull TextView notificationSettingsEnableInSystemNavigationAction,
      @NonNull LinearLayout notificationSettingsEnableNavigationItem,
      @NonNull TextView notificationSettingsEnableNavigationItemDescription,
      @NonNull LinearLayout notificationSettingsOverview,
      @NonNull TextView notificationSettingsTopicsEdit,
      @NonNull TextView notificationSettingsTopicsHeader,
      @NonNull LinearLayout notificationSettingsTopicsSection,
      @NonNull TableLayout notificationSettingsTopicsTable) {
    this.rootView = rootView;
    this.accountSettingsScrollView = accountSettingsScrollView;
    this.notificationSettingsEnableActionItem = notificationSettingsEnableActionItem;
    this.notificationSettingsEnableButton = notificationSettingsEnableButton;
    this.notificationSettingsEnableButtonDescription = notificationSettingsEnableButtonDescription;
    this.notificationSettingsEnableInSystemNavigationAction = notificationSettingsEnableInSystemNavigationAction;
    this.notificationSettingsEnableNavigationItem = notificationSettingsEnableNavigationItem;
    this.notificationSettingsEnableNavigationItemDescription = notificationSettingsEnableNavigationItemDescription;
    this.notificationSettingsOverview = notificationSettingsOverview;
    this.notificationSettingsTopicsEdit = notificationSettingsTopicsEdit;
    this.notificationSettingsTopicsHeader = notificationSettingsTopicsHeader;
    this.notificationSettingsTopicsSection = notificationSettingsTopicsSection;
    this.notificationSettingsTopicsTable = notificationSettingsTopicsTable;
  }

  /**
   * Returns the stored root, the same instance as accountSettingsScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, not the parent, while still
    // using the parent for layout params.
    View root = inflater.inflate(R.layout.fragment_settings_notifications, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a NestedScrollView and contains all eleven ids; a root of
   * another type throws ClassCastException at the first cast.
   */
  @NonNull
  public static FragmentSettingsNotificationsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // A break skips the return and falls through to the error lines after the block.
    missingId: {
      NestedScrollView accountSettingsScrollView = (NestedScrollView) rootView;

      // id is set before each lookup so it still names the missing view after a break; lookups run
      // in field order, so only the first missing view is reported.
      id = R.id.notificationSettingsEnableActionItem;
      // A null result means no view with this id below rootView; a view of a different type under
      // the id throws ClassCastException at this assignment.
      LinearLayout notificationSettingsEnableActionItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsEnableActionItem == null) {
        break missingId;
      }

      id = R.id.notificationSettingsEnableButton;
      TextView notificationSettingsEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsEnableButton == null) {
        break missingId;
      }

      id = R.id.notificationSettingsEnableButtonDescription;
      TextView notificationSettingsEnableButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsEnableButtonDescription == null) {
        break missingId;
      }

      id = R.id.notificationSettingsEnableInSystemNavigationAction;
      TextView notificationSettingsEnableInSystemNavigationAction = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsEnableInSystemNavigationAction == null) {
        break missingId;
      }

      id = R.id.notificationSettingsEnableNavigationItem;
      LinearLayout notificationSettingsEnableNavigationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsEnableNavigationItem == null) {
        break missingId;
      }

      id = R.id.notificationSettingsEnableNavigationItemDescription;
      TextView notificationSettingsEnableNavigationItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsEnableNavigationItemDescription == null) {
        break missingId;
      }

      id = R.id.notificationSettingsOverview;
      LinearLayout notificationSettingsOverview = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsOverview == null) {
        break missingId;
      }

      id = R.id.notificationSettingsTopicsEdit;
      TextView notificationSettingsTopicsEdit = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTopicsEdit == null) {
        break missingId;
      }

      id = R.id.notificationSettingsTopicsHeader;
      TextView notificationSettingsTopicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTopicsHeader == null) {
        break missingId;
      }

      id = R.id.notificationSettingsTopicsSection;
      LinearLayout notificationSettingsTopicsSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTopicsSection == null) {
        break missingId;
      }

      // Last required child; once it is found, every field can be filled.
      id = R.id.notificationSettingsTopicsTable;
      TableLayout notificationSettingsTopicsTable = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTopicsTable == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and accountSettingsScrollView receive the same
      // view.
      return new FragmentSettingsNotificationsBinding((NestedScrollView) rootView,
          accountSettingsScrollView, notificationSettingsEnableActionItem,
          notificationSettingsEnableButton, notificationSettingsEnableButtonDescription,
          notificationSettingsEnableInSystemNavigationAction,
          notificationSettingsEnableNavigationItem,
          notificationSettingsEnableNavigationItemDescription, notificationSettingsOverview,
          notificationSettingsTopicsEdit, notificationSettingsTopicsHeader,
          notificationSettingsTopicsSection, notificationSettingsTopicsTable);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an unchecked exception naming the first missing view, so an incomplete layout
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
