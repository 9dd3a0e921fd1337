/*
 * Wraps the work list-item layout so callers get typed views instead of repeated id lookups.
 * Either inflate overload builds the tree from R.layout.view_section_list_item_work and hands its
 * root to bind, which checks each required child in a fixed order and either builds the holder or
 * throws a NullPointerException naming the first id it could not find. The outer LinearLayout is
 * both the value of getRoot and the sectionListItemWorkRoot field, so the two always refer to the
 * same object. The constructor is private, so bind is the only way an instance is made.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSectionListItemWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionListItemWorkComposer;

  @NonNull
  public final LinearLayout sectionListItemWorkComposerAndDuration;

  @NonNull
  public final TextView sectionListItemWorkDuration;

  @NonNull
  public final TextView sectionListItemWorkNavIcon;

  @NonNull
  public final TextView sectionListItemWorkParticipants;

  /**
   * Not a separate child: bind assigns this from the same root view that backs getRoot.
   */
  @NonNull
  public final LinearLayout sectionListItemWorkRoot;

  @NonNull
  public final TextView sectionListItemWorkTitle;

  private ViewSectionListItemWorkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionListItemWorkComposer,
      @NonNull LinearLayout sectionListItemWorkComposerAndDuration,
      @NonNull TextView sectionListItemWorkDuration, @NonNull TextView sectionListItemWorkNavIcon,
      @NonNull TextView sectionListItemWorkParticipants,
      @NonNull LinearLayout sectionListItemWorkRoot,
      @NonNull TextView sectionListItemWorkTitle) {
    this.rootView = rootView;
    this.sectionListItemWorkComposer = sectionListItemWorkComposer;
    this.sectionListItemWorkComposerAndDuration = sectionListItemWorkComposerAndDuration;
    this.sectionListItemWorkDuration = sectionListItemWorkDuration;
    this.sectionListItemWorkNavIcon = sectionListItemWorkNavIcon;
    this.sectionListItemWorkParticipants = sectionListItemWorkParticipants;
    this.sectionListItemWorkRoot = sectionListItemWorkRoot;
    this.sectionListItemWorkTitle = sectionListItemWorkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionListItemWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new root gets no layout params from a
    // container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionListItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params while
    // inflate still returns the new root rather than the parent. The optional attach is then done
    // by hand, so a null parent combined with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_section_list_item_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionListItemWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id at the view that was missing. Lookups stop at the first gap: if both the composer
    // and title views are absent, only the composer id is reported.
    missingId: {
      id = R.id.sectionListItemWorkComposer;
      TextView sectionListItemWorkComposer = ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemWorkComposer == null) {
        break missingId;
      }

      id = R.id.sectionListItemWorkComposerAndDuration;
      LinearLayout sectionListItemWorkComposerAndDuration = ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemWorkComposerAndDuration == null) {
        break missingId;
      }

      id = R.id.sectionListItemWorkDuration;
      TextView sectionListItemWorkDuration = ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemWorkDuration == null) {
        break missingId;
      }

      id = R.id.sectionListItemWorkNavIcon;
      TextView sectionListItemWorkNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemWorkNavIcon == null) {
        break missingId;
      }

      id = R.id.sectionListItemWorkParticipants;
      TextView sectionListItemWorkParticipants = ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemWorkParticipants == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up. The cast throws ClassCastException if
      // the layout root is not a LinearLayout, and that happens before the title check runs.
      LinearLayout sectionListItemWorkRoot = (LinearLayout) rootView;

      id = R.id.sectionListItemWorkTitle;
      TextView sectionListItemWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionListItemWorkTitle == null) {
        break missingId;
      }

      return new ViewSectionListItemWorkBinding((LinearLayout) rootView, sectionListItemWorkComposer,
          sectionListItemWorkComposerAndDuration, sectionListItemWorkDuration,
          sectionListItemWorkNavIcon, sectionListItemWorkParticipants, sectionListItemWorkRoot,
          sectionListItemWorkTitle);
    }
    // Reached only through a break, so id is always the failing lookup's id, and it is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
