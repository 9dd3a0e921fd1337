/*
 * Gives typed access to the views of the change-email form: the current email display, new email
 * and password fields with their Material input layouts, and an error text. inflate builds the
 * layout and passes its root to bind. bind looks up eight required children in order and hands
 * them, with the root, to the private constructor. A missing child makes bind throw an exception
 * naming that child, so a returned binding has every field set. The scroll view field and the root
 * are the same object.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountChangeEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same ScrollView as changeEmailScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView changeEmailCurrentEmail;

  @NonNull
  public final TextView changeEmailCurrentEmailTitle;

  @NonNull
  public final TextView changeEmailErrorText;

  @NonNull
  public final LinearLayout changeEmailLayout;

  /**
   * The editable field and its surrounding TextInputLayout are separate views with separate IDs,
   * and each one is required.
   */
  @NonNull
  public final TextInputEditText changeEmailNewEmailInput;

  @NonNull
  public final TextInputLayout changeEmailNewEmailLayout;

  @NonNull
  public final TextInputEditText changeEmailPasswordInput;

  @NonNull
  public final TextInputLayout changeEmailPasswordLayout;

  /**
   * Not a child view: bind fills it by casting the root, so it is identical to rootView.
   */
  @NonNull
  public final ScrollView changeEmailScrollView;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private FragmentAccountChangeEmailBinding(@NonNull ScrollView rootView,
      @NonNull TextView changeEmailCurrentEmail, @NonNull TextView changeEmailCurrentEmailTitle,
      @NonNull TextView changeEmailErrorText, @NonNull LinearLayout changeEmailLayout,
      @NonNull TextInputEditText changeEmailNewEmailInput,
      @NonNull TextInputLayout changeEmailNewEmailLayout,
      @NonNull TextInputEditText changeEmailPasswordInput,
      @NonNull TextInputLayout changeEmailPasswordLayout,
      @NonNull ScrollView changeEmailScrollView) {
    this.rootView = rootView;
    this.changeEmailCurrentEmail = changeEmailCurrentEmail;
    this.changeEmailCurrentEmailTitle = changeEmailCurrentEmailTitle;
    this.changeEmailErrorText = changeEmailErrorText;
    this.changeEmailLayout = changeEmailLayout;
    this.changeEmailNewEmailInput = changeEmailNewEmailInput;
    this.changeEmailNewEmailLayout = changeEmailNewEmailLayout;
    this.changeEmailPasswordInput = changeEmailPasswordInput;
    this.changeEmailPasswordLayout = changeEmailPasswordLayout;
    this.changeEmailScrollView = changeEmailScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent, so bind receives the
    // ScrollView; a parent, if given, only shapes the layout parameters before the manual addView
    // below.
    View root = inflater.inflate(R.layout.fragment_account_change_email, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountChangeEmailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // Eight lookups run in a fixed order; the first null result leaves the block, so later views
      // are not searched. A view that exists under the ID but has another type throws
      // ClassCastException instead.
      id = R.id.changeEmailCurrentEmail;
      TextView changeEmailCurrentEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailCurrentEmail == null) {
        break missingId;
      }

      id = R.id.changeEmailCurrentEmailTitle;
      TextView changeEmailCurrentEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailCurrentEmailTitle == null) {
        break missingId;
      }

      id = R.id.changeEmailErrorText;
      TextView changeEmailErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailErrorText == null) {
        break missingId;
      }

      id = R.id.changeEmailLayout;
      LinearLayout changeEmailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailLayout == null) {
        break missingId;
      }

      id = R.id.changeEmailNewEmailInput;
      TextInputEditText changeEmailNewEmailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailNewEmailInput == null) {
        break missingId;
      }

      id = R.id.changeEmailNewEmailLayout;
      TextInputLayout changeEmailNewEmailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailNewEmailLayout == null) {
        break missingId;
      }

      id = R.id.changeEmailPasswordInput;
      TextInputEditText changeEmailPasswordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailPasswordInput == null) {
        break missingId;
      }

      id = R.id.changeEmailPasswordLayout;
      TextInputLayout changeEmailPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailPasswordLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by an ID search; if the root is not a ScrollView, this
      // throws ClassCastException before the constructor runs.
      ScrollView changeEmailScrollView = (ScrollView) rootView;

      return new FragmentAccountChangeEmailBinding((ScrollView) rootView, changeEmailCurrentEmail,
          changeEmailCurrentEmailTitle, changeEmailErrorText, changeEmailLayout,
          changeEmailNewEmailInput, changeEmailNewEmailLayout, changeEmailPasswordInput,
          changeEmailPasswordLayout, changeEmailScrollView);
    }
    // Example: if changeEmailErrorText is absent, id was last set to R.id.changeEmailErrorText,
    // and that ID's full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
