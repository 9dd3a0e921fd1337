/*
 * Shows one stored legal text as rendered Markdown in a scroll view, titled by a string resource.
 * Each nested subclass fixes the title and the TextKey, and the abstract base does the loading.
 * inflateContent creates the view binding and onDestroyView drops it. onViewCreated asks
 * TextManager for the text by key and renders it with Markwon once the result arrives. A load can
 * finish after the view is gone, so the render step checks the binding for null first. A failed
 * load is reported as non-fatal and the user sees a generic toast.
 */
package com.dalladex.account.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalladex.R;
import com.dalladex.account.AccountNavType;
import com.dalladex.api.concert.TextKey;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;
import com.dalladex.databinding.FragmentAccountMarkdownViewBinding;
import com.dalladex.db.TextEntity;
import com.dalladex.db.TextManager;
import com.dalladex.util.ToastHelper;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.noties.markwon.Markwon;

@AndroidEntryPoint
public abstract class AccountLegalInfoFragment extends Hilt_AccountLegalInfoFragment {
   /**
    * String resource id for the app bar title, resolved through getRailsString in appbarTitle.
    */
   private final int titleRes;
   /**
    * Picks which stored text to load; it also appears in the error message when loading fails.
    */
   private final TextKey textKey;
   /**
    * Non-null only between inflateContent and onDestroyView.
    */
   private FragmentAccountMarkdownViewBinding _binding;
   @Inject
   public TextManager textManager;
   public static final int $stable = 8;

   public AccountLegalInfoFragment(int titleRes, TextKey textKey) {
      super();
      this.titleRes = titleRes;
      this.textKey = textKey;
   }

   /**
    * Throws the uninitialized-property exception if read before injection has set the field; the
    * return null is never reached.
    */
   public final TextManager getTextManager() {
      TextManager textManager = this.textManager;
      if (textManager != null) {
         return textManager;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("textManager");
         return null;
      }
   }

   public final void setTextManager(TextManager textManager) {
      this.textManager = textManager;
   }

   /**
    * Returns null after onDestroyView, so late callbacks must check the result.
    */
   private final FragmentAccountMarkdownViewBinding getBinding() {
      FragmentAccountMarkdownViewBinding binding = this._binding;
      return binding;
   }

   @Override
   public View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToParent is false because the caller attaches the returned root itself.
      FragmentAccountMarkdownViewBinding binding = FragmentAccountMarkdownViewBinding.inflate(inflater, container, false);
      this._binding = binding;
      ScrollView root = this.getBinding().getRoot();
      return (View)root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the binding so the destroyed view is not kept alive; a load finishing later sees
      // null and skips rendering.
      this._binding = null;
   }

   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Hands the key lookup to runAsyncIO along with a success callback and a failure callback,
      // both run with the BaseActivity that doWithContext supplies.
      this.doWithContext((BaseActivity context) -> this.runAsyncIO(
            this.getTextManager().getByKey(this.textKey.getKey()),
            (TextEntity entity) -> {
               Markwon markdownRenderer = Markwon.create(context);
               FragmentAccountMarkdownViewBinding binding = this.getBinding();
               // A null binding means the view was destroyed before the text arrived, and the
               // result is then dropped.
               if (binding != null) {
                  markdownRenderer.setMarkdown(binding.markdownContent, entity.getContent());
               }
               return Unit.INSTANCE;
            },
            (Throwable error) -> {
               // The key goes into the message so reports show which legal text failed to load.
               ErrorTracker.reportNonFatalException(new Exception("Can't load legal markdown for " + this.textKey, error));
               ToastHelper.INSTANCE.showToastShort(context, this.getDchSessionV2(), R.string.DCH_error_generic);
               return Unit.INSTANCE;
            }));
   }

   @Override
   public String appbarTitle() {
      return super.getRailsString(this.titleRes);
   }

   /**
    * Each subclass has a public no-arg constructor so Android can recreate it, and it fixes its
    * title from the matching AccountNavType label and its TextKey.
    */
   public static final class AccessibilityFragment extends AccountLegalInfoFragment {
      public static final int $stable = 8;

      public AccessibilityFragment() {
         super(AccountNavType.Accessibility.labelRes(), TextKey.Accessibility);
      }
   }

   public static final class ImprintFragment extends AccountLegalInfoFragment {
      public static final int $stable = 8;

      public ImprintFragment() {
         // Uses the ImprintFull text key.
         super(AccountNavType.Imprint.labelRes(), TextKey.ImprintFull);
      }
   }

   public static final class PrivacyPolicyFragment extends AccountLegalInfoFragment {
      public static final int $stable = 8;

      public PrivacyPolicyFragment() {
         super(AccountNavType.PrivacyPolicy.labelRes(), TextKey.PrivacyPolicy);
      }
   }

   public static final class TermsAndConditionsFragment extends AccountLegalInfoFragment {
      public static final int $stable = 8;

      public TermsAndConditionsFragment() {
         super(AccountNavType.TermsOfUse.labelRes(), TextKey.TermsAndConditions);
      }
   }
}
