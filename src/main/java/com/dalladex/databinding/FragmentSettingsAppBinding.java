/*
 * Binds the views of the fragment_settings_app layout to typed fields, so callers can reach each
 * settings row without looking views up themselves. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up every required child by id in a fixed order and stops at the
 * first one that is absent, turning that into an exception that names the missing resource. The
 * resulting object only holds view references and never changes them after construction.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor after all its checks pass, so each field of an instance always holds a view.
 */
public final class FragmentSettingsAppBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same object as rootView, because bind puts the cast root itself into this field
   * rather than searching for it.
   */
  @NonNull
  public final NestedScrollView accountSettingsScrollView;

  @NonNull
  public final TextView appSettingsAudioQualityEdit;

  @NonNull
  public final TextView appSettingsAudioQualityHeader;

  @NonNull
  public final TextView appSettingsAudioQualityMeteredDisplay;

  @NonNull
  public final TextView appSettingsAudioQualityMeteredHeader;

  @NonNull
  public final LinearLayout appSettingsAudioQualityMeteredSection;

  /**
   * This field is typed only as View, so bind stores it without a cast and accepts a view of any
   * class under this id.
   */
  @NonNull
  public final View appSettingsAudioQualityMeteredSeparator;

  @NonNull
  public final LinearLayout appSettingsAudioQualitySection;

  @NonNull
  public final TextView appSettingsAudioQualityUnmeteredDisplay;

  @NonNull
  public final TextView appSettingsAudioQualityUnmeteredHeader;

  /**
   * This is also a plain View, so its lookup has no cast and cannot fail on type.
   */
  @NonNull
  public final View appSettingsAudioQualityUnmeteredSpace;

  @NonNull
  public final TextView appSettingsLanguageAction;

  @NonNull
  public final TextView appSettingsLanguageCurrent;

  @NonNull
  public final TextView appSettingsLanguageHeader;

  @NonNull
  public final LinearLayout appSettingsLanguageSection;

  @NonNull
  public final TextView appSettingsNotificationDescription;

  @NonNull
  public final TextView appSettingsNotificationNavigation;

  @NonNull
  public final LinearLayout appSettingsNotificationSection;

  @NonNull
  public final LinearLayout appSettingsOverview;

  /**
   * Many parameters share a type, so a swapped argument in bind would still compile but would put
   * the wrong view in a field. The argument order in bind must match this parameter list exactly.
   */
  private FragmentSettingsAppBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView accountSettingsScrollView,
      @NonNull TextView appSettingsAudioQualityEdit,
      @NonNull TextView appSettingsAudioQualityHeader,
      @NonNull TextView appSettingsAudioQualityMeteredDisplay,
      @NonNull TextView appSettingsAudioQualityMeteredHeader,
      @NonNull LinearLayout appSettingsAudioQualityMeteredSection,
      @NonNull View appSettingsAudioQualityMeteredSeparator,
      @NonNull LinearLayout appSettingsAudioQualitySection,
      @NonNull TextView appSettingsAudioQualityUnmeteredDisplay,
      @NonNull TextView appSettingsAudioQualityUnmeteredHeader,
      @NonNull View appSettingsAudioQualityUnmeteredSpace,
      @NonNull TextView appSettingsLanguageAction, @NonNull TextView appSettingsLanguageCurrent,
      @NonNull TextView appSettingsLanguageHeader,
      @NonNull LinearLayout appSettingsLanguageSection,
      @NonNull TextView appSettingsNotificationDescription,
      @NonNull TextView appSettingsNotificationNavigation,
      @NonNull LinearLayout appSettingsNotificationSection,
      @NonNull LinearLayout appSettingsOverview) {
    this.rootView = rootView;
    this.accountSettingsScrollView = accountSettingsScrollView;
    this.appSettingsAudioQualityEdit = appSettingsAudioQualityEdit;
    this.appSettingsAudioQualityHeader = appSettingsAudioQualityHeader;
    this.appSettingsAudioQualityMeteredDisplay = appSettingsAudioQualityMeteredDisplay;
    this.appSettingsAudioQualityMeteredHeader = appSettingsAudioQualityMeteredHeader;
    this.appSettingsAudioQualityMeteredSection = appSettingsAudioQualityMeteredSection;
    this.appSettingsAudioQualityMeteredSeparator = appSettingsAudioQualityMeteredSeparator;
    this.appSettingsAudioQualitySection = appSettingsAudioQualitySection;
    this.appSettingsAudioQualityUnmeteredDisplay = appSettingsAudioQualityUnmeteredDisplay;
    this.appSettingsAudioQualityUnmeteredHeader = appSettingsAudioQualityUnmeteredHeader;
    this.appSettingsAudioQualityUnmeteredSpace = appSettingsAudioQualityUnmeteredSpace;
    this.appSettingsLanguageAction = appSettingsLanguageAction;
    this.appSettingsLanguageCurrent = appSettingsLanguageCurrent;
    this.appSettingsLanguageHeader = appSettingsLanguageHeader;
    this.appSettingsLanguageSection = appSettingsLanguageSection;
    this.appSettingsNotificationDescription = appSettingsNotificationDescription;
    this.appSettingsNotificationNavigation = appSettingsNotificationNavigation;
    this.appSettingsNotificationSection = appSettingsNotificationSection;
    this.appSettingsOverview = appSettingsOverview;
  }

  /**
   * Returns the top view, which a fragment can hand back as its content view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching. With a null parent, the root's
   * own layout attributes get no parent layout params.
   */
  @NonNull
  public static FragmentSettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true the addView call below
   * needs a real parent.
   */
  @NonNull
  public static FragmentSettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot set to false, so this call returns the
    // layout's own root rather than the parent, and the parent only supplies layout params.
    // Attaching by hand afterwards keeps root pointing at the NestedScrollView that bind expects.
    View root = inflater.inflate(R.layout.fragment_settings_app, parent, false);
    // When attaching, root is added as the last child of parent before bind runs, so the lookups
    // work the same whether or not the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView at the top of this layout, or the first cast throws
   * ClassCastException. This method never returns null: it either returns a complete binding or
   * throws.
   */
  public static FragmentSettingsAppBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block. A failed lookup breaks out of it with id still holding the id that
    // failed, and control falls through to the exception below. A full pass returns from inside
    // the block.
    missingId: {
      // Casting the root first means a wrong root type fails before any child lookup is done.
      NestedScrollView accountSettingsScrollView = (NestedScrollView) rootView;

      // Each step sets id before its lookup, so on failure id names that exact view. For example,
      // if the edit view is found but appSettingsAudioQualityHeader is absent, the break happens
      // at the second check and the message names appSettingsAudioQualityHeader; the later views
      // are never searched.
      id = R.id.appSettingsAudioQualityEdit;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. The cast
      // throws ClassCastException if the view under this id is not a TextView.
      TextView appSettingsAudioQualityEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityEdit == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualityHeader;
      TextView appSettingsAudioQualityHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityHeader == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualityMeteredDisplay;
      TextView appSettingsAudioQualityMeteredDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityMeteredDisplay == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualityMeteredHeader;
      TextView appSettingsAudioQualityMeteredHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityMeteredHeader == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualityMeteredSection;
      // A LinearLayout cast here means this section can't be changed to another ViewGroup type in
      // the layout without also changing this field's type.
      LinearLayout appSettingsAudioQualityMeteredSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityMeteredSection == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualityMeteredSeparator;
      View appSettingsAudioQualityMeteredSeparator = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityMeteredSeparator == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualitySection;
      LinearLayout appSettingsAudioQualitySection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualitySection == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualityUnmeteredDisplay;
      TextView appSettingsAudioQualityUnmeteredDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityUnmeteredDisplay == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualityUnmeteredHeader;
      TextView appSettingsAudioQualityUnmeteredHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityUnmeteredHeader == null) {
        break missingId;
      }

      id = R.id.appSettingsAudioQualityUnmeteredSpace;
      View appSettingsAudioQualityUnmeteredSpace = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsAudioQualityUnmeteredSpace == null) {
        break missingId;
      }

      id = R.id.appSettingsLanguageAction;
      TextView appSettingsLanguageAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLanguageAction == null) {
        break missingId;
      }

      id = R.id.appSettingsLanguageCurrent;
      TextView appSettingsLanguageCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLanguageCurrent == null) {
        break missingId;
      }

      id = R.id.appSettingsLanguageHeader;
      TextView appSettingsLanguageHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLanguageHeader == null) {
        break missingId;
      }

      id = R.id.appSettingsLanguageSection;
      LinearLayout appSettingsLanguageSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsLanguageSection == null) {
        break missingId;
      }

      id = R.id.appSettingsNotificationDescription;
      TextView appSettingsNotificationDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsNotificationDescription == null) {
        break missingId;
      }

      id = R.id.appSettingsNotificationNavigation;
      TextView appSettingsNotificationNavigation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsNotificationNavigation == null) {
        break missingId;
      }

      id = R.id.appSettingsNotificationSection;
      LinearLayout appSettingsNotificationSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsNotificationSection == null) {
        break missingId;
      }

      id = R.id.appSettingsOverview;
      LinearLayout appSettingsOverview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsOverview == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as accountSettingsScrollView, which is
      // why the scroll view needed no lookup.
      return new FragmentSettingsAppBinding((NestedScrollView) rootView, accountSettingsScrollView,
          appSettingsAudioQualityEdit, appSettingsAudioQualityHeader,
          appSettingsAudioQualityMeteredDisplay, appSettingsAudioQualityMeteredHeader,
          appSettingsAudioQualityMeteredSection, appSettingsAudioQualityMeteredSeparator,
          appSettingsAudioQualitySection, appSettingsAudioQualityUnmeteredDisplay,
          appSettingsAudioQualityUnmeteredHeader, appSettingsAudioQualityUnmeteredSpace,
          appSettingsLanguageAction, appSettingsLanguageCurrent, appSettingsLanguageHeader,
          appSettingsLanguageSection, appSettingsNotificationDescription,
          appSettingsNotificationNavigation, appSettingsNotificationSection, appSettingsOverview);
    }
    // Reached only after a break, this turns the numeric id into its full resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers get either a complete
    // binding or a failure that names the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
