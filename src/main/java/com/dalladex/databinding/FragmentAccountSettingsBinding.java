/*
 * Gives typed access to the views of the fragment_account_settings layout, whose root is a
 * NestedScrollView. inflate builds the tree and hands the root to bind; bind resolves fifteen
 * children by id one after another, stopping at the first one not found, and then casts the root
 * for the sixteenth public field. The private constructor only stores what bind found, so a
 * binding exists only when every lookup succeeded. Callers then read the public final fields
 * directly, and none of them changes after construction.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  /**
   * The same object as accountSettingsScrollView; getRoot returns it so callers can hand the whole
   * tree to a fragment or container.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accountDataChangePassword;

  @NonNull
  public final TextView accountDataChangePasswordTitle;

  @NonNull
  public final TextView accountDataDeleteAccount;

  @NonNull
  public final TextView accountDataDeleteAccountTitle;

  @NonNull
  public final TextView accountDataEdit;

  @NonNull
  public final TextView accountDataEmailEdit;

  @NonNull
  public final TextView accountDataEmailTitle;

  @NonNull
  public final TextView accountDataNewsletterTitle;

  @NonNull
  public final TextView accountDataTitle;

  @NonNull
  public final TextView accountDataUserAddress;

  @NonNull
  public final TextView accountDataUserEmail;

  @NonNull
  public final LinearLayout accountNewsletterParent;

  /**
   * Declared as the AppCompat SwitchCompat, so the view carrying this id in the layout must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException rather than
   * the missing-view report.
   */
  @NonNull
  public final SwitchCompat accountNewsletterSwitch;

  @NonNull
  public final TextView accountNewsletterText;

  @NonNull
  public final LinearLayout accountSettingsOverview;

  @NonNull
  public final NestedScrollView accountSettingsScrollView;

  /**
   * Only bind calls this, and only after every lookup returned a view, which is what keeps each
   * field non-null as annotated. Most parameters share the TextView type, so the compiler would
   * not catch two arguments swapped in the call.
   */
  private FragmentAccountSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accountDataChangePassword,
      @NonNull TextView accountDataChangePasswordTitle, @NonNull TextView accountDataDeleteAccount,
      @NonNull TextView accountDataDeleteAccountTitle, @NonNull TextView accountDataEdit,
      @NonNull TextView accountDataEmailEdit, @NonNull TextView accountDataEmailTitle,
      @NonNull TextView accountDataNewsletterTitle, @NonNull TextView accountDataTitle,
      @NonNull TextView accountDataUserAddress, @NonNull TextView accountDataUserEmail,
      @NonNull LinearLayout accountNewsletterParent, @NonNull SwitchCompat accountNewsletterSwitch,
      @NonNull TextView accountNewsletterText, @NonNull LinearLayout accountSettingsOverview,
      @NonNull NestedScrollView accountSettingsScrollView) {
    this.rootView = rootView;
    this.accountDataChangePassword = accountDataChangePassword;
    this.accountDataChangePasswordTitle = accountDataChangePasswordTitle;
    this.accountDataDeleteAccount = accountDataDeleteAccount;
    this.accountDataDeleteAccountTitle = accountDataDeleteAccountTitle;
    this.accountDataEdit = accountDataEdit;
    this.accountDataEmailEdit = accountDataEmailEdit;
    this.accountDataEmailTitle = accountDataEmailTitle;
    this.accountDataNewsletterTitle = accountDataNewsletterTitle;
    this.accountDataTitle = accountDataTitle;
    this.accountDataUserAddress = accountDataUserAddress;
    this.accountDataUserEmail = accountDataUserEmail;
    this.accountNewsletterParent = accountNewsletterParent;
    this.accountNewsletterSwitch = accountNewsletterSwitch;
    this.accountNewsletterText = accountNewsletterText;
    this.accountSettingsOverview = accountSettingsOverview;
    this.accountSettingsScrollView = accountSettingsScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the tree
    // is left unattached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build layout params from parent
    // without attaching; attaching is done explicitly next, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every path through bind either returns a new binding or throws; the result is never null.
   */
  @Nullable
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // A missing required child view jumps to the error report below.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names when several are missing:
      // only the first absent one in this sequence is reported, and id is left holding it.
      id = R.id.accountDataChangePassword;
      // findChildViewById searches the root's descendants for the id; its generic result is cast
      // to the declared type on assignment, so a view of the wrong class throws ClassCastException
      // here.
      TextView accountDataChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (accountDataChangePassword == null) {
        break missingId;
      }

      id = R.id.accountDataChangePasswordTitle;
      TextView accountDataChangePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDataChangePasswordTitle == null) {
        break missingId;
      }

      id = R.id.accountDataDeleteAccount;
      TextView accountDataDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountDataDeleteAccount == null) {
        break missingId;
      }

      id = R.id.accountDataDeleteAccountTitle;
      TextView accountDataDeleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDataDeleteAccountTitle == null) {
        break missingId;
      }

      id = R.id.accountDataEdit;
      TextView accountDataEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountDataEdit == null) {
        break missingId;
      }

      id = R.id.accountDataEmailEdit;
      TextView accountDataEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountDataEmailEdit == null) {
        break missingId;
      }

      id = R.id.accountDataEmailTitle;
      TextView accountDataEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDataEmailTitle == null) {
        break missingId;
      }

      id = R.id.accountDataNewsletterTitle;
      TextView accountDataNewsletterTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDataNewsletterTitle == null) {
        break missingId;
      }

      id = R.id.accountDataTitle;
      TextView accountDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDataTitle == null) {
        break missingId;
      }

      id = R.id.accountDataUserAddress;
      TextView accountDataUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (accountDataUserAddress == null) {
        break missingId;
      }

      id = R.id.accountDataUserEmail;
      TextView accountDataUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountDataUserEmail == null) {
        break missingId;
      }

      id = R.id.accountNewsletterParent;
      LinearLayout accountNewsletterParent = ViewBindings.findChildViewById(rootView, id);
      if (accountNewsletterParent == null) {
        break missingId;
      }

      id = R.id.accountNewsletterSwitch;
      SwitchCompat accountNewsletterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountNewsletterSwitch == null) {
        break missingId;
      }

      id = R.id.accountNewsletterText;
      TextView accountNewsletterText = ViewBindings.findChildViewById(rootView, id);
      if (accountNewsletterText == null) {
        break missingId;
      }

      id = R.id.accountSettingsOverview;
      LinearLayout accountSettingsOverview = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsOverview == null) {
        break missingId;
      }

      // The last field needs no lookup because it is the root itself; the cast throws
      // ClassCastException if the layout's root is not a NestedScrollView.
      NestedScrollView accountSettingsScrollView = (NestedScrollView) rootView;

      // The root goes in twice, once as rootView for getRoot and once as
      // accountSettingsScrollView, and every argument must stay in the constructor's parameter
      // order.
      return new FragmentAccountSettingsBinding((NestedScrollView) rootView,
          accountDataChangePassword, accountDataChangePasswordTitle, accountDataDeleteAccount,
          accountDataDeleteAccountTitle, accountDataEdit, accountDataEmailEdit,
          accountDataEmailTitle, accountDataNewsletterTitle, accountDataTitle,
          accountDataUserAddress, accountDataUserEmail, accountNewsletterParent,
          accountNewsletterSwitch, accountNewsletterText, accountSettingsOverview,
          accountSettingsScrollView);
    }
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
