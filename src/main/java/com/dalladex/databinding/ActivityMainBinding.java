/*
 * Holds typed references to the views of the main activity layout, so callers avoid repeated ID
 * lookups. Both inflate overloads build the layout and hand its root to bind. bind looks up each
 * required child by ID and passes all of them to the private constructor. Every field is final and
 * set once. If a required view is missing, bind stops at the first one and throws, so a binding it
 * returns has no null fields.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalladex.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is the same object
   * as container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Holds the ViewStub placeholder itself; inflating a stub replaces it in the hierarchy with its
   * layout, so this field does not point at the inflated content.
   */
  @NonNull
  public final ViewStub castMinicontrollerStub;

  @NonNull
  public final ComposeView composeAppBar;

  /**
   * Same object as the root view, taken by casting rather than by an ID search among the children.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ComposeView fullscreenOnboarding;

  @NonNull
  public final FragmentContainerView fullscreenOverlay;

  @NonNull
  public final FragmentContainerView fullscreenPlayerFragment;

  @NonNull
  public final FragmentContainerView iapFragmentContainer;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final FragmentContainerView miniPlayerFragment;

  @NonNull
  public final RelativeLayout relativeLayoutRoot;

  @NonNull
  public final ComposeView topMarketingBanner;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores references.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout bottomArea,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ViewStub castMinicontrollerStub,
      @NonNull ComposeView composeAppBar, @NonNull CoordinatorLayout container,
      @NonNull ComposeView fullscreenOnboarding, @NonNull FragmentContainerView fullscreenOverlay,
      @NonNull FragmentContainerView fullscreenPlayerFragment,
      @NonNull FragmentContainerView iapFragmentContainer,
      @NonNull FrameLayout mainContentContainer, @NonNull FragmentContainerView miniPlayerFragment,
      @NonNull RelativeLayout relativeLayoutRoot, @NonNull ComposeView topMarketingBanner) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.bottomNavigation = bottomNavigation;
    this.castMinicontrollerStub = castMinicontrollerStub;
    this.composeAppBar = composeAppBar;
    this.container = container;
    this.fullscreenOnboarding = fullscreenOnboarding;
    this.fullscreenOverlay = fullscreenOverlay;
    this.fullscreenPlayerFragment = fullscreenPlayerFragment;
    this.iapFragmentContainer = iapFragmentContainer;
    this.mainContentContainer = mainContentContainer;
    this.miniPlayerFragment = miniPlayerFragment;
    this.relativeLayoutRoot = relativeLayoutRoot;
    this.topMarketingBanner = topMarketingBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the XML root are not turned into layout
    // parameters; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so that inflate returns the layout's own root, which is
    // what bind expects; a non-null parent still supplies the root's layout parameters, and
    // attaching happens by hand just below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails the block is left with id still
    // naming that view, which the exception message then reports.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view, so only one missing ID is
      // ever reported even if several are absent. Each cast throws ClassCastException if the view
      // found under the ID has another type.
      id = R.id.bottomArea;
      LinearLayout bottomArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cast_minicontroller_stub;
      ViewStub castMinicontrollerStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (castMinicontrollerStub == null) {
        break missingId;
      }

      id = R.id.composeAppBar;
      ComposeView composeAppBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeAppBar == null) {
        break missingId;
      }

      // No lookup and no id update here; a root that is not a CoordinatorLayout fails with
      // ClassCastException, not with the missing-view exception.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fullscreenOnboarding;
      ComposeView fullscreenOnboarding = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenOnboarding == null) {
        break missingId;
      }

      id = R.id.fullscreenOverlay;
      FragmentContainerView fullscreenOverlay = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenOverlay == null) {
        break missingId;
      }

      id = R.id.fullscreenPlayerFragment;
      FragmentContainerView fullscreenPlayerFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPlayerFragment == null) {
        break missingId;
      }

      id = R.id.iapFragmentContainer;
      FragmentContainerView iapFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (iapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainContentContainer;
      FrameLayout mainContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.miniPlayerFragment;
      FragmentContainerView miniPlayerFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerFragment == null) {
        break missingId;
      }

      id = R.id.relativeLayoutRoot;
      RelativeLayout relativeLayoutRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRoot == null) {
        break missingId;
      }

      id = R.id.topMarketingBanner;
      ComposeView topMarketingBanner = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (topMarketingBanner == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeeded; the root is cast again for rootView
      // and is also passed in as container.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomArea, bottomNavigation,
          castMinicontrollerStub, composeAppBar, container, fullscreenOnboarding, fullscreenOverlay,
          fullscreenPlayerFragment, iapFragmentContainer, mainContentContainer, miniPlayerFragment,
          relativeLayoutRoot, topMarketingBanner);
    }
    // Reachable only through a break. Example: if bottomArea is found but bottomNavigation is not,
    // id equals R.id.bottomNavigation here, and the message ends with that ID's full resource name
    // as returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
