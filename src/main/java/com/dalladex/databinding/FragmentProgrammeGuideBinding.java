/*
 * Wraps the fragment_programme_guide layout, whose root is a ViewPager with a TabLayout inside it,
 * and exposes both as typed fields. The inflate overloads create the tree and call bind. bind
 * looks up the tab strip by id and builds the holder, or throws with the id's name if the tabs are
 * absent.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalladex.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProgrammeGuideBinding implements ViewBinding {
  private final ViewPager rootView;

  public final ViewPager programmeGuidePager;

  public final TabLayout programmeGuideTabs;

  private FragmentProgrammeGuideBinding(ViewPager rootView,
      ViewPager programmeGuidePager, TabLayout programmeGuideTabs) {
    this.rootView = rootView;
    this.programmeGuidePager = programmeGuidePager;
    this.programmeGuideTabs = programmeGuideTabs;
  }

  @Override
  public ViewPager getRoot() {
    return rootView;
  }

  public static FragmentProgrammeGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProgrammeGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added below only when requested, and in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_programme_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProgrammeGuideBinding bind(View rootView) {
    int id;
    missingId: {
      // The pager is the root itself, so it is cast rather than looked up; programmeGuidePager and
      // getRoot therefore return the same object.
      ViewPager programmeGuidePager = (ViewPager) rootView;

      // Only the tabs need a lookup; if they are missing, id still holds this value when the block
      // is left, and the exception names it.
      id = R.id.programmeGuideTabs;
      TabLayout programmeGuideTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (programmeGuideTabs == null) {
        break missingId;
      }

      return new FragmentProgrammeGuideBinding((ViewPager) rootView, programmeGuidePager,
          programmeGuideTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
