/*
 * Shows the three-step sign-up as a Compose view and leaves all form state and requests to the
 * fragment-scoped view model. Three state flows drive the UI: the registration state picks the
 * step and whether input is blocked, the e-mail state feeds the first step, and the finish state
 * feeds the last. Every edit or tap goes back to the view model as a call. Side effects of the
 * registration state run in a separate collector on the view's lifecycle. onViewCreated passes the
 * mail-link arguments on so that the view model can choose the starting step.
 */
package com.dalladex.account.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.account.signup.RegistrationViewModel.EmailFormatCheck
import com.dalladex.account.signup.RegistrationViewModel.EmailUiState
import com.dalladex.account.signup.RegistrationViewModel.RegistrationStep
import com.dalladex.account.signup.RegistrationViewModel.RegistrationUiState
import com.dalladex.account.signup.RegistrationViewModel.FinishRegistrationUiState
import com.dalladex.account.signup.compose.RegistrationProgressKt
import com.dalladex.base.BaseActivity
import com.dalladex.base.Navigator
import com.dalladex.base.SubContentFragment
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DchPrimaryButton
import com.dalladex.compose.DchTextField
import com.dalladex.compose.DchTheme
import com.dalladex.util.AnnotatedStringHelper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sign-up screen in three steps (e-mail, confirm the link sent by mail, name and password),
 * opened by Navigator.openSignUp (carousel id, return URL and, from the mail link, the
 * registration hash and its expiry) and Navigator.openSignUpFromLogin.
 */
class RegistrationFragment : SubContentFragment() {
    /**
     * Scoped to the fragment, so the same instance and its state survive view recreation and
     * configuration changes. Both the Compose content and the state collector read it.
     */
    private val viewModel by viewModels<RegistrationViewModel>()

    override fun appbarTitle(): String = getRailsString(R.string.DCH_registration_title)

