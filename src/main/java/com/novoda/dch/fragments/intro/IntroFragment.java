/*
 * Shows the sign-in and sign-up screens and passes the entered credentials to the host activity.
 * Three screens share one ViewAnimator: an intro screen in the middle, with sign-up before it and
 * sign-in after it, and clicks move between them with showNext and showPrevious. Each form is
 * checked for empty fields before the host listener is called; while the request runs, a loading
 * view replaces the animator. A shared TextWatcher clears field errors as the user types, and the
 * displayed screen index is saved and restored across recreation.
 */
package com.novoda.dch.fragments.intro;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.novoda.dch.R;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.util.AndroidUtils;
import com.novoda.dch.util.DeveloperError;
import com.novoda.dch.util.caster.Classes;
import com.novoda.dch.util.caster.Views;

import java.util.Locale;

public class IntroFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sent as the country code when the default locale reports an empty country.
     */
    public static final String DEFAULT_SIGNUP_COUNTRY = "GB";
    /**
     * Bundle key under which onSaveInstanceState stores the animator's displayed child index.
     */
    private static final String KEY_DISPLAYED_CHILD = "vs.DISPLAYED";

    private IntroListener listener;
    private ViewAnimator animator;
    private View loadingView;

    /**
     * The ordinals give the animator's child order (SIGN_UP 0, INTRO 1, SIGN_IN 2). The navigation
     * in onClick relies on this order, since it steps from intro with showNext to reach sign-in
     * and with showPrevious to reach sign-up.
     */
    @SuppressWarnings("unused")
    private enum IntroViews {
        SIGN_UP, INTRO, SIGN_IN
    }

    private EditText loginEmail;
    private EditText loginPassword;
    private EditText signUpEmail;
    private EditText signUpFirstName;
    private EditText signUpLastName;
    private EditText signUpPassword;
    private CheckBox signUpTerms;
    private TextView signUpTermsText;

    private Animation slideInRight;
    private Animation slideOutLeft;
    private Animation slideInLeft;
    private Animation slideOutRight;

    /**
     * Calls the listener only when both login fields are filled. The loading view is shown before
     * the call, and the keyboard is hidden after it.
     */
    private void actOnLogin() {
        if (!wrongLoginFields()) {
            showLoading();
            listener.onDallaDexLogin(getActivity(), loginEmail.getText().toString(), loginPassword.getText()
                    .toString());
            AndroidUtils.requestHideKeyboard(getActivity(), loginPassword);
        }
    }

    private void actOnSignUp() {
        if (!wrongSignUpFields()) {
            showLoading();

            // Locale.getCountry can return an empty string, for example for a language-only
            // locale, so the next line swaps in DEFAULT_SIGNUP_COUNTRY.
            String country = Locale.getDefault().getCountry();
            country = TextUtils.isEmpty(country) ? DEFAULT_SIGNUP_COUNTRY : country;

            listener.onDallaDexSignUp(getActivity(),
                    signUpFirstName.getText().toString(),
                    signUpLastName.getText().toString(),
                    signUpEmail.getText().toString(),
                    signUpPassword.getText().toString(),
                    country);
            AndroidUtils.requestHideKeyboard(getActivity(), signUpPassword);
        }
    }

    /**
     * One watcher serves all six text fields, so an edit in any of them re-checks every field's
     * error state. The terms checkbox is not watched.
     */
    private void addTextListeners() {
        loginEmail.addTextChangedListener(errorWatcher);
        loginPassword.addTextChangedListener(errorWatcher);
        signUpEmail.addTextChangedListener(errorWatcher);
        signUpFirstName.addTextChangedListener(errorWatcher);
        signUpLastName.addTextChangedListener(errorWatcher);
        signUpPassword.addTextChangedListener(errorWatcher);
    }

    /**
     * Turns the bracketed part of the terms string into a link to the terms screen. For example,
     * "Accept [terms]" has "[" at 7 and "]" at 13; the stripped text is "Accept terms", and the
     * span covers 7 up to 12, which is "terms". The string must contain "[" before "]", or the
     * span indices are invalid.
     */
    private void customLinkTextView() {
        final String string = getString(R.string.title_terms);
        int start = string.indexOf("[");
        // Subtracting one makes up for the "[" removed before "]". The result is the exclusive end
        // of the span in the stripped text.
        int end = string.indexOf("]") - 1;
        final String withoutBrackets = string.replace("[", "").replace("]", "");

        SpannableString ss = new SpannableString(withoutBrackets);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                navigate().toTermsAndConditions();
            }
        };
        ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signUpTermsText.setText(ss, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        signUpTermsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void customiseEditTextImeAction() {
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean result;
                // Consumes any editor action on the password field and submits the login. Any
                // other view returns false and gets default handling.
                if (view.getId() == R.id.fragment_signin_password) {
                    actOnLogin();
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
        });
    }

    private void findViews(View view) {
        loginEmail = Views.findById(view, R.id.fragment_signin_email);
        loginPassword = Views.findById(view, R.id.fragment_signin_password);

        signUpEmail = Views.findById(view, R.id.fragment_signup_email);
        signUpFirstName = Views.findById(view, R.id.fragment_signup_first_name);
        signUpLastName = Views.findById(view, R.id.fragment_signup_last_name);
        signUpPassword = Views.findById(view, R.id.fragment_signup_password);
        signUpTerms = Views.findById(view, R.id.fragment_signup_terms);
        signUpTermsText = Views.findById(view, R.id.fragment_signup_terms_text);

        animator = Views.findById(view, R.id.fragment_intro_animator);

        loadingView = Views.findById(view, R.id.fragment_intro_loading);

        Views.findById(view, R.id.fragment_intro_sign_up).setOnClickListener(this);
        Views.findById(view, R.id.fragment_intro_sign_in).setOnClickListener(this);
        Views.findById(view, R.id.fragment_intro_cancel).setOnClickListener(this);
        Views.findById(view, R.id.fragment_intro_login).setOnClickListener(this);
        Views.findById(view, R.id.fragment_signup_cancel).setOnClickListener(this);
        Views.findById(view, R.id.fragment_signup_action).setOnClickListener(this);

        // These helpers use the fields assigned above, so they must run after the lookups.
        customiseEditTextImeAction();
        customLinkTextView();
        addTextListeners();
    }

    /**
     * Loaded once and attached to the animator before each transition. Sign-in and sign-up use the
     * left-entering pair, and both cancel buttons use the right-entering pair.
     */
    private void initSwitcherAnimations() {
        slideInRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
        slideOutLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);

        slideInLeft = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        slideOutRight = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
    }

    TextWatcher errorWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Clears the error only on fields that now hold text. Fields still empty keep any error
        // set by the validation methods.
        @Override
        public void afterTextChanged(Editable s) {
            if (loginEmail.getText().toString().length() > 0) {
                loginEmail.setError(null);
            }
            if (loginPassword.getText().toString().length() > 0) {
                loginPassword.setError(null);
            }
            if (signUpEmail.getText().toString().length() > 0) {
                signUpEmail.setError(null);
            }
            if (signUpFirstName.getText().toString().length() > 0) {
                signUpFirstName.setError(null);
            }
            if (signUpLastName.getText().toString().length() > 0) {
                signUpLastName.setError(null);
            }
            if (signUpPassword.getText().toString().length() > 0) {
                signUpPassword.setError(null);
            }

        }
    };

    /**
     * With no saved state, the intro screen (child 1) is shown first. Otherwise the index saved
     * under KEY_DISPLAYED_CHILD is restored.
     */
    private void restoreSwitcherState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int savedChild = savedInstanceState.getInt(KEY_DISPLAYED_CHILD);

            animator.setDisplayedChild(savedChild);
        } else {
            animator.setDisplayedChild(IntroViews.INTRO.ordinal());
        }
    }

    /**
     * Hides the whole animator, so no form can be submitted twice until hideLoading runs.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        animator.setVisibility(View.GONE);
    }

    private void showSignInFields() {
        // clear the fields when running under the monkey test tool
        if (ActivityManager.isUserAMonkey()) {
            loginEmail.setText("");
            loginPassword.setText("");
        }
        // From the intro screen (1), showNext moves to sign-in (2).
        animator.showNext();
        slideInLeft();
    }

    private void showSignUpFields() {
        // clear the fields when running under the monkey test tool
        if (ActivityManager.isUserAMonkey()) {
            signUpEmail.setText("");
            signUpPassword.setText("");
            signUpFirstName.setText("");
            signUpLastName.setText("");
        }
        slideInLeft();
        // From the intro screen (1), showPrevious moves to sign-up (0).
        animator.showPrevious();
    }

    private void slideInLeft() {
        animator.setInAnimation(slideInLeft);
        animator.setOutAnimation(slideOutRight);
    }

    private void slideInRight() {
        animator.setInAnimation(slideInRight);
        animator.setOutAnimation(slideOutLeft);
    }

    /**
     * Returns true when a field is empty. Only the first empty field gets an error, with email
     * checked before password.
     */
    private boolean wrongLoginFields() {
        boolean error = true;

        if (TextUtils.isEmpty(loginEmail.getText())) {
            loginEmail.setError("");
        } else if (TextUtils.isEmpty(loginPassword.getText())) {
            loginPassword.setError("");
        } else {
            error = false;
        }

        return error;
    }

    /**
     * Checks first name, last name, email, password and then the terms checkbox, in that order.
     * Only the first failure is marked.
     */
    private boolean wrongSignUpFields() {
        boolean error = true;

        if (TextUtils.isEmpty(signUpFirstName.getText())) {
            signUpFirstName.setError("");
        } else if (TextUtils.isEmpty(signUpLastName.getText())) {
            signUpLastName.setError("");
        } else if (TextUtils.isEmpty(signUpEmail.getText())) {
            signUpEmail.setError("");
        } else if (TextUtils.isEmpty(signUpPassword.getText())) {
            signUpPassword.setError("");
        } else if (!signUpTerms.isChecked()) {
            signUpTerms.setError("");
        } else {
            error = false;
        }

        return error;
    }

    public String getLoginEmail() {
        return signUpEmail.getText().toString();
    }

    public String getLoginPassword() {
        return signUpPassword.getText().toString();
    }

    /**
     * Undoes showLoading by showing the forms again.
     */
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        animator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity supplies the IntroListener through Classes.from. The listener is
        // cleared in onDetach.
        listener = Classes.from(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_intro_sign_up:
                showSignUpFields();
                break;
            case R.id.fragment_intro_sign_in:
                slideInRight();
                showSignInFields();
                break;
            case R.id.fragment_intro_cancel:
                // Cancel on the sign-in screen goes back from 2 to intro (1).
                animator.showPrevious();
                slideInRight();
                break;
            case R.id.fragment_intro_login:
                actOnLogin();
                break;
            case R.id.fragment_signup_action:
                actOnSignUp();
                break;
            case R.id.fragment_signup_cancel:
                slideInRight();
                // Cancel on the sign-up screen goes forward from 0 to intro (1).
                animator.showNext();
                break;
            default:
                // Only the six ids registered in findViews reach this switch. Any other id means a
                // listener was wired without a matching case.
                throw new DeveloperError("Unhandled click listener " + view.getId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro, null);

        findViews(view);
        initSwitcherAnimations();
        // Runs last, because it needs the animator found in findViews.
        restoreSwitcherState(savedInstanceState);
        return view;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saves the current screen index, which restoreSwitcherState reads back when the view is
        // recreated.
        outState.putInt(KEY_DISPLAYED_CHILD, animator.getDisplayedChild());
    }
}
