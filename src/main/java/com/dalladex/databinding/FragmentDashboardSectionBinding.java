/*
 * Binds the dashboard section layout, a NestedScrollView root holding seven ViewStub placeholders,
 * two ComposeView areas and a padding view. bind requires every one of these to be present,
 * checking them in declaration order and reporting the first that is missing. The root is also
 * exposed as sectionScrollView. Because stubs leave the tree once inflated, bind must run on the
 * root while all seven stubs are still in place.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardSectionBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Holds the ViewStub itself. After that stub is inflated it is no longer in the hierarchy, so
   * this field keeps pointing at the detached stub rather than at the inflated content.
   */
  public final ViewStub contentListStub1;

  public final ViewStub contentListStub2;

  public final ViewStub contentListStub3;

  public final ViewStub contentListStub4;

  public final ViewStub contentListStub5;

  public final ViewStub contentListStub6;

  public final ViewStub contentListStub7;

  /**
   * ComposeView hosts Compose content inside this view tree. Binding only finds it and sets no
   * content on it.
   */
  public final ComposeView featuredContentArea;

  public final ComposeView homeResumeWatchingSection;

  /**
   * Plain View with no widget type, so any view with this id satisfies the lookup.
   */
  public final View paddingForTopBanner;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  public final NestedScrollView sectionScrollView;

  private FragmentDashboardSectionBinding(NestedScrollView rootView, ViewStub contentListStub1,
      ViewStub contentListStub2, ViewStub contentListStub3, ViewStub contentListStub4,
      ViewStub contentListStub5, ViewStub contentListStub6, ViewStub contentListStub7,
      ComposeView featuredContentArea, ComposeView homeResumeWatchingSection,
      View paddingForTopBanner, NestedScrollView sectionScrollView) {
    this.rootView = rootView;
    this.contentListStub1 = contentListStub1;
    this.contentListStub2 = contentListStub2;
    this.contentListStub3 = contentListStub3;
    this.contentListStub4 = contentListStub4;
    this.contentListStub5 = contentListStub5;
    this.contentListStub6 = contentListStub6;
    this.contentListStub7 = contentListStub7;
    this.featuredContentArea = featuredContentArea;
    this.homeResumeWatchingSection = homeResumeWatchingSection;
    this.paddingForTopBanner = paddingForTopBanner;
    this.sectionScrollView = sectionScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root, and attaching happens in the next step when
    // asked.
    View root = inflater.inflate(R.layout.fragment_dashboard_section, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardSectionBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id of that view.
    int id;
    missingId: {
      // Checks run from stub 1 through stub 7, then the two ComposeViews, then the padding view.
      // For example, a layout lacking contentListStub4 and featuredContentArea reports
      // contentListStub4.
      id = R.id.contentListStub1;
      // A stub that was already inflated has left the tree, so this lookup can return null unless
      // the inflated view carries the same id.
      ViewStub contentListStub1 = ViewBindings.findChildViewById(rootView, id);
      if (contentListStub1 != null) {
        id = R.id.contentListStub2;
        ViewStub contentListStub2 = ViewBindings.findChildViewById(rootView, id);
        if (contentListStub2 != null) {
          id = R.id.contentListStub3;
          ViewStub contentListStub3 = ViewBindings.findChildViewById(rootView, id);
          if (contentListStub3 != null) {
            id = R.id.contentListStub4;
            ViewStub contentListStub4 = ViewBindings.findChildViewById(rootView, id);
            if (contentListStub4 != null) {
              id = R.id.contentListStub5;
              ViewStub contentListStub5 = ViewBindings.findChildViewById(rootView, id);
              if (contentListStub5 != null) {
                id = R.id.contentListStub6;
                ViewStub contentListStub6 = ViewBindings.findChildViewById(rootView, id);
                if (contentListStub6 != null) {
                  id = R.id.contentListStub7;
                  ViewStub contentListStub7 = ViewBindings.findChildViewById(rootView, id);
                  if (contentListStub7 != null) {
                    id = R.id.featuredContentArea;
                    ComposeView featuredContentArea = ViewBindings.findChildViewById(rootView, id);
                    if (featuredContentArea != null) {
                      id = R.id.homeResumeWatchingSection;
                      ComposeView homeResumeWatchingSection = ViewBindings.findChildViewById(rootView, id);
                      if (homeResumeWatchingSection != null) {
                        id = R.id.paddingForTopBanner;
                        View paddingForTopBanner = ViewBindings.findChildViewById(rootView, id);
                        if (paddingForTopBanner != null) {
                          // The cast comes only after every lookup succeeded. A missing view is
                          // therefore reported first, and a root of the wrong type throws
                          // ClassCastException only when all children were found.
                          NestedScrollView sectionScrollView = (NestedScrollView) rootView;

                          return new FragmentDashboardSectionBinding((NestedScrollView) rootView, contentListStub1, contentListStub2, contentListStub3, contentListStub4, contentListStub5, contentListStub6, contentListStub7, featuredContentArea, homeResumeWatchingSection, paddingForTopBanner, sectionScrollView);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Only reached from a null lookup, with id still naming that view.
      break missingId;
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: "+rootView.getResources().getResourceName(id));
  }
}