    /**
     * This ComposeView is the whole content. The setContent block recomposes whenever any of the
     * three collected flows emits a new value.
     */
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val registrationUiState by viewModel.registrationUiState.collectAsState()
                val emailUiState by viewModel.emailUiState.collectAsState()
                val finishRegistrationUiState by viewModel.finishRegistrationUiState.collectAsState()
                // Nothing to show until onViewCreated has chosen the step.
                val step = registrationUiState.currentRegistrationStep ?: return@setContent
                DchTheme {
                    RegistrationContent(step, registrationUiState, emailUiState, finishRegistrationUiState)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view's lifecycle scope, so it stops with the view and each
        // recreated view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.registrationUiState.collect(RegistrationStateCollector(this@RegistrationFragment))
        }
        // Null when sign-up was opened without the mail link. The third step reads the same
        // argument again when it submits.
        val registrationHash = arguments?.getString(Navigator.REGISTRATION_HASH)
        // The expiry is only there together with the hash of the mail link.
        val registrationExpires = arguments?.takeIf { it.containsKey(Navigator.REGISTRATION_EXPIRE) }
            ?.getLong(Navigator.REGISTRATION_EXPIRE)
        // The carousel id is read with a plain key string, which has to match the key the opener
        // writes.
        viewModel.onViewCreated(registrationHash, registrationExpires, arguments?.getString("registration.carousel.id"))
    }

    /**
     * The view model is told first and the activity check runs after it. The as? cast skips the
     * check when there is no activity or it isn't a BaseActivity.
     */
    override fun onDestroyView() {
        // The abort log must outlive the view and the view model, hence a scope of its own.
        viewModel.onDestroyView(CoroutineScope(SupervisorJob()))
        (activity as? BaseActivity)?.checkEmailVerificationPendingAndPoll()
        super.onDestroyView()
    }

    /**
     * The error dialogs come after the column rather than inside it, so an error is drawn over
     * whichever step is shown. The same enabled flag covers every step.
     */
    @Composable
    private fun RegistrationContent(
        step: RegistrationStep,
        registrationUiState: RegistrationUiState,
        emailUiState: EmailUiState,
        finishRegistrationUiState: FinishRegistrationUiState
    ) {
        // While the view model blocks the UI for a request, every field, button and link of the
        // current step is disabled.
        val enabled = !registrationUiState.blockUiForAsyncWork
        // This is recomputed whenever the configuration changes, for example on rotation. Only the
        // third step uses it.
        val useFormPadding = Breakpoints.useTabletLayout(LocalConfiguration.current.screenWidthDp)
        Column(modifier = Modifier.fillMaxSize()) {
            RegistrationProgressKt.StepBar(Modifier, step, currentComposer, 0, 0)
            when (step) {
                // The first step gets the full e-mail state. The second step needs only the
                // address the link went to.
                RegistrationStep.START -> FirstRegistrationStep(emailUiState, enabled)
                RegistrationStep.VERIFY_EMAIL ->
                    RegistrationFragmentKt.SecondRegistrationStep(emailUiState.email, currentComposer, 0)
                // Each field change goes straight to the view model, which holds the form values.
                // Submitting passes only the newsletter choice, the hash from the arguments and
                // the device country.
                RegistrationStep.COMPLETE_REGISTRATION ->
                    RegistrationFragmentKt.ThirdRegistrationStep(
                        finishRegistrationUiState,
                        { hasAcceptedNewsletter: Boolean ->
                            viewModel.validateInputAndRegister(
                                hasAcceptedNewsletter = hasAcceptedNewsletter,
                                registrationHash = arguments?.getString(Navigator.REGISTRATION_HASH).orEmpty(),
                                // The server prefers the client country it knows; the device's is the fallback.
                                countryCode = Locale.getDefault().country
                            )
                        },
                        { firstName: String -> viewModel.onFirstNameChanged(firstName) },
                        { lastName: String -> viewModel.onLastNameChanged(lastName) },
                        { password: String -> viewModel.onPasswordChanged(password) },
                        { accepted: Boolean -> viewModel.onAcceptNewsLetterChanged(accepted) },
                        enabled,
                        useFormPadding,
                        currentComposer,
                        0
                    )
            }
        }
        // Dismissing a dialog calls acknowledgeErrorDialog on the view model. What is shown
        // depends only on registrationUiState.error.
        RegistrationFragmentKt.RegistrationErrorDialogs(
            registrationUiState.error,
            { viewModel.acknowledgeErrorDialog() },
            currentComposer,
            0
        )
    }

    @Composable
    private fun FirstRegistrationStep(uiState: EmailUiState, enabled: Boolean) {
        // remember has no key, so the field takes uiState.email only when the step first enters
        // composition. Later state changes don't overwrite what the user types. Coming back to
        // this step starts again from the view model's address.
        var email by remember { mutableStateOf(uiState.email) }
        val white = colorResource(id = com.dalladex.base.R.color.dch_color_white)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.DCH_registration_intro),
                color = white,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            // Each keystroke updates the local copy and reports it to the view model. helperText
            // is null only for VALID, and isError is true for every other result, EMPTY included.
            DchTextField(
                labelText = stringResource(R.string.DCH_account_data_email),
                helperText = emailErrorText(uiState.emailFormatCheck),
                value = email,
                onValueChange = {
                    email = it
                    viewModel.onEmailChanged(it)
                },
                isError = uiState.emailFormatCheck != EmailFormatCheck.VALID,
                enabled = enabled,
                trailingIcon = { },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
            )
            Text(
                text = stringResource(R.string.DCH_registration_note_terms_and_privacy_policy),
                color = white,
                style = MaterialTheme.typography.bodySmall
            )
            // Submits the local copy, which matches the last value sent through onEmailChanged.
            DchPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.DCH_button_next),
                onClick = { viewModel.validateEmailAndStartRegistration(email) },
                isEnabled = enabled
            )
            val loginLink = stringResource(R.string.DCH_registration_switch_to_login_link)
            // The login link works only while input is enabled. It passes this fragment's
            // arguments on to openLoginFromSignup.
            AnnotatedStringHelper.ClickableText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.DCH_registration_switch_to_login_text_full),
                clickableStrings = listOf(
                    AnnotatedStringHelper.DataForClickableAnnotatedString(loginLink, loginLink) {
                        navigator.openLoginFromSignup(arguments)
                    }
                ),
                clickable = enabled
            )
            // The footer needs both the showFooter flag and a non-empty base price; if either is
            // missing, the footer is hidden.
            if (uiState.showFooter && uiState.basePrice.isNotEmpty()) {
                val introPrice = uiState.subscriptionIntroOfferPrice
                val introMonths = uiState.subscriptionIntroOfferDuration
                // The texts use %{name} placeholders, filled by plain replace. The plural form is
                // picked by the number of intro months: with 3 months, the form for 3 is chosen
                // and %{number_of_months} becomes "3". If either intro value is null, the shorter
                // footer with only %{price} is used.
                Text(
                    text = if (introPrice != null && introMonths != null) {
                        pluralStringResource(R.plurals.DCH_access_price_after_free_trial_with_pay_as_you_go_intro_offer, introMonths)
                            .replace("%{intro_price}", introPrice)
                            .replace("%{number_of_months}", introMonths.toString())
                            .replace("%{price}", uiState.basePrice)
                    } else {
                        stringResource(R.string.DCH_registration_footer_price_after_free_trial)
                            .replace("%{price}", uiState.basePrice)
                    },
                    color = white,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    /**
     * Marked composable only because stringResource needs the composition. The when covers every
     * check, and VALID gives no helper text.
     */
    @Composable
    private fun emailErrorText(check: EmailFormatCheck): String? = when (check) {
        EmailFormatCheck.VALID -> null
        EmailFormatCheck.EMPTY -> stringResource(R.string.DCH_form_validation_error_email_missing)
        EmailFormatCheck.WRONG_FORMAT -> stringResource(R.string.DCH_form_validation_error_email_invalid)
        EmailFormatCheck.ALREADY_IN_USE -> stringResource(R.string.DCH_registration_error_email_already_exists)
    }
}
