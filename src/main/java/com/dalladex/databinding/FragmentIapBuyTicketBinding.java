/*
 * Binds the layout fragment_iap_buy_ticket to typed view references, so callers reach its buttons,
 * texts, progress bar, flipper and Compose host without repeated lookups. Control runs from either
 * inflate overload to bind, which resolves every child by ID and hands them to the private
 * constructor. bind can also be called directly on a view inflated elsewhere. The LinearLayout
 * root is held twice, as rootView behind getRoot and as the public selectTicketBase, so both name
 * one object. If the layout lacks any required ID, bind throws instead of returning a partly
 * filled binding.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through inflate or bind, because the constructor is private. Every field is
 * final, so the view references never change after binding.
 */
public final class FragmentIapBuyTicketBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it was given, so a root of any type
   * other than LinearLayout fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView, so this slot hosts Compose content inside the View-based layout. bind only
   * checks that it exists and sets no content.
   */
  @NonNull
  public final ComposeView accessSelectionView;

  @NonNull
  public final Button iapAcknowledgeValidationFailedButton;

  @NonNull
  public final Button iapContactSupportButton;

  @NonNull
  public final Button iapErrorBack;

  @NonNull
  public final Button iapErrorClose;

  @NonNull
  public final Button iapErrorRetry;

  @NonNull
  public final TextView iapErrorText;

  @NonNull
  public final TextView iapErrorTitle;

  @NonNull
  public final Button iapFinishButton;

  @NonNull
  public final ProgressBar iapLoadingProgress;

  @NonNull
  public final TextView iapPurchaseProgressText1;

  @NonNull
  public final TextView iapPurchaseProgressTitle;

  @NonNull
  public final Button iapSubAcknowledgeValidationFailedButton;

  @NonNull
  public final Button iapSubContactSupportButton;

  @NonNull
  public final Button iapSubFinishButton;

  @NonNull
  public final TextView iapSuccessHeadline;

  @NonNull
  public final TextView iapTicketValidUntilDate;

  @NonNull
  public final TextView iapTicketValidUntilText;

  /**
   * The binding leaves the flipper showing whichever child it had after inflation; choosing the
   * visible panel is left to callers.
   */
  @NonNull
  public final ViewFlipper iapViewFlipper;

  @NonNull
  public final TextView nextPaymentDate;

  @NonNull
  public final TextView restoreSubAccessState;

  @NonNull
  public final TextView restoreSuccessHeadline;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout selectTicketBase;

  @NonNull
  public final Button subRestoreFinishButton;

  /**
   * Takes views that are already resolved and non-null. bind is its only caller, which keeps the
   * NonNull annotations on the fields true.
   */
  private FragmentIapBuyTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView accessSelectionView,
      @NonNull Button iapAcknowledgeValidationFailedButton,
      @NonNull Button iapContactSupportButton, @NonNull Button iapErrorBack,
      @NonNull Button iapErrorClose, @NonNull Button iapErrorRetry, @NonNull TextView iapErrorText,
      @NonNull TextView iapErrorTitle, @NonNull Button iapFinishButton,
      @NonNull ProgressBar iapLoadingProgress, @NonNull TextView iapPurchaseProgressText1,
      @NonNull TextView iapPurchaseProgressTitle,
      @NonNull Button iapSubAcknowledgeValidationFailedButton,
      @NonNull Button iapSubContactSupportButton, @NonNull Button iapSubFinishButton,
      @NonNull TextView iapSuccessHeadline, @NonNull TextView iapTicketValidUntilDate,
      @NonNull TextView iapTicketValidUntilText, @NonNull ViewFlipper iapViewFlipper,
      @NonNull TextView nextPaymentDate, @NonNull TextView restoreSubAccessState,
      @NonNull TextView restoreSuccessHeadline, @NonNull LinearLayout selectTicketBase,
      @NonNull Button subRestoreFinishButton) {
    this.rootView = rootView;
    this.accessSelectionView = accessSelectionView;
    this.iapAcknowledgeValidationFailedButton = iapAcknowledgeValidationFailedButton;
    this.iapContactSupportButton = iapContactSupportButton;
    this.iapErrorBack = iapErrorBack;
    this.iapErrorClose = iapErrorClose;
    this.iapErrorRetry = iapErrorRetry;
    this.iapErrorText = iapErrorText;
    this.iapErrorTitle = iapErrorTitle;
    this.iapFinishButton = iapFinishButton;
    this.iapLoadingProgress = iapLoadingProgress;
    this.iapPurchaseProgressText1 = iapPurchaseProgressText1;
    this.iapPurchaseProgressTitle = iapPurchaseProgressTitle;
    this.iapSubAcknowledgeValidationFailedButton = iapSubAcknowledgeValidationFailedButton;
    this.iapSubContactSupportButton = iapSubContactSupportButton;
    this.iapSubFinishButton = iapSubFinishButton;
    this.iapSuccessHeadline = iapSuccessHeadline;
    this.iapTicketValidUntilDate = iapTicketValidUntilDate;
    this.iapTicketValidUntilText = iapTicketValidUntilText;
    this.iapViewFlipper = iapViewFlipper;
    this.nextPaymentDate = nextPaymentDate;
    this.restoreSubAccessState = restoreSubAccessState;
    this.restoreSuccessHeadline = restoreSuccessHeadline;
    this.selectTicketBase = selectTicketBase;
    this.subRestoreFinishButton = subRestoreFinishButton;
  }

  /**
   * Satisfies ViewBinding with a narrowed LinearLayout return type, so callers need no cast when
   * using the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no layout
   * parameters from a parent until someone adds it to one.
   */
  public static FragmentIapBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * With false, a null parent is allowed.
   */
  public static FragmentIapBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater uses parent only to build layout parameters. Attaching
    // is done by the addView below, which keeps this call returning the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_iap_buy_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout root, not parent, so its lookups start from the new
    // subtree.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. Each lookup searches the descendants of
   * rootView, and the first missing ID in the order checked below is the one reported.
   */
  public static FragmentIapBuyTicketBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the missing ID is reported.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it. id is
    // written before every lookup, so at the break it still holds the ID that was not found. For
    // example, if iapErrorBack is absent, id equals R.id.iapErrorBack when the break runs.
    missingId: {
      id = R.id.accessSelectionView;
      ComposeView accessSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (accessSelectionView == null) {
        break missingId;
      }

      id = R.id.iapAcknowledgeValidationFailedButton;
      Button iapAcknowledgeValidationFailedButton = ViewBindings.findChildViewById(rootView, id);
      if (iapAcknowledgeValidationFailedButton == null) {
        break missingId;
      }

      id = R.id.iapContactSupportButton;
      Button iapContactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (iapContactSupportButton == null) {
        break missingId;
      }

      id = R.id.iapErrorBack;
      Button iapErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (iapErrorBack == null) {
        break missingId;
      }

      id = R.id.iapErrorClose;
      Button iapErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (iapErrorClose == null) {
        break missingId;
      }

      id = R.id.iapErrorRetry;
      Button iapErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (iapErrorRetry == null) {
        break missingId;
      }

      id = R.id.iapErrorText;
      TextView iapErrorText = ViewBindings.findChildViewById(rootView, id);
      if (iapErrorText == null) {
        break missingId;
      }

      id = R.id.iapErrorTitle;
      TextView iapErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (iapErrorTitle == null) {
        break missingId;
      }

      id = R.id.iapFinishButton;
      Button iapFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (iapFinishButton == null) {
        break missingId;
      }

      id = R.id.iapLoadingProgress;
      ProgressBar iapLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (iapLoadingProgress == null) {
        break missingId;
      }

      id = R.id.iapPurchaseProgressText1;
      TextView iapPurchaseProgressText1 = ViewBindings.findChildViewById(rootView, id);
      if (iapPurchaseProgressText1 == null) {
        break missingId;
      }

      id = R.id.iapPurchaseProgressTitle;
      TextView iapPurchaseProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (iapPurchaseProgressTitle == null) {
        break missingId;
      }

      id = R.id.iapSubAcknowledgeValidationFailedButton;
      Button iapSubAcknowledgeValidationFailedButton = ViewBindings.findChildViewById(rootView, id);
      if (iapSubAcknowledgeValidationFailedButton == null) {
        break missingId;
      }

      id = R.id.iapSubContactSupportButton;
      Button iapSubContactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (iapSubContactSupportButton == null) {
        break missingId;
      }

      id = R.id.iapSubFinishButton;
      Button iapSubFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (iapSubFinishButton == null) {
        break missingId;
      }

      id = R.id.iapSuccessHeadline;
      TextView iapSuccessHeadline = ViewBindings.findChildViewById(rootView, id);
      if (iapSuccessHeadline == null) {
        break missingId;
      }

      id = R.id.iapTicketValidUntilDate;
      TextView iapTicketValidUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (iapTicketValidUntilDate == null) {
        break missingId;
      }

      id = R.id.iapTicketValidUntilText;
      TextView iapTicketValidUntilText = ViewBindings.findChildViewById(rootView, id);
      if (iapTicketValidUntilText == null) {
        break missingId;
      }

      id = R.id.iapViewFlipper;
      // Views inside the flipper's panels are found the same way, since the search reaches all
      // descendants of rootView and not just its direct children.
      ViewFlipper iapViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (iapViewFlipper == null) {
        break missingId;
      }

      id = R.id.nextPaymentDate;
      TextView nextPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (nextPaymentDate == null) {
        break missingId;
      }

      id = R.id.restoreSubAccessState;
      TextView restoreSubAccessState = ViewBindings.findChildViewById(rootView, id);
      if (restoreSubAccessState == null) {
        break missingId;
      }

      id = R.id.restoreSuccessHeadline;
      TextView restoreSuccessHeadline = ViewBindings.findChildViewById(rootView, id);
      if (restoreSuccessHeadline == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is always present, so this step never takes
      // the missing-ID path. It is the same object passed as rootView below.
      LinearLayout selectTicketBase = (LinearLayout) rootView;

      id = R.id.subRestoreFinishButton;
      Button subRestoreFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (subRestoreFinishButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order exactly, because many arguments share the type Button or TextView and a
      // swap would still compile.
      return new FragmentIapBuyTicketBinding((LinearLayout) rootView, accessSelectionView,
          iapAcknowledgeValidationFailedButton, iapContactSupportButton, iapErrorBack, iapErrorClose,
          iapErrorRetry, iapErrorText, iapErrorTitle, iapFinishButton, iapLoadingProgress,
          iapPurchaseProgressText1, iapPurchaseProgressTitle, iapSubAcknowledgeValidationFailedButton,
          iapSubContactSupportButton, iapSubFinishButton, iapSuccessHeadline,
          iapTicketValidUntilDate, iapTicketValidUntilText, iapViewFlipper, nextPaymentDate,
          restoreSubAccessState, restoreSuccessHeadline, selectTicketBase, subRestoreFinishButton);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the message names the
    // view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout mismatch surfaces at bind time and never as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
