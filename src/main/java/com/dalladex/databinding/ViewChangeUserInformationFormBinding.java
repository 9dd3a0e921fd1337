/*
 * Holds typed references to the views with ids in the change-user-information form layout, so
 * callers read fields instead of looking views up by id. Either inflate overload inflates
 * R.layout.view_change_user_information_form, optionally adds it to a parent, and hands the root
 * to bind. bind looks up each required child, wraps the two separator views in
 * ViewHorizontalLineFullBinding objects, and only then builds the instance through the private
 * constructor. Because instances come only from bind, one exists only when every lookup succeeded;
 * otherwise bind throws a NullPointerException naming the first missing id. The layout's root must
 * be a ScrollView, and it is also exposed as changeProfileScrollView.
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
import androidx.appcompat.widget.AppCompatSpinner;

import com.dalladex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(). All public fields
 * are final and are set once by the constructor, never reassigned.
 */
public final class ViewChangeUserInformationFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot(). bind casts the passed view to ScrollView,
   * so the root must be one, and the same object is stored again in changeProfileScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each text field is bound twice: the TextInputEditText here and a TextInputLayout under its own
   * id below. Both are looked up separately, so removing or renaming either id in the layout makes
   * bind throw a NullPointerException for that id.
   */
  @NonNull
  public final TextInputEditText changeProfileAdditionalDataInput;

  @NonNull
  public final TextInputLayout changeProfileAdditionalDataLayout;

  @NonNull
  public final LinearLayout changeProfileAddressSectionLayout;

  /**
   * Holds a nested binding, not a raw View. bind finds the separator view by id and passes it to
   * ViewHorizontalLineFullBinding.bind, so the line's inner views are reached through this object.
   */
  @NonNull
  public final ViewHorizontalLineFullBinding changeProfileAddressSeparator;

  @NonNull
  public final TextInputEditText changeProfileCityInput;

  @NonNull
  public final TextInputLayout changeProfileCityLayout;

  /**
   * Spinner fields get their type from the assignment in bind. If the view with this id is of
   * another class, that assignment throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final AppCompatSpinner changeProfileCountry;

  @NonNull
  public final TextView changeProfileCountryHeader;

  @NonNull
  public final LinearLayout changeProfileCountryLayout;

  @NonNull
  public final TextView changeProfileErrorText;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup in bind.
   */
  @NonNull
  public final View changeProfileExtraSpace;

  @NonNull
  public final TextInputEditText changeProfileFirstNameInput;

  @NonNull
  public final TextInputLayout changeProfileFirstNameLayout;

  @NonNull
  public final LinearLayout changeProfileForm;

  @NonNull
  public final TextInputEditText changeProfileLastNameInput;

  @NonNull
  public final TextInputLayout changeProfileLastNameLayout;

  @NonNull
  public final TextView changeProfileLatinHint;

  @NonNull
  public final LinearLayout changeProfileNameSectionLayout;

  /**
   * Second nested separator binding, built the same way as changeProfileAddressSeparator from the
   * view with id changeProfileNameSeparator.
   */
  @NonNull
  public final ViewHorizontalLineFullBinding changeProfileNameSeparator;

  @NonNull
  public final TextInputEditText changeProfilePostCodeInput;

  @NonNull
  public final TextInputLayout changeProfilePostCodeLayout;

  @NonNull
  public final AppCompatSpinner changeProfileSalutation;

  @NonNull
  public final TextView changeProfileSalutationHeader;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView changeProfileScrollView;

  @NonNull
  public final AppCompatSpinner changeProfileState;

  @NonNull
  public final TextView changeProfileStateHeader;

  @NonNull
  public final LinearLayout changeProfileStateLayout;

  @NonNull
  public final TextInputEditText changeProfileStreetInput;

  @NonNull
  public final TextInputLayout changeProfileStreetLayout;

  @NonNull
  public final TextView changeProfileTitleAddress;

  @NonNull
  public final TextInputEditText changeProfileTitleInput;

  @NonNull
  public final TextInputLayout changeProfileTitleLayout;

  @NonNull
  public final TextView changeProfileTitleName;

  /**
   * The only field whose name lacks the changeProfile prefix. bind checks it last because lookups
   * run in alphabetical order of field name.
   */
  @NonNull
  public final TextView dchNewSeasonUpdateAddressHeadline;

  /**
   * Private, so bind is the only way to create an instance. It stores references that bind has
   * already checked without checking them again, and its argument order must match the call at the
   * end of bind.
   */
  private ViewChangeUserInformationFormBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText changeProfileAdditionalDataInput,
      @NonNull TextInputLayout changeProfileAdditionalDataLayout,
      @NonNull LinearLayout changeProfileAddressSectionLayout,
      @NonNull ViewHorizontalLineFullBinding changeProfileAddressSeparator,
      @NonNull TextInputEditText changeProfileCityInput,
      @NonNull TextInputLayout changeProfileCityLayout,
      @NonNull AppCompatSpinner changeProfileCountry,
      @NonNull TextView changeProfileCountryHeader,
      @NonNull LinearLayout changeProfileCountryLayout,
      @NonNull TextView changeProfileErrorText, @NonNull View changeProfileExtraSpace,
      @NonNull TextInputEditText changeProfileFirstNameInput,
      @NonNull TextInputLayout changeProfileFirstNameLayout,
      @NonNull LinearLayout changeProfileForm,
      @NonNull TextInputEditText changeProfileLastNameInput,
      @NonNull TextInputLayout changeProfileLastNameLayout,
      @NonNull TextView changeProfileLatinHint,
      @NonNull LinearLayout changeProfileNameSectionLayout,
      @NonNull ViewHorizontalLineFullBinding changeProfileNameSeparator,
      @NonNull TextInputEditText changeProfilePostCodeInput,
      @NonNull TextInputLayout changeProfilePostCodeLayout,
      @NonNull AppCompatSpinner changeProfileSalutation,
      @NonNull TextView changeProfileSalutationHeader, @NonNull ScrollView changeProfileScrollView,
      @NonNull AppCompatSpinner changeProfileState, @NonNull TextView changeProfileStateHeader,
      @NonNull LinearLayout changeProfileStateLayout,
      @NonNull TextInputEditText changeProfileStreetInput,
      @NonNull TextInputLayout changeProfileStreetLayout,
      @NonNull TextView changeProfileTitleAddress,
      @NonNull TextInputEditText changeProfileTitleInput,
      @NonNull TextInputLayout changeProfileTitleLayout, @NonNull TextView changeProfileTitleName,
      @NonNull TextView dchNewSeasonUpdateAddressHeadline) {
    this.rootView = rootView;
    this.changeProfileAdditionalDataInput = changeProfileAdditionalDataInput;
    this.changeProfileAdditionalDataLayout = changeProfileAdditionalDataLayout;
    this.changeProfileAddressSectionLayout = changeProfileAddressSectionLayout;
    this.changeProfileAddressSeparator = changeProfileAddressSeparator;
    this.changeProfileCityInput = changeProfileCityInput;
    this.changeProfileCityLayout = changeProfileCityLayout;
    this.changeProfileCountry = changeProfileCountry;
    this.changeProfileCountryHeader = changeProfileCountryHeader;
    this.changeProfileCountryLayout = changeProfileCountryLayout;
    this.changeProfileErrorText = changeProfileErrorText;
    this.changeProfileExtraSpace = changeProfileExtraSpace;
    this.changeProfileFirstNameInput = changeProfileFirstNameInput;
    this.changeProfileFirstNameLayout = changeProfileFirstNameLayout;
    this.changeProfileForm = changeProfileForm;
    this.changeProfileLastNameInput = changeProfileLastNameInput;
    this.changeProfileLastNameLayout = changeProfileLastNameLayout;
    this.changeProfileLatinHint = changeProfileLatinHint;
    this.changeProfileNameSectionLayout = changeProfileNameSectionLayout;
    this.changeProfileNameSeparator = changeProfileNameSeparator;
    this.changeProfilePostCodeInput = changeProfilePostCodeInput;
    this.changeProfilePostCodeLayout = changeProfilePostCodeLayout;
    this.changeProfileSalutation = changeProfileSalutation;
    this.changeProfileSalutationHeader = changeProfileSalutationHeader;
    this.changeProfileScrollView = changeProfileScrollView;
    this.changeProfileState = changeProfileState;
    this.changeProfileStateHeader = changeProfileStateHeader;
    this.changeProfileStateLayout = changeProfileStateLayout;
    this.changeProfileStreetInput = changeProfileStreetInput;
    this.changeProfileStreetLayout = changeProfileStreetLayout;
    this.changeProfileTitleAddress = changeProfileTitleAddress;
    this.changeProfileTitleInput = changeProfileTitleInput;
    this.changeProfileTitleLayout = changeProfileTitleLayout;
    this.changeProfileTitleName = changeProfileTitleName;
    this.dchNewSeasonUpdateAddressHeadline = dchNewSeasonUpdateAddressHeadline;
  }

  /**
   * Returns the ScrollView passed to bind, not a new view, so repeated calls return the same
   * object.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and returns the layout root detached. With no parent, LayoutInflater
   * does not build layout params from the root's layout_ attributes, so the caller supplies them
   * when adding the view later.
   */
  @NonNull
  public static ViewChangeUserInformationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it. Passing true with null throws a NullPointerException before bind runs.
   */
  @NonNull
  public static ViewChangeUserInformationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false: with true, LayoutInflater would return the parent
    // instead of the layout root, and bind would search and cast the wrong view. Passing parent
    // still lets the inflater use it to create layout params for the root.
    View root = inflater.inflate(R.layout.view_change_user_information_form, parent, false);
    // Attaches afterwards with addView, which places the root after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing id, the root stays in
    // parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as that view is itself a ScrollView and every
   * required id is found under it.
   */
  @NonNull
  public static ViewChangeUserInformationFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Every lookup sits in this labelled block. A failed check breaks out with id still holding
    // the missing id, the code after the block turns it into an exception, and success returns
    // from inside the block.
    missingId: {
      // Lookups run in alphabetical order of field name, and only the first miss is reported. If
      // both the city input and the title input are absent, bind stops at changeProfileCityInput
      // and never checks changeProfileTitleInput.
      id = R.id.changeProfileAdditionalDataInput;
      // findChildViewById returns null when no view with this id is found, and that is the
      // condition that leaves the block. The result is cast to the local's type on assignment.
      TextInputEditText changeProfileAdditionalDataInput = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileAdditionalDataInput == null) {
        break missingId;
      }

      id = R.id.changeProfileAdditionalDataLayout;
      TextInputLayout changeProfileAdditionalDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileAdditionalDataLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileAddressSectionLayout;
      LinearLayout changeProfileAddressSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileAddressSectionLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileAddressSeparator;
      // Looked up as a plain View because its wrapper is built in the next step, not by this
      // lookup.
      View changeProfileAddressSeparator = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileAddressSeparator == null) {
        break missingId;
      }
      // Built only after the null check, so ViewHorizontalLineFullBinding.bind always receives a
      // non-null view. Any exception it throws passes straight out of this method, without the
      // message built below.
      ViewHorizontalLineFullBinding binding_changeProfileAddressSeparator = ViewHorizontalLineFullBinding.bind(changeProfileAddressSeparator);

      id = R.id.changeProfileCityInput;
      TextInputEditText changeProfileCityInput = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileCityInput == null) {
        break missingId;
      }

      id = R.id.changeProfileCityLayout;
      TextInputLayout changeProfileCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileCityLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileCountry;
      AppCompatSpinner changeProfileCountry = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileCountry == null) {
        break missingId;
      }

      id = R.id.changeProfileCountryHeader;
      TextView changeProfileCountryHeader = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileCountryHeader == null) {
        break missingId;
      }

      id = R.id.changeProfileCountryLayout;
      LinearLayout changeProfileCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileCountryLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileErrorText;
      TextView changeProfileErrorText = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileErrorText == null) {
        break missingId;
      }

      id = R.id.changeProfileExtraSpace;
      View changeProfileExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileExtraSpace == null) {
        break missingId;
      }

      id = R.id.changeProfileFirstNameInput;
      TextInputEditText changeProfileFirstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileFirstNameInput == null) {
        break missingId;
      }

      id = R.id.changeProfileFirstNameLayout;
      TextInputLayout changeProfileFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileForm;
      LinearLayout changeProfileForm = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileForm == null) {
        break missingId;
      }

      id = R.id.changeProfileLastNameInput;
      TextInputEditText changeProfileLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileLastNameInput == null) {
        break missingId;
      }

      id = R.id.changeProfileLastNameLayout;
      TextInputLayout changeProfileLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileLastNameLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileLatinHint;
      TextView changeProfileLatinHint = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileLatinHint == null) {
        break missingId;
      }

      id = R.id.changeProfileNameSectionLayout;
      LinearLayout changeProfileNameSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileNameSectionLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileNameSeparator;
      View changeProfileNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileNameSeparator == null) {
        break missingId;
      }
      // Same wrapping as for the address separator; these two are the only fields that hold a
      // binding instead of a view.
      ViewHorizontalLineFullBinding binding_changeProfileNameSeparator = ViewHorizontalLineFullBinding.bind(changeProfileNameSeparator);

      id = R.id.changeProfilePostCodeInput;
      TextInputEditText changeProfilePostCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (changeProfilePostCodeInput == null) {
        break missingId;
      }

      id = R.id.changeProfilePostCodeLayout;
      TextInputLayout changeProfilePostCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfilePostCodeLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileSalutation;
      AppCompatSpinner changeProfileSalutation = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileSalutation == null) {
        break missingId;
      }

      id = R.id.changeProfileSalutationHeader;
      TextView changeProfileSalutationHeader = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileSalutationHeader == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself fills this field, and the cast throws
      // ClassCastException, not the missing-view exception, when the root is not a ScrollView.
      // Because this cast comes after the earlier lookups, a missing id among them is reported
      // first.
      ScrollView changeProfileScrollView = (ScrollView) rootView;

      id = R.id.changeProfileState;
      AppCompatSpinner changeProfileState = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileState == null) {
        break missingId;
      }

      id = R.id.changeProfileStateHeader;
      TextView changeProfileStateHeader = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileStateHeader == null) {
        break missingId;
      }

      id = R.id.changeProfileStateLayout;
      LinearLayout changeProfileStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileStateLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileStreetInput;
      TextInputEditText changeProfileStreetInput = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileStreetInput == null) {
        break missingId;
      }

      id = R.id.changeProfileStreetLayout;
      TextInputLayout changeProfileStreetLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileStreetLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileTitleAddress;
      TextView changeProfileTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileTitleAddress == null) {
        break missingId;
      }

      id = R.id.changeProfileTitleInput;
      TextInputEditText changeProfileTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileTitleInput == null) {
        break missingId;
      }

      id = R.id.changeProfileTitleLayout;
      TextInputLayout changeProfileTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileTitleLayout == null) {
        break missingId;
      }

      id = R.id.changeProfileTitleName;
      TextView changeProfileTitleName = ViewBindings.findChildViewById(rootView, id);
      if (changeProfileTitleName == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required id was found and both
      // separator wrappers were built.
      id = R.id.dchNewSeasonUpdateAddressHeadline;
      TextView dchNewSeasonUpdateAddressHeadline = ViewBindings.findChildViewById(rootView, id);
      if (dchNewSeasonUpdateAddressHeadline == null) {
        break missingId;
      }

      // Casts rootView to ScrollView a second time for the root field, while the same object also
      // goes in as changeProfileScrollView. The wrapped separators, not the raw separator views,
      // are passed.
      return new ViewChangeUserInformationFormBinding((ScrollView) rootView,
          changeProfileAdditionalDataInput, changeProfileAdditionalDataLayout,
          changeProfileAddressSectionLayout, binding_changeProfileAddressSeparator,
          changeProfileCityInput, changeProfileCityLayout, changeProfileCountry,
          changeProfileCountryHeader, changeProfileCountryLayout, changeProfileErrorText,
          changeProfileExtraSpace, changeProfileFirstNameInput, changeProfileFirstNameLayout,
          changeProfileForm, changeProfileLastNameInput, changeProfileLastNameLayout,
          changeProfileLatinHint, changeProfileNameSectionLayout, binding_changeProfileNameSeparator,
          changeProfilePostCodeInput, changeProfilePostCodeLayout, changeProfileSalutation,
          changeProfileSalutationHeader, changeProfileScrollView, changeProfileState,
          changeProfileStateHeader, changeProfileStateLayout, changeProfileStreetInput,
          changeProfileStreetLayout, changeProfileTitleAddress, changeProfileTitleInput,
          changeProfileTitleLayout, changeProfileTitleName, dchNewSeasonUpdateAddressHeadline);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing city input
    // yields a name like com.dalladex:id/changeProfileCityInput, not the bare numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException naming the first required view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
