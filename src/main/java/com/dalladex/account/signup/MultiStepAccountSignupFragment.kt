/*
 * Builds a three-step account sign-up screen. A fragment hosts a Compose view that is rebuilt from
 * three state flows of MultiStepSignUpViewModel. File-level composables draw the email-notice
 * step, the name/password/newsletter step, the error dialogs, an animated hint and a three-dot
 * step bar. When the view is created, the fragment starts collecting the registration state and
 * passes the registration hash and expiry from its arguments to the view model. When the view is
 * destroyed, it gives the view model a fresh coroutine scope and asks the host activity to check
 * for a pending email verification. User input goes back through direct view-model calls and
 * through callbacks passed into the step composables.
 */
package com.dalladex.account.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.account.signup.MultiStepSignUpViewModel.EmailUiState
import com.dalladex.account.signup.MultiStepSignUpViewModel.FinishRegistrationUiState
import com.dalladex.account.signup.MultiStepSignUpViewModel.MultiStepRegistrationUiState
import com.dalladex.account.signup.compose.StepState
import com.dalladex.base.BaseActivity
import com.dalladex.base.R as BaseR
import com.dalladex.base.SubContentFragment
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DCHErrorDialog
import com.dalladex.compose.DchPrimaryButton
import com.dalladex.compose.DchTextField
import com.dalladex.compose.DchTheme
import com.dalladex.compose.DrawScrollableView
import com.dalladex.compose.spacing
import com.dalladex.compose.verticalSpacing
import com.dalladex.util.AnnotatedStringHelper
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MultiStepAccountSignupFragment : SubContentFragment() {
  /**
   * Scoped to this fragment, so the same instance serves the state collector in onViewCreated and
   * the Compose content, and it survives configuration changes.
   */
  private val viewModel by viewModels<MultiStepSignUpViewModel>()

  /**
   * The app bar title is looked up through getRailsString with the registration title resource
   * rather than through a composable string lookup.
   */
  override fun appbarTitle(): String {
    return getRailsString(R.string.DCH_registration_title)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Collected in the view's lifecycleScope, so this stops when the view is destroyed and starts
    // again with each new view.
    viewLifecycleOwner.lifecycleScope.launch {
      // Each emission of the registration state is handed to a RegistrationStateCollector bound to
      // this fragment. The Compose content in inflateContent collects the same flow separately
      // with collectAsState, so both react to every change.
      viewModel.multiStepRegistrationUiState.collect(RegistrationStateCollector(this@MultiStepAccountSignupFragment))
    }
    // Null when there are no arguments or when the key is absent.
    val registrationHash = arguments?.getString("registration.hash")
    // Bundle.getLong yields 0 for a missing key, so this is null only when the fragment has no
    // arguments at all. A deep link without an expiry therefore arrives as 0 rather than null.
    val registrationExpires = arguments?.getLong("registration.expire")
    // Called after the collector coroutine has been launched, so state changes the view model
    // makes while handling these values go through the same flow the collector reads.
    viewModel.onViewCreated(registrationHash, registrationExpires)
  }

  override fun onDestroyView() {
    // The scope built here has its own SupervisorJob and is bound to neither the view nor the
    // fragment lifecycle, so work the view model starts in it is not cancelled with this view, and
    // one failing child does not cancel the others. The next line requires the host activity to be
    // a BaseActivity, otherwise the cast throws ClassCastException.
    viewModel.onDestroyView(CoroutineScope(SupervisorJob()))
    (activity as BaseActivity).checkEmailVerificationPendingAndPoll()
    // The base teardown runs last, after the view model and the activity have been notified.
    super.onDestroyView()
  }

  /**
   * The content view is a ComposeView whose composition reads three flows, so a new value on any
   * of them recomposes the registration content.
   */
  override fun inflateContent(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ComposeView =
    ComposeView(requireContext()).apply {
      setContent {
        // The value is read on each recomposition, so the snapshot passed down always belongs to
        // the latest emission of each flow.
        val multiStepRegistrationUiState = viewModel.multiStepRegistrationUiState.collectAsState().value
        val emailUiState = viewModel.emailUiState.collectAsState().value
        val finishRegistrationUiState = viewModel.finishRegistrationUiState.collectAsState().value

        // Nothing to show until the current registration step is known
        if (multiStepRegistrationUiState.currentRegistrationStep == null) return@setContent
        MultiStepRegistrationContent(multiStepRegistrationUiState, emailUiState, finishRegistrationUiState)
      }
    }

  /**
   * Wraps the body in DchTheme so the composables below read their theme values from it. The body
   * is built by multiStepRegistrationBody, which receives this fragment together with the three
   * states.
   */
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

  /**
   * First step, where the email address is entered. A weighted scroll area holds the content from
   * firstStepScrollContent, and a fixed bottom column holds the Next button and the
   * switch-to-login link. The single enabled flag turns the button and the link on or off
   * together.
   */
  @Composable
  fun FirstRegistrationStep(
    uiState: EmailUiState,
    enabled: Boolean
  ) {
    // These are the values of the state this composition was built with. The Next click sends this
    // email, so a newer email in emailUiState reaches the button only after the next
    // recomposition.
    var emailFormatCheck = uiState.emailFormatCheck
    var email = uiState.email
    Column(
      Modifier,
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalAlignment = Alignment.Start
    ) {
      // The weight gives the scroll area all the height left over by the bottom column, which
      // keeps the button and the link pinned to the bottom edge.
      DrawScrollableView(
        modifier = Modifier.weight(1f),
        scrollBody = firstStepScrollContent(emailFormatCheck, email, enabled, this@MultiStepAccountSignupFragment)
      )
      Column(
        Modifier.padding(horizontal = MaterialTheme.spacing.screenEdge),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
      ) {
        // Starts email validation and registration in the view model. Any result comes back
        // through the state flows rather than through this call.
        DchPrimaryButton(
          modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.verticalSpacing.default),
          text = stringResource(id = R.string.DCH_button_next),
          onClick = {
          viewModel.validateEmailAndStartRegistration(email)
        }, buttonEnabled = enabled)

        // The full sentence is drawn as normal text with the link part clickable and golden. Link
        // and data are the same string, and tapping the link asks the navigator to open login with
        // a null argument.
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

/****************************************\
 *       Second Registration Step       *
 *                                      *
 * - Introduces the voucher             *
 * - Explains email verification         *
\****************************************/
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
private fun SecondRegistrationStep(email: String) {

    // Three centred, white, 16sp texts stacked from the top: an explanation, the address in bold
    // with 24dp above and below, and the voucher note. No input or callback exists on this step.
    Column(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.screenEdge, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(id = R.string.DCH_email_not_verified_description_email),
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = BaseR.color.dch_color_white),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Text(
            text = email,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            color = colorResource(id = BaseR.color.dch_color_white),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = R.string.DCH_email_not_verified_description_click_link_voucher_7_days),
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = BaseR.color.dch_color_white),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/****************************************\
 *       Third Registration Step        *
 *                                      *
 * - Shows first name, last name        *
 * - password and newsletter            *
 * - needs input verification           *
\****************************************/
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
private fun ThirdRegistrationStep(
    uiState: MultiStepSignUpViewModel.FinishRegistrationUiState,
    checkInput: (Boolean) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onAcceptNewsLetterChange: (Boolean) -> Unit,
    enabled: Boolean
) {
    // Fills the height so the weighted scroll area can push the button to the bottom.
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        DrawScrollableView(Modifier.weight(1f)) {
            Column(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.screenEdge, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each field shows its error state for every check value other than VALID. Its
                // trailing icon comes from a helper that receives the whole uiState. Name edits
                // are forwarded unchanged to the caller's callbacks, and the field shows whatever
                // uiState holds on the next composition.
                DchTextField(
                    labelText = stringResource(id = R.string.DCH_account_data_first_name),
                    value = uiState.firstName,
                    onValueChange = { onFirstNameChange(it) },
                    isError = uiState.firstNameCheck != MultiStepSignUpViewModel.NameCheck.VALID,
                    enabled = enabled,
                    trailingIcon = { firstNameIcon(uiState) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )

                DchTextField(
                    labelText = stringResource(id = R.string.DCH_account_data_last_name),
                    value = uiState.lastName,
                    onValueChange = { onLastNameChange(it) },
                    isError = uiState.lastNameCheck != MultiStepSignUpViewModel.NameCheck.VALID,
                    enabled = enabled,
                    trailingIcon = { lastNameIcon(uiState) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )

                // The password is masked, autocorrect is off and a password keyboard is requested,
                // with the length remark as helper text. No IME action is set here, unlike the two
                // name fields, which request Next.
                DchTextField(
                    labelText = stringResource(id = R.string.DCH_account_data_password),
                    helperText = stringResource(id = R.string.DCH_account_data_password_length_remark),
                    value = uiState.password,
                    onValueChange = { onPasswordChange(it) },
                    isError = uiState.passwordCheck != MultiStepSignUpViewModel.PasswordCheck.VALID,
                    enabled = enabled,
                    trailingIcon = { passwordIcon(uiState) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password)
                )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Turning off minimum interactive size enforcement keeps the checkbox at its
                    // own size instead of padding it to the minimum touch target, so it lines up
                    // with the top of the newsletter text beside it.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        newsletterCheckbox(uiState, onAcceptNewsLetterChange, enabled)
                    }
                    Text(
                        text = stringResource(id = R.string.DCH_account_data_receive_newsletter),
                        color = colorResource(id = BaseR.color.dch_color_white)
                    )
                }
            }
        }

        // The button carries the step-3 progress label. A click passes only the current newsletter
        // flag to checkInput; the names and password are not arguments of that call.
        DchPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.screenEdge)
                .padding(vertical = MaterialTheme.verticalSpacing.default),
            text = stringResource(R.string.DCH_registration_progress_indicator_step_3),
            onClick = { checkInput(uiState.acceptNewsLetter) },
            isEnabled = enabled
        )
    }
}

/****************************************\
 *             Error Dialogs            *
 *                                      *
 * - Fires for some registration errors *
\****************************************/
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
private fun RegistrationErrorDialogs(
    error: MultiStepSignUpViewModel.MultiStepUiError?,
    closeAction: () -> Unit
) {
    // Only three error values produce a dialog; null and every other value show nothing.
    // Dismissing a dialog and tapping OK both call closeAction, and the dialog is composed again
    // on every recomposition while the same error is still passed in.
    when (error) {
        MultiStepSignUpViewModel.MultiStepUiError.ERROR_DEEPLINK_EXPIRED -> {
            DCHErrorDialog(
                title = { deeplinkExpiredTitle() },
                errorText = { deeplinkExpiredText() },
                buttonText1 = stringResource(R.string.DCH_button_ok),
                onDismissClick = closeAction,
                onButton1Click = closeAction
            )
        }
        MultiStepSignUpViewModel.MultiStepUiError.GENERIC -> {
            DCHErrorDialog(
                title = { genericErrorTitle() },
                errorText = { genericErrorText() },
                buttonText1 = stringResource(R.string.DCH_button_ok),
                onDismissClick = closeAction,
                onButton1Click = closeAction
            )
        }
        MultiStepSignUpViewModel.MultiStepUiError.ERROR_NO_INTERNET -> {
            DCHErrorDialog(
                title = { noInternetTitle() },
                errorText = { noInternetText() },
                buttonText1 = stringResource(R.string.DCH_button_ok),
                onDismissClick = closeAction,
                onButton1Click = closeAction
            )
        }
        else -> {}
    }
}

/****************************************\
 *               Hint Box               *
 *                                      *
 * - Animated hint indicating           *
 * - how registrating works             *
\****************************************/
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
private fun RegistrationHint(
    visible: Boolean
) {
    // Prepare some theme parameters
    val shortestSide = LocalConfiguration.current.screenWidthDp
    // shortestSide holds the screen width in dp taken from the configuration. When Breakpoints
    // chooses the tablet layout, the text gets a fixed width of 650dp; otherwise it takes its
    // natural width inside the row.
    val tabletMode = Breakpoints.useTabletLayout(shortestSide)

    // When visible turns false, the content leaves the composition after the exit animation, so
    // the remembered font scale below starts again at 1.0 the next time the hint appears.
    AnimatedVisibility(
        visible = visible,
    ) {

        Row(
            modifier = Modifier
                .background(color = colorResource(id = BaseR.color.dch_color_golden))
                .padding(horizontal = MaterialTheme.spacing.screenEdge, vertical = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A scale factor applied to the 16sp base font size. It only ever decreases while the
            // hint stays composed.
            var dynSize by remember { mutableFloatStateOf(1.0f) }
            val description = stringResource(id = R.string.DCH_registration_description)
            Text(
                text = description,
                modifier = if (tabletMode) Modifier.width(650.dp) else Modifier,
                fontSize = 16.sp * dynSize,
                textAlign = TextAlign.Center,
                maxLines = 3,
                onTextLayout = { textLayoutResult ->
                    // Shrink the text until it fits into the available lines
                    if (textLayoutResult.hasVisualOverflow) {
                        // Each overflowing layout cuts the scale by 10%. The state change
                        // recomposes and lays the text out again, and this repeats until the text
                        // fits into three lines. With the 16sp base this gives 16, then 14.4,
                        // 12.96 and 11.66sp. No lower bound is set.
                        dynSize *= 0.9f
                    }
                }
            )
        }
    }
}

/****************************************\
 *              Step Bar                *
 *                                      *
 * - Shows the steps of registration    *
\****************************************/
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
private fun StepBar(registrationStep: MultiStepSignUpViewModel.RegistrationStep) {
    val shortestSide = LocalConfiguration.current.screenWidthDp
    // Maximum width of each step: the screen width minus one screenEdge, split three ways with
    // integer division, minus sp2. For example, a 410dp screen with 16dp screenEdge and 8dp sp2
    // gives (410 - 16) / 3 = 131 with the remainder dropped, and 131 - 8 = 123dp.
    val width = ((abs(shortestSide) - MaterialTheme.spacing.screenEdge.value.roundToInt()) / 3 - MaterialTheme.spacing.sp2.value.roundToInt()).dp
    BoxWithConstraints(
        modifier = Modifier
            .padding(vertical = MaterialTheme.spacing.sp2, horizontal = MaterialTheme.spacing.screenEdge)
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopCenter
        ) {
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // The line row spans 80% of the width and is placed before the dots row in the Box, so
            // it is drawn beneath the dots. Screens wider than 790dp get an extra 8dp inset on
            // each side.
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(horizontal = MaterialTheme.spacing.sp0)
                    .padding(horizontal = (if (screenWidthDp > 790) 8 else 0).dp)
                    .offset(y = 12.dp), // Align the lines with the centre of the dots
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Each line turns golden once its step is reached: the first from ordinal 1 and
                // the second from ordinal 2. At ordinal 0 both stay grey.
                ProgressLine(Modifier.weight(1f), registrationStep.ordinal >= 1) // Line between dots 1 and 2
                ProgressLine(Modifier.weight(1f), registrationStep.ordinal >= 2) // Line between dots 2 and 3
            }

            // Dots and Labels
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Step 1
                val step1State = if (registrationStep.ordinal == 0) StepState.IN_PROGRESS else StepState.DONE
                // Step 1 is IN_PROGRESS only at ordinal 0 and DONE at every later step.
                Step(
                    modifier = Modifier.widthIn(min = 0.dp, max = width),
                    stepNo = 1,
                    description = stringResource(id = R.string.DCH_registration_progress_indicator_step_1),
                    state = step1State
                )

                // Step 2
                val step2State = when {
                    // Step 2 is NOT_STARTED at ordinal 0, IN_PROGRESS at 1 and DONE from 2 on. For
                    // example, at ordinal 1 the dots read done, in progress, not started.
                    registrationStep.ordinal == 0 -> StepState.NOT_STARTED
                    registrationStep.ordinal == 1 -> StepState.IN_PROGRESS
                    else -> StepState.DONE
                }
                Step(
                    modifier = Modifier.widthIn(min = 0.dp, max = width),
                    stepNo = 2,
                    description = stringResource(id = R.string.DCH_registration_progress_indicator_step_2),
                    state = step2State
                )

                // Step 3
                val step3State = if (registrationStep.ordinal >= 2) StepState.IN_PROGRESS else StepState.NOT_STARTED
                // Step 3 never becomes DONE. From ordinal 2 on it stays IN_PROGRESS, so the last
                // dot always shows its number rather than a checkmark.
                Step(
                    modifier = Modifier.widthIn(min = 0.dp, max = width),
                    stepNo = 3,
                    description = stringResource(id = R.string.DCH_registration_progress_indicator_step_3),
                    state = step3State
                )
            }
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
private fun Step(modifier: Modifier = Modifier, stepNo: Int, description: String, state: StepState) {
    // NOT_STARTED dots use the grey stingray colour; in-progress and done dots are golden.
    val dotRes = if (state == StepState.NOT_STARTED) BaseR.color.dch_color_stingray else BaseR.color.dch_color_golden
    // The number is white on a grey dot and soft black on a golden one.
    val textRes = if (state == StepState.NOT_STARTED) BaseR.color.dch_color_white else BaseR.color.dch_color_soft_black
    // Only the current step's label is golden; labels of finished and not-started steps are white.
    val conRes = if (state == StepState.IN_PROGRESS) BaseR.color.dch_color_golden else BaseR.color.dch_color_white
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is applied again to the box and to the dot, so the width limit
        // from StepBar constrains each of these levels as well as the outer column.
        Box(
            modifier = modifier.padding(bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A finished step shows a checkmark instead of its number. In both cases the content
            // is 24dp inside 2dp of padding on a circular background.
            if (state == StepState.DONE) {
                Image(
                    painter = painterResource(id = R.drawable.checkmark),
                    contentDescription = null,
                    modifier = modifier
                        .background(color = colorResource(id = dotRes), shape = CircleShape)
                        .padding(2.dp)
                        .size(24.dp)
                )
            } else {
                Text(
                    text = stepNo.toString(),
                    modifier = modifier
                        .background(color = colorResource(id = dotRes), shape = CircleShape)
                        .padding(2.dp)
                        .size(24.dp),
                    color = colorResource(id = textRes),
                    textAlign = TextAlign.Center
                )
            }
        }
        Text(
            text = description,
            color = colorResource(id = conRes),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 2
        )
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
private fun ProgressLine(modifier: Modifier = Modifier, isActive: Boolean) {
    // Draws a 2dp line, golden when active and grey otherwise; its length comes from the weight
    // the caller passes in.
    Divider(
        modifier = modifier.height(2.dp),
        color = if (isActive) colorResource(id = BaseR.color.dch_color_golden) else colorResource(id = BaseR.color.dch_color_stingray)
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
@Preview(widthDp = 800, heightDp = 120, showBackground = true)
private fun StepBarPreview() {
    // Shows the bar at the VERIFY_EMAIL step on an 800dp-wide canvas.
    StepBar(MultiStepSignUpViewModel.RegistrationStep.VERIFY_EMAIL)
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
@Preview(widthDp = 400, heightDp = 600, showBackground = true)
private fun SecondRegistrationStepPreview() {
    // Renders the second step with a sample address so the bold centred email line can be checked.
    SecondRegistrationStep("listener@mail.example")
}
