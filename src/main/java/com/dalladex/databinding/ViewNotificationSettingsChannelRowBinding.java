/*
 * Wraps one notification channel row layout in an object with typed references to its status text,
 * its title text and its TableRow root. The inflate overloads pass the inflated row to bind. bind
 * finds both texts by id, status first, and stores them through the private constructor. If either
 * is missing, bind throws a NullPointerException with the resource name of that id.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One notification channel row: channel title and status. Root is a TableRow.
 */
public final class ViewNotificationSettingsChannelRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView notificationChannelStatus;

  @NonNull
  public final TextView notificationChannelTitle;

  /**
   * Private, so rows are bound only via bind or inflate.
   */
  private ViewNotificationSettingsChannelRowBinding(@NonNull TableRow rootView,
      @NonNull TextView notificationChannelStatus, @NonNull TextView notificationChannelTitle) {
    this.rootView = rootView;
    this.notificationChannelStatus = notificationChannelStatus;
    this.notificationChannelTitle = notificationChannelTitle;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSettingsChannelRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are created from the row's layout attributes, and
    // the row stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSettingsChannelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself to bind. The parent only supplies layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_notification_settings_channel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSettingsChannelRowBinding bind(@NonNull View rootView) {
    // Resolves every required view; on the first missing one its id is reported.
    int id;
    missingId: {
      // Status is looked up before title. When both are missing, the exception names the status
      // view.
      id = R.id.notificationChannelStatus;
      TextView notificationChannelStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationChannelStatus == null) {
        break missingId;
      }

      id = R.id.notificationChannelTitle;
      TextView notificationChannelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationChannelTitle == null) {
        break missingId;
      }

      // The TableRow cast runs after both lookups succeed, so a root of another type fails with a
      // ClassCastException.
      return new ViewNotificationSettingsChannelRowBinding((TableRow) rootView,
          notificationChannelStatus, notificationChannelTitle);
    }
    // The id of the failed lookup is rendered as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
