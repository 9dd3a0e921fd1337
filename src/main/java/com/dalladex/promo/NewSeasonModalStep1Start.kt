/*
 * Shows a multi-page new-season promotion as a dialog fragment that hosts a Compose modal, whose
 * page comes from the view model's currentPage flow. It loads the user's formatted name and
 * address from the session profile and passes them into the modal. Each button callback maps to a
 * view model step change, a logging call or closing the modal. Back presses from the dialog and
 * from the activity step back through the view model, except on pages 1 and 4, where they dismiss
 * and log the dismissal. The binding is set in onCreateView and cleared in onDestroyView, so it is
 * only readable between the two.
 */
package com.dalladex.promo

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.base.ErrorTracker
import com.dalladex.compose.DchTheme
import com.dalladex.databinding.ViewPromoNewSeason1StartBinding
import com.dalladex.session.UserAddressHelper
import com.dalladex.util.AndroidUtils
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.session.profile
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * When hasCompletedOrder is true, the modal jumps to step 4 as soon as the view is created.
 */
class NewSeasonModalStep1Start(
    previousDialog: Dialog? = null,
    private val hasCompletedOrder: Boolean = false
) : BaseNewSeasonFragment(previousDialog) {
    private var _binding: ViewPromoNewSeason1StartBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: NewSeasonPromoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewPromoNewSeason1StartBinding.inflate(inflater, container, false)

        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DchTheme {
                    val currentPage = viewModel.currentPage.collectAsStateWithLifecycle()

                    // userAddress starts empty, so the effect below runs on first composition.
                    // Every new address value relaunches it, and it settles once a load returns
                    // the string already held.
                    val userAddress = remember { mutableStateOf("") }
                    val userName = remember { mutableStateOf("") }
                    val profile = remember { mutableStateOf(sessionManager.profile) }

                    LaunchedEffect(userAddress.value) {
                        userName.value = UserAddressHelper.getFormattedName(requireBaseActivity(), profile.value)

                        val countryState = countryStateManager.countryStatePair(
                            profile.value.country,
                            profile.value.state
                        )

                        // The screen counts as small below 600 dp, so an app height of 599 gives
                        // true and 600 gives false.
                        val isSmallScreen = AndroidUtils.appHeightDp(requireContext()) < 600
                        val userAddressRx3 =
                            UserAddressHelper.getFormattedAddressWithMissingFields(requireBaseActivity(), isSmallScreen, profile.value, language, countryState)

                        // On success the address shows the result's string form. On failure it
                        // shows the generic error text and reports the profile's country and
                        // state.
                        requireBaseActivity().runAsyncIO(userAddressRx3, {
                            userAddress.value = it.toString()
                        }, {
                            userAddress.value =
                                requireBaseActivity().getRailsString(R.string.DCH_error_generic)
                            ErrorTracker.reportNonFatalException(Exception("Error loading address for ${profile.value.country}, ${profile.value.state}", it))
                        })
                    }

                    // isAddressComplete is recomputed from the current profile on every
                    // recomposition.
                    NewSeasonPromoModal(
                        currentPage = currentPage,
                        userName = userName.value,
                        address = userAddress.value,
                        isAddressComplete = viewModel.isAddressComplete(profile.value),
                        showBothPlansClicked = { viewModel.showStep2() },
                        aboDCHClicked = {
                            viewModel.showStep3()
                        },
                        aboOrchestraClicked = {
                            viewModel.showStep2()
                        },
                        updateUserAddress = {
                            profile.value = sessionManager.profile

                            val countryState = countryStateManager.countryStatePair(
                                profile.value.country,
                                profile.value.state
                            )
                            val isSmallScreen = AndroidUtils.appHeightDp(requireContext()) < 600
                            val userAddressRx3 =
                                UserAddressHelper.getFormattedAddressWithMissingFields(
                                    requireBaseActivity(),
                                    isSmallScreen,
                                    profile.value, language, countryState
                                )

                            lifecycleScope.launch {
                                // The profile was just re-read from the session, so an address
                                // edited elsewhere is picked up. The page moves to step 2 before
                                // the await and again in the catch, so both outcomes end on step
                                // 2.
                                try {
                                    viewModel.showStep2()
                                    // await suspends until the Rx3 source emits, and any error it
                                    // raises lands in the catch.
                                    userAddress.value = userAddressRx3.await().toString()
                                    userName.value = UserAddressHelper.getFormattedName(requireBaseActivity(), profile.value)
                                } catch (e: Exception) {
                                    userAddress.value = requireBaseActivity().getRailsString(R.string.DCH_error_generic)
                                    ErrorTracker.reportNonFatalException(Exception("Error loading address for ${profile.value.country}, ${profile.value.state}", e))
                                    viewModel.showStep2()
                                }
                            }
                        },
                        maybeLaterClicked = {
                            viewModel.logOfferDismissed(promoKey)
                            closeModal()
                        },
                        yesButtonClicked = {
                            viewModel.showStep4(promoKey)
                        },
                        closeModal = {
                            closeModal()
                        },
                        declinePromotion = {
                            viewModel.onPromoDeclined(promoKey)
                            closeModal()
                        },
                        makeNonBreakingHyphens = { string ->
                            viewModel.makeNonBreakingHyphens(string)
                        },
                        activity = requireBaseActivity()
                    )
                }
            }
        }

        return binding.root
    }

    override fun contentContainer(): ViewGroup {
        return binding.root
    }

    /**
     * This closes the whole dialog whatever page is showing, and returning true marks the press as
     * handled.
     */
    override fun handleBackPressed(): Boolean {
        Log.d("Back pressed, closing dialog")
        dismiss()
        return true
    }

    private fun closeModal() {
        // On phones the back stack is popped first, while tablets only dismiss.
        // dismissAllowingStateLoss avoids an exception if state has already been saved.
        if (!ScreenConfig.isTabletDevice(requireContext())) {
            parentFragmentManager.popBackStack()
        }
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This logs again each time the view is re-created.
        viewModel.logOfferDisplayed()
        if (hasCompletedOrder) {
            viewModel.showStep4(promoKey)
        }

        // If the fragment is not shown as a dialog, dialog is null and the non-null cast throws
        // the NullPointerException caught below.
        try {
            (dialog as ComponentDialog).onBackPressedDispatcher
                .addCallback(this) {
                    // Pages 1 and 4 are exit points, where the callback disables itself, closes
                    // and logs. Other pages step back one page.
                    if (viewModel.currentPage.value == 1 || viewModel.currentPage.value == 4) {
                        isEnabled = false
                        dismissAllowingStateLoss()
                        viewModel.logOfferDismissed(promoKey)
                    } else {
                        viewModel.navigateBack()
                    }
                }
        } catch (e : NullPointerException) {
            Log.d("This view is not displayed inside a dialog")
        }

        try {
            // Both callbacks use this fragment as lifecycle owner, so they are removed when its
            // lifecycle is destroyed.
            requireBaseActivity().onBackPressedDispatcher
                .addCallback(this) {
                    // This matches the dialog callback, but pops the back stack instead of
                    // dismissing.
                    if (viewModel.currentPage.value == 1 || viewModel.currentPage.value == 4) {
                        isEnabled = false
                        parentFragmentManager.popBackStack()
                        viewModel.logOfferDismissed(promoKey)
                    } else {
                        viewModel.navigateBack()
                    }
                }
        } catch (e : NullPointerException) {
            Log.d("This view is not displayed inside a fragment")
        }


    }

    override fun onCancel(dialog: DialogInterface) {
        // A cancel on any other page skips super.onCancel and logs nothing.
        if (viewModel.currentPage.value == 1 || viewModel.currentPage.value == 4) {
            viewModel.logOfferDismissed(promoKey)
            super.onCancel(dialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone after this point, so the reference is released to keep from holding it.
        _binding = null
    }
}
