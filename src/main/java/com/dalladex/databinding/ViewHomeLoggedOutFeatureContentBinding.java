/*
 * Binds a RelativeLayout root to typed fields for its children: two headline text views, a text
 * link, a button, an ExoPlayer StyledPlayerView, an overlay View, and a ViewPager paired with a
 * TabLayout. Callers either use one of the inflate overloads, both of which end in bind, or pass
 * an already inflated root straight to bind. bind resolves each child by id exactly once and
 * throws on the first one it cannot find. A constructed instance therefore holds every public view
 * non-null.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dalladex.R;
import com.dalladex.dashboard.CustomLineBreakTextview;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;

public final class ViewHomeLoggedOutFeatureContentBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object stored in homeLoggedOutFeaturedContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headlineOne;

  @NonNull
  public final CustomLineBreakTextview headlineTwo;

  @NonNull
  public final TextView homeLogInLink;

  @NonNull
  public final StyledPlayerView homeLoggedOutBackgroundVideo;

  /**
   * Not a separate child: bind assigns the root itself here, so this and getRoot() are the same
   * view.
   */
  @NonNull
  public final RelativeLayout homeLoggedOutFeaturedContent;

  @NonNull
  public final View homeLoggedOutImageOverlay;

  @NonNull
  public final ViewPager homeLoggedOutPager;

  @NonNull
  public final TabLayout homeLoggedOutPagerDots;

  @NonNull
  public final Button homeSignUpTrialButton;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ViewHomeLoggedOutFeatureContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headlineOne, @NonNull CustomLineBreakTextview headlineTwo,
      @NonNull TextView homeLogInLink, @NonNull StyledPlayerView homeLoggedOutBackgroundVideo,
      @NonNull RelativeLayout homeLoggedOutFeaturedContent,
      @NonNull View homeLoggedOutImageOverlay, @NonNull ViewPager homeLoggedOutPager,
      @NonNull TabLayout homeLoggedOutPagerDots, @NonNull Button homeSignUpTrialButton) {
    this.rootView = rootView;
    this.headlineOne = headlineOne;
    this.headlineTwo = headlineTwo;
    this.homeLogInLink = homeLogInLink;
    this.homeLoggedOutBackgroundVideo = homeLoggedOutBackgroundVideo;
    this.homeLoggedOutFeaturedContent = homeLoggedOutFeaturedContent;
    this.homeLoggedOutImageOverlay = homeLoggedOutImageOverlay;
    this.homeLoggedOutPager = homeLoggedOutPager;
    this.homeLoggedOutPagerDots = homeLoggedOutPagerDots;
    this.homeSignUpTrialButton = homeSignUpTrialButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLoggedOutFeatureContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLoggedOutFeatureContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from that parent without adding it. Attaching is a separate step below so that the value
    // used is always the inflated view, since inflating with attachToRoot true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.view_home_logged_out_feature_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same view tree whether or not the root
    // was added.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent id. The root must be a RelativeLayout,
   * or the casts below throw ClassCastException.
   */
  @NonNull
  public static ViewHomeLoggedOutFeatureContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of this block with its id for the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that on a break it names the view that failed. For
      // example, if headline_one is found but headline_two is not, id still holds
      // R.id.headline_two when control leaves the block.
      id = R.id.headline_one;
      TextView headlineOne = ViewBindings.findChildViewById(rootView, id);
      if (headlineOne == null) {
        break missingId;
      }

      id = R.id.headline_two;
      CustomLineBreakTextview headlineTwo = ViewBindings.findChildViewById(rootView, id);
      if (headlineTwo == null) {
        break missingId;
      }

      id = R.id.homeLogInLink;
      TextView homeLogInLink = ViewBindings.findChildViewById(rootView, id);
      if (homeLogInLink == null) {
        break missingId;
      }

      id = R.id.homeLoggedOutBackgroundVideo;
      StyledPlayerView homeLoggedOutBackgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (homeLoggedOutBackgroundVideo == null) {
        break missingId;
      }

      // No lookup here because this field is the root itself, so it cannot be missing and id keeps
      // the previous value.
      RelativeLayout homeLoggedOutFeaturedContent = (RelativeLayout) rootView;

      id = R.id.homeLoggedOutImageOverlay;
      View homeLoggedOutImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (homeLoggedOutImageOverlay == null) {
        break missingId;
      }

      id = R.id.homeLoggedOutPager;
      ViewPager homeLoggedOutPager = ViewBindings.findChildViewById(rootView, id);
      if (homeLoggedOutPager == null) {
        break missingId;
      }

      id = R.id.homeLoggedOutPagerDots;
      TabLayout homeLoggedOutPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (homeLoggedOutPagerDots == null) {
        break missingId;
      }

      id = R.id.homeSignUpTrialButton;
      Button homeSignUpTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSignUpTrialButton == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeed; the root cast repeats the one made for
      // homeLoggedOutFeaturedContent.
      return new ViewHomeLoggedOutFeatureContentBinding((RelativeLayout) rootView, headlineOne,
          headlineTwo, homeLogInLink, homeLoggedOutBackgroundVideo, homeLoggedOutFeaturedContent,
          homeLoggedOutImageOverlay, homeLoggedOutPager, homeLoggedOutPagerDots,
          homeSignUpTrialButton);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name, so the message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
