/*
 * Wraps the main detail layout, a ScrollView whose tree holds the header, metadata texts, action
 * buttons, calendar sections, four ViewStubs, a live ticker and two nested bindings. inflate
 * builds the tree and hands the root to bind. bind walks the ids in a fixed order, treating five
 * content views as optional and every other child as required. The two nested views are first
 * found as plain views and then wrapped by their own binding's bind, so callers reach their
 * children through a binding-typed field. The constructor runs only after all required lookups
 * succeed, so only the five optional fields can ever be null.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.dalladex.R;
import com.dalladex.shared.LiveTickerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDetailBinding implements ViewBinding {
  /**
   * The root is a ScrollView, and it is the same object as detailsRoot, since bind casts rootView
   * for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView composeDetailHeader;

  @NonNull
  public final TextView copyrightText;

  /**
   * The three calendar containers are all required. The layout must contain each of them even if a
   * given screen never uses them, because bind checks presence, not visibility.
   */
  @NonNull
  public final LinearLayout detailsAddToCalendarMainBroadcastSection;

  @NonNull
  public final TextView detailsAddToCalendarMainBroadcastTitle;

  @NonNull
  public final LinearLayout detailsAddToCalendarRepeatsSection;

  @NonNull
  public final TextView detailsAddToCalendarRepeatsTitle;

  @NonNull
  public final LinearLayout detailsAddToCalendarSection;

  /**
   * This field and the next four are filled by unchecked lookups. A null means the inflated layout
   * has no view with that id, so every use needs a null check.
   */
  @Nullable
  public final TextView detailsContentArtistsLabel;

  @Nullable
  public final LinearLayout detailsContentBeforeWorks;

  @Nullable
  public final TextView detailsContentConductorLabel;

  @Nullable
  public final TextView detailsContentGroupLabel;

  @Nullable
  public final LinearLayout detailsContentMain;

  @NonNull
  public final LinearLayout detailsContentWrapper;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final TextView detailsDirectorsLabel;

  /**
   * This holds a nested binding, not a view. bind wraps the found view with
   * ViewDownloadWidgetDetailsSingleItemBinding.bind, so the widget's children are reached through
   * this object.
   */
  @NonNull
  public final ViewDownloadWidgetDetailsSingleItemBinding detailsDownloadWidget;

  /**
   * The favorite and programme-guide actions are TextViews, while play, preview, resume and share
   * are Buttons. The casts in bind enforce these exact types.
   */
  @NonNull
  public final TextView detailsFavoriteAction;

  @NonNull
  public final TextView detailsItemLength;

  @NonNull
  public final TextView detailsMainArtistsLabel;

  @NonNull
  public final LinearLayout detailsMeta;

  @NonNull
  public final Button detailsPlayItemButton;

  @NonNull
  public final Button detailsPreviewButton;

  @NonNull
  public final TextView detailsProgrammeGuideAction;

  @NonNull
  public final Button detailsResumeButton;

  /**
   * This is the same ScrollView as rootView, taken by casting the root rather than by an id
   * lookup, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final ScrollView detailsRoot;

  @NonNull
  public final Button detailsShareButton;

  @NonNull
  public final TextView detailsStarsLabel;

  /**
   * Once a ViewStub is inflated it replaces itself in its parent. After that, this reference
   * points at a detached stub, and the inflated content must be reached through the view that
   * inflate returns.
   */
  @NonNull
  public final ViewStub interviewsSectionStub;

  @NonNull
  public final LiveTickerView liveTickerView;

  @NonNull
  public final TextView metaTitleText;

  @NonNull
  public final TextView photoCreditsText;

  @NonNull
  public final FrameLayout relatedConcertItemHolder;

  @NonNull
  public final TextView relatedConcertTitle;

  @NonNull
  public final ViewStub relatedContentStub;

  @NonNull
  public final TextView streamStartsEarlierNote;

  /**
   * This is a second nested binding, built by ViewQualityIconsBinding.bind from the view found
   * under R.id.viewQualityIcons. Its children are reached through this object, not through this
   * class.
   */
  @NonNull
  public final ViewQualityIconsBinding viewQualityIcons;

  @NonNull
  public final ViewStub workCuePointsSectionStub;

  @NonNull
  public final ViewStub worksSectionStub;

  /**
   * The constructor is private, so instances come only from bind. Its parameter order must match
   * the argument order at the end of bind. Many neighbouring parameters share a type such as
   * TextView or ViewStub, so a swap would compile and bind the wrong view to a field.
   */
  private ViewDetailBinding(@NonNull ScrollView rootView, @NonNull ComposeView composeDetailHeader,
      @NonNull TextView copyrightText,
      @NonNull LinearLayout detailsAddToCalendarMainBroadcastSection,
      @NonNull TextView detailsAddToCalendarMainBroadcastTitle,
      @NonNull LinearLayout detailsAddToCalendarRepeatsSection,
      @NonNull TextView detailsAddToCalendarRepeatsTitle,
      @NonNull LinearLayout detailsAddToCalendarSection,
      @Nullable TextView detailsContentArtistsLabel, @Nullable LinearLayout detailsContentBeforeWorks,
      @Nullable TextView detailsContentConductorLabel,
      @Nullable TextView detailsContentGroupLabel, @Nullable LinearLayout detailsContentMain,
      @NonNull LinearLayout detailsContentWrapper, @NonNull TextView detailsDescription,
      @NonNull TextView detailsDirectorsLabel,
      @NonNull ViewDownloadWidgetDetailsSingleItemBinding detailsDownloadWidget,
      @NonNull TextView detailsFavoriteAction, @NonNull TextView detailsItemLength,
      @NonNull TextView detailsMainArtistsLabel, @NonNull LinearLayout detailsMeta,
      @NonNull Button detailsPlayItemButton, @NonNull Button detailsPreviewButton,
      @NonNull TextView detailsProgrammeGuideAction, @NonNull Button detailsResumeButton,
      @NonNull ScrollView detailsRoot, @NonNull Button detailsShareButton,
      @NonNull TextView detailsStarsLabel, @NonNull ViewStub interviewsSectionStub,
      @NonNull LiveTickerView liveTickerView, @NonNull TextView metaTitleText,
      @NonNull TextView photoCreditsText, @NonNull FrameLayout relatedConcertItemHolder,
      @NonNull TextView relatedConcertTitle, @NonNull ViewStub relatedContentStub,
      @NonNull TextView streamStartsEarlierNote, @NonNull ViewQualityIconsBinding viewQualityIcons,
      @NonNull ViewStub workCuePointsSectionStub, @NonNull ViewStub worksSectionStub) {
    this.rootView = rootView;
    this.composeDetailHeader = composeDetailHeader;
    this.copyrightText = copyrightText;
    this.detailsAddToCalendarMainBroadcastSection = detailsAddToCalendarMainBroadcastSection;
    this.detailsAddToCalendarMainBroadcastTitle = detailsAddToCalendarMainBroadcastTitle;
    this.detailsAddToCalendarRepeatsSection = detailsAddToCalendarRepeatsSection;
    this.detailsAddToCalendarRepeatsTitle = detailsAddToCalendarRepeatsTitle;
    this.detailsAddToCalendarSection = detailsAddToCalendarSection;
    this.detailsContentArtistsLabel = detailsContentArtistsLabel;
    this.detailsContentBeforeWorks = detailsContentBeforeWorks;
    this.detailsContentConductorLabel = detailsContentConductorLabel;
    this.detailsContentGroupLabel = detailsContentGroupLabel;
    this.detailsContentMain = detailsContentMain;
    this.detailsContentWrapper = detailsContentWrapper;
    this.detailsDescription = detailsDescription;
    this.detailsDirectorsLabel = detailsDirectorsLabel;
    this.detailsDownloadWidget = detailsDownloadWidget;
    this.detailsFavoriteAction = detailsFavoriteAction;
    this.detailsItemLength = detailsItemLength;
    this.detailsMainArtistsLabel = detailsMainArtistsLabel;
    this.detailsMeta = detailsMeta;
    this.detailsPlayItemButton = detailsPlayItemButton;
    this.detailsPreviewButton = detailsPreviewButton;
    this.detailsProgrammeGuideAction = detailsProgrammeGuideAction;
    this.detailsResumeButton = detailsResumeButton;
    this.detailsRoot = detailsRoot;
    this.detailsShareButton = detailsShareButton;
    this.detailsStarsLabel = detailsStarsLabel;
    this.interviewsSectionStub = interviewsSectionStub;
    this.liveTickerView = liveTickerView;
    this.metaTitleText = metaTitleText;
    this.photoCreditsText = photoCreditsText;
    this.relatedConcertItemHolder = relatedConcertItemHolder;
    this.relatedConcertTitle = relatedConcertTitle;
    this.relatedContentStub = relatedContentStub;
    this.streamStartsEarlierNote = streamStartsEarlierNote;
    this.viewQualityIcons = viewQualityIcons;
    this.workCuePointsSectionStub = workCuePointsSectionStub;
    this.worksSectionStub = worksSectionStub;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root. The parent only contributes layout
    // params here, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.view_detail, parent, false);
    // A true attachToParent needs a non-null parent for addView. The one-argument overload always
    // passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error report below.
    int id;
    missingId: {
      // Required lookups run in this order. When several views are missing, only the first one
      // reached is reported, because the first break leaves the block.
      id = R.id.composeDetailHeader;
      ComposeView composeDetailHeader = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeDetailHeader == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.detailsAddToCalendarMainBroadcastSection;
      LinearLayout detailsAddToCalendarMainBroadcastSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsAddToCalendarMainBroadcastSection == null) {
        break missingId;
      }

      id = R.id.detailsAddToCalendarMainBroadcastTitle;
      TextView detailsAddToCalendarMainBroadcastTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAddToCalendarMainBroadcastTitle == null) {
        break missingId;
      }

      id = R.id.detailsAddToCalendarRepeatsSection;
      LinearLayout detailsAddToCalendarRepeatsSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsAddToCalendarRepeatsSection == null) {
        break missingId;
      }

      id = R.id.detailsAddToCalendarRepeatsTitle;
      TextView detailsAddToCalendarRepeatsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAddToCalendarRepeatsTitle == null) {
        break missingId;
      }

      id = R.id.detailsAddToCalendarSection;
      LinearLayout detailsAddToCalendarSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsAddToCalendarSection == null) {
        break missingId;
      }

      // These views are optional in the layout and may be null.
      TextView detailsContentArtistsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailsContentArtistsLabel);

      LinearLayout detailsContentBeforeWorks = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.detailsContentBeforeWorks);

      TextView detailsContentConductorLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailsContentConductorLabel);

      TextView detailsContentGroupLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailsContentGroupLabel);

      LinearLayout detailsContentMain = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.detailsContentMain);

      // The optional lookups above never assign id, so it still names detailsAddToCalendarSection
      // until it is reassigned here. A failure below therefore reports detailsContentWrapper or a
      // later id, never an optional one.
      id = R.id.detailsContentWrapper;
      LinearLayout detailsContentWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsContentWrapper == null) {
        break missingId;
      }

      id = R.id.detailsDescription;
      TextView detailsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.id.detailsDirectorsLabel;
      TextView detailsDirectorsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsDirectorsLabel == null) {
        break missingId;
      }

      id = R.id.detailsDownloadWidget;
      // The view is fetched as a plain View because only its presence is checked here. Its typed
      // children come from the nested bind after the null check, so that bind never receives null.
      View detailsDownloadWidget = ViewBindings.findChildViewById(rootView, id);
      if (detailsDownloadWidget == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly. The missing-id
      // report below covers only ids checked in this method.
      ViewDownloadWidgetDetailsSingleItemBinding binding_detailsDownloadWidget = ViewDownloadWidgetDetailsSingleItemBinding.bind(detailsDownloadWidget);

      id = R.id.detailsFavoriteAction;
      TextView detailsFavoriteAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsFavoriteAction == null) {
        break missingId;
      }

      id = R.id.detailsItemLength;
      TextView detailsItemLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsItemLength == null) {
        break missingId;
      }

      id = R.id.detailsMainArtistsLabel;
      TextView detailsMainArtistsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsMainArtistsLabel == null) {
        break missingId;
      }

      id = R.id.detailsMeta;
      LinearLayout detailsMeta = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsMeta == null) {
        break missingId;
      }

      id = R.id.detailsPlayItemButton;
      Button detailsPlayItemButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailsPlayItemButton == null) {
        break missingId;
      }

      id = R.id.detailsPreviewButton;
      Button detailsPreviewButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailsPreviewButton == null) {
        break missingId;
      }

      id = R.id.detailsProgrammeGuideAction;
      TextView detailsProgrammeGuideAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsProgrammeGuideAction == null) {
        break missingId;
      }

      id = R.id.detailsResumeButton;
      Button detailsResumeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailsResumeButton == null) {
        break missingId;
      }

      // The root is cast partway through the sequence. If it is not a ScrollView,
      // ClassCastException is thrown here before the remaining lookups run.
      ScrollView detailsRoot = (ScrollView) rootView;

      id = R.id.detailsShareButton;
      Button detailsShareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (detailsShareButton == null) {
        break missingId;
      }

      id = R.id.detailsStarsLabel;
      TextView detailsStarsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsStarsLabel == null) {
        break missingId;
      }

      // Binding must happen before any of the four stubs is inflated. An inflated stub is no
      // longer in the tree, so its lookup would then fail and bind would throw.
      id = R.id.interviewsSectionStub;
      ViewStub interviewsSectionStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (interviewsSectionStub == null) {
        break missingId;
      }

      id = R.id.liveTickerView;
      LiveTickerView liveTickerView = (LiveTickerView) ViewBindings.findChildViewById(rootView, id);
      if (liveTickerView == null) {
        break missingId;
      }

      id = R.id.metaTitleText;
      TextView metaTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (metaTitleText == null) {
        break missingId;
      }

      id = R.id.photoCreditsText;
      TextView photoCreditsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoCreditsText == null) {
        break missingId;
      }

      id = R.id.relatedConcertItemHolder;
      FrameLayout relatedConcertItemHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (relatedConcertItemHolder == null) {
        break missingId;
      }

      id = R.id.relatedConcertTitle;
      TextView relatedConcertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (relatedConcertTitle == null) {
        break missingId;
      }

      id = R.id.relatedContentStub;
      ViewStub relatedContentStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (relatedContentStub == null) {
        break missingId;
      }

      id = R.id.streamStartsEarlierNote;
      TextView streamStartsEarlierNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamStartsEarlierNote == null) {
        break missingId;
      }

      id = R.id.viewQualityIcons;
      View viewQualityIcons = ViewBindings.findChildViewById(rootView, id);
      if (viewQualityIcons == null) {
        break missingId;
      }
      // As with the download widget, the found view is wrapped by its own binding. The field
      // stores the nested binding, and the raw view is not kept.
      ViewQualityIconsBinding binding_viewQualityIcons = ViewQualityIconsBinding.bind(viewQualityIcons);

      id = R.id.workCuePointsSectionStub;
      ViewStub workCuePointsSectionStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (workCuePointsSectionStub == null) {
        break missingId;
      }

      id = R.id.worksSectionStub;
      ViewStub worksSectionStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (worksSectionStub == null) {
        break missingId;
      }

      // The two binding_ locals are passed rather than the views found for them. rootView appears
      // twice: once cast for the root field and once already cast as detailsRoot.
      return new ViewDetailBinding((ScrollView) rootView, composeDetailHeader, copyrightText,
          detailsAddToCalendarMainBroadcastSection, detailsAddToCalendarMainBroadcastTitle,
          detailsAddToCalendarRepeatsSection, detailsAddToCalendarRepeatsTitle,
          detailsAddToCalendarSection, detailsContentArtistsLabel, detailsContentBeforeWorks,
          detailsContentConductorLabel, detailsContentGroupLabel, detailsContentMain,
          detailsContentWrapper, detailsDescription, detailsDirectorsLabel,
          binding_detailsDownloadWidget, detailsFavoriteAction, detailsItemLength,
          detailsMainArtistsLabel, detailsMeta, detailsPlayItemButton, detailsPreviewButton,
          detailsProgrammeGuideAction, detailsResumeButton, detailsRoot, detailsShareButton,
          detailsStarsLabel, interviewsSectionStub, liveTickerView, metaTitleText, photoCreditsText,
          relatedConcertItemHolder, relatedConcertTitle, relatedContentStub,
          streamStartsEarlierNote, binding_viewQualityIcons, workCuePointsSectionStub,
          worksSectionStub);
    }
    // For example, if every view up to detailsItemLength is present but detailsMainArtistsLabel is
    // not, id was set to R.id.detailsMainArtistsLabel just before the break, and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name in package:type/entry form.
    // Callers see a NullPointerException, not a resource or cast exception, for an absent required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
