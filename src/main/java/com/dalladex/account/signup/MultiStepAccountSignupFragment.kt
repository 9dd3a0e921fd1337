package com.dalladex.account.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.account.signup.MultiStepSignUpViewModel.EmailUiState
import com.dalladex.account.signup.MultiStepSignUpViewModel.FinishRegistrationUiState
import com.dalladex.account.signup.MultiStepSignUpViewModel.MultiStepRegistrationUiState
import com.dalladex.base.BaseActivity
import com.dalladex.base.SubContentFragment
import com.dalladex.compose.DchPrimaryButton
import com.dalladex.compose.DchTheme
import com.dalladex.compose.DrawScrollableView
import com.dalladex.compose.spacing
import com.dalladex.compose.verticalSpacing
import com.dalladex.util.AnnotatedStringHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sign-up screen that walks through the registration steps, drawing them with Compose inside the
 * host fragment's content area.
 */
class MultiStepAccountSignupFragment : SubContentFragment() {
  private val viewModel by viewModels<MultiStepSignUpViewModel>()

  override fun appbarTitle(): String {
    return getRailsString(R.string.DCH_registration_title)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Collected in the fragment's lifecycleScope, so this keeps running across view recreation
    // until the fragment itself is destroyed.
    lifecycleScope.launch {
      viewModel.multiStepRegistrationUiState.collect(RegistrationStateCollector(this@MultiStepAccountSignupFragment))
    }
    val registrationHash = arguments?.getString("registration.hash")
    // If arguments exist but the key is missing, Bundle.getLong returns 0 rather than null; null
    // only comes when there are no arguments.
    val registrationExpires = arguments?.getLong("registration.expire")
    viewModel.onViewCreated(registrationHash, registrationExpires)
  }

  override fun onDestroyView() {
    // A fresh scope is used because lifecycleScope and viewModelScope may be cancelled during
    // teardown, and this work must outlive the view.
    viewModel.onDestroyView(CoroutineScope(SupervisorJob()))
    (activity as BaseActivity).checkEmailVerificationPendingAndPoll()
    // The view model and activity are notified before super so they still run while the view is in
    // place.
    super.onDestroyView()
  }

  override fun inflateContent(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ComposeView =
    ComposeView(requireContext()).apply {
      setContent {
        // Each collectAsState triggers recomposition when its flow emits, so all three states stay
        // current.
        val multiStepRegistrationUiState = viewModel.multiStepRegistrationUiState.collectAsState().value
        val emailUiState = viewModel.emailUiState.collectAsState().value
        val finishRegistrationUiState = viewModel.finishRegistrationUiState.collectAsState().value

        // Nothing to show until the current registration step is known
        if (multiStepRegistrationUiState.currentRegistrationStep == null) return@setContent
        MultiStepRegistrationContent(multiStepRegistrationUiState, emailUiState, finishRegistrationUiState)
      }
    }

  @Composable
  private fun MultiStepRegistrationContent(
    registrationUiState: MultiStepRegistrationUiState,
    emailUiState: EmailUiState,
    finishRegistrationUiState: FinishRegistrationUiState
  ) {
    DchTheme {
      multiStepRegistrationBody(registrationUiState, this@MultiStepAccountSignupFragment, emailUiState, finishRegistrationUiState)
    }
  }

  @Composable
  fun FirstRegistrationStep(
    uiState: EmailUiState,
    enabled: Boolean
  ) {
    // These are read from the state given to this composition; the button's click uses this
    // snapshot of the email, not a later value.
    var emailFormatCheck = uiState.emailFormatCheck
    var email = uiState.email
    Column(
      Modifier,
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalAlignment = Alignment.Start
    ) {
      // The weight lets the scroll area take the remaining height, keeping the button and login
      // link pinned below it.
      DrawScrollableView(
        modifier = Modifier.weight(1f),
        scrollBody = firstStepScrollContent(emailFormatCheck, email, enabled, this@MultiStepAccountSignupFragment)
      )
      Column(
        Modifier.padding(horizontal = MaterialTheme.spacing.screenEdge),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
      ) {
        DchPrimaryButton(
          modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.verticalSpacing.default),
          text = stringResource(id = R.string.DCH_button_next),
          onClick = {
          viewModel.validateEmailAndStartRegistration(email)
        }, buttonEnabled = enabled)

        // The same string serves as both the text to highlight and its data, so it must appear
        // verbatim inside the full text for the link to show.
        AnnotatedStringHelper.ClickableText(
          modifier = Modifier
            .padding(bottom = MaterialTheme.spacing.sp2)
            .fillMaxWidth(),
          normalText = stringResource(id = R.string.DCH_registration_switch_to_login_text_full),
          linkTexts = listOf(
            AnnotatedStringHelper.DataForAnnotatedString(
              link = stringResource(id = R.string.DCH_registration_switch_to_login_link),
              data = stringResource(id = R.string.DCH_registration_switch_to_login_link)
            ) { navigator.openLoginFromSignup(null) }
          ),
          alignment = TextAlign.Center,
          buttonEnabled = enabled,
          linkSpanStyle = SpanStyle(color = colorResource(id = com.dalladex.base.R.color.dch_color_golden)),
        )
      }
    }
  }
}
