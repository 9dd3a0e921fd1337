/*
 * Binds the work detail layout, a LinearLayout holding a cue-point table, six labels, two image
 * buttons and an included download widget. The included widget has its own binding, which this
 * class builds from the found view and exposes as a field. bind checks ten required ids in a fixed
 * order and throws naming the first missing one. Both inflate overloads feed the newly inflated
 * root into bind, so a successful inflate yields a binding whose fields are all non-null.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDetailsWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout detailCuePointsTable;

  @NonNull
  public final TextView detailsWorkComposerLabel;

  @NonNull
  public final TextView detailsWorkConductorLabel;

  @NonNull
  public final ImageView detailsWorkCuePointsButton;

  @NonNull
  public final TextView detailsWorkDurationLabel;

  @NonNull
  public final ImageView detailsWorkFavoriteButton;

  @NonNull
  public final TextView detailsWorkGroupLabel;

  @NonNull
  public final TextView detailsWorkStarsLabel;

  @NonNull
  public final TextView detailsWorkTitleLabel;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view. Callers reach
   * the download widget's own child views through it.
   */
  @NonNull
  public final ViewDownloadWidgetVideoItemListBinding videoItemDownloadWidget;

  private ViewDetailsWorkBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout detailCuePointsTable, @NonNull TextView detailsWorkComposerLabel,
      @NonNull TextView detailsWorkConductorLabel, @NonNull ImageView detailsWorkCuePointsButton,
      @NonNull TextView detailsWorkDurationLabel, @NonNull ImageView detailsWorkFavoriteButton,
      @NonNull TextView detailsWorkGroupLabel, @NonNull TextView detailsWorkStarsLabel,
      @NonNull TextView detailsWorkTitleLabel,
      @NonNull ViewDownloadWidgetVideoItemListBinding videoItemDownloadWidget) {
    this.rootView = rootView;
    this.detailCuePointsTable = detailCuePointsTable;
    this.detailsWorkComposerLabel = detailsWorkComposerLabel;
    this.detailsWorkConductorLabel = detailsWorkConductorLabel;
    this.detailsWorkCuePointsButton = detailsWorkCuePointsButton;
    this.detailsWorkDurationLabel = detailsWorkDurationLabel;
    this.detailsWorkFavoriteButton = detailsWorkFavoriteButton;
    this.detailsWorkGroupLabel = detailsWorkGroupLabel;
    this.detailsWorkStarsLabel = detailsWorkStarsLabel;
    this.detailsWorkTitleLabel = detailsWorkTitleLabel;
    this.videoItemDownloadWidget = videoItemDownloadWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching applies the parent's layout parameters and
    // returns the LinearLayout root itself.
    View root = inflater.inflate(R.layout.view_details_work, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsWorkBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id for the error message.
    int id;
    // Lookups run in declaration order, and id always holds the one last tried. For example, if
    // the first eight are found but the title label is not, the exception names
    // detailsWorkTitleLabel, and the download widget is never looked up.
    missingId: {
      id = R.id.detailCuePointsTable;
      TableLayout detailCuePointsTable = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailCuePointsTable == null) {
        break missingId;
      }

      id = R.id.detailsWorkComposerLabel;
      TextView detailsWorkComposerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorkComposerLabel == null) {
        break missingId;
      }

      id = R.id.detailsWorkConductorLabel;
      TextView detailsWorkConductorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorkConductorLabel == null) {
        break missingId;
      }

      id = R.id.detailsWorkCuePointsButton;
      ImageView detailsWorkCuePointsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorkCuePointsButton == null) {
        break missingId;
      }

      id = R.id.detailsWorkDurationLabel;
      TextView detailsWorkDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorkDurationLabel == null) {
        break missingId;
      }

      id = R.id.detailsWorkFavoriteButton;
      ImageView detailsWorkFavoriteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorkFavoriteButton == null) {
        break missingId;
      }

      id = R.id.detailsWorkGroupLabel;
      TextView detailsWorkGroupLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorkGroupLabel == null) {
        break missingId;
      }

      id = R.id.detailsWorkStarsLabel;
      TextView detailsWorkStarsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorkStarsLabel == null) {
        break missingId;
      }

      id = R.id.detailsWorkTitleLabel;
      TextView detailsWorkTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsWorkTitleLabel == null) {
        break missingId;
      }

      id = R.id.videoItemDownloadWidget;
      // Kept as a plain View instead of being cast, because only the nested binding needs its
      // concrete type. Its absence still takes the same error path as the other nine required
      // views.
      View videoItemDownloadWidget = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDownloadWidget == null) {
        break missingId;
      }
      // The inner lookups are left to the nested binding's own bind, and any exception it throws
      // is not caught here but leaves this method.
      ViewDownloadWidgetVideoItemListBinding binding__videoItemDownloadWidget = ViewDownloadWidgetVideoItemListBinding.bind(videoItemDownloadWidget);

      // The root is cast to LinearLayout only after every required child is found; a root of
      // another type throws ClassCastException.
      return new ViewDetailsWorkBinding((LinearLayout) rootView, detailCuePointsTable,
          detailsWorkComposerLabel, detailsWorkConductorLabel, detailsWorkCuePointsButton,
          detailsWorkDurationLabel, detailsWorkFavoriteButton, detailsWorkGroupLabel,
          detailsWorkStarsLabel, detailsWorkTitleLabel, binding__videoItemDownloadWidget);
    }
    // The resource name, in package:type/entry form, makes the message identify which view id was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
