/*
 * Shows the new-season promotion as a modal whose UI is a Compose overlay hosted inside a
 * view-binding root, with the visible page driven by the view model's currentPage flow. The
 * fragment hands NewSeasonPromoModal callbacks that move between pages through the view model,
 * download brochures, or close the modal. The user's name and address are held in Compose state
 * and built from the session profile, first when the composition starts and again after the
 * address is changed. Cancelling, isCancelable and both back-press callbacks follow one rule:
 * pages 1 and 4 may close the modal, and any other page steps back with navigateBack.
 */
package com.dalladex.promo.newseason

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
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
import kotlinx.coroutines.rx2.await

/**
 * When startWithConfirmation is true, the modal jumps to step 4 each time its view is created;
 * dialog is passed unchanged to the base class.
 */
class NewSeasonModalStep1Start(
    dialog: Dialog? = null, // Optional dialog object if provided externally
    private val startWithConfirmation: Boolean = false
) : BaseNewSeasonFragment(dialog) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if read outside that
     * window.
     */
    private var _binding: ViewPromoNewSeason1StartBinding? = null
    private val binding get() = _binding!!

    internal val viewModel: NewSeasonPromoViewModel by viewModels()

    /**
     * Valid only while the view exists, because it reads binding.
     */
    override fun contentContainer(): ViewGroup {
        return binding.root
    }

    override fun onCancel(di: DialogInterface) {
        // Cancelling is honoured only on pages 1 and 4. On any other page the modal is made
        // non-cancelable, so it is not closed mid-flow.
        if (viewModel.currentPage.value == 1 || viewModel.currentPage.value == 4) {
            // The dismissal is logged before super processes the cancel.
            viewModel.logOfferDismissed()
            super.onCancel(di)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ViewPromoNewSeason1StartBinding.inflate(inflater, container, false)
        binding.newSeasonOverlay.apply {
            // The composition is disposed with the view tree's lifecycle, so it never outlives the
            // binding that is cleared in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DchTheme {
                    // Collected as State, so the modal recomposes whenever the view model changes
                    // the page.
                    val currentPage = viewModel.currentPage.collectAsState()
                    var displayAddress by remember { mutableStateOf("") }
                    var displayName by remember { mutableStateOf("") }
                    // The profile is kept in remembered state so onChangeAddress can swap in a
                    // fresh copy; the name and address start empty until loaded.
                    var profile by remember { mutableStateOf(sessionManager.getProfile()) }

                    // Keyed on displayAddress, so this effect runs on first composition and starts
                    // again each time displayAddress takes a new value.
                    LaunchedEffect(displayAddress) {
                        displayName = UserAddressHelper.getFormattedName(
                            requireBaseActivity(),
                            profile
                        )
                        val countryState = countryStateManager.countryStatePair(
                            profile.country,
                            profile.state
                        )

                        // The short address form is chosen for short screens; for example, an app
                        // height of 540 dp gives compact true, and 600 dp or more gives the full
                        // form.
                        val compact = AndroidUtils.appHeightDp(requireContext()) < 600
                        val deferredAddress = UserAddressHelper.getFormattedAddressWithMissingFields(
                            activity = requireBaseActivity(),
                            useShortForm = compact,
                            account = profile,
                            currentLanguage = language,
                            countryStatePair = countryState,
                        )

                        // On success the result's toString becomes the address; on failure the
                        // generic error text is shown and a non-fatal report names the profile's
                        // country and state.
                        requireBaseActivity().runAsyncIO(
                            deferredAddress,
                            { uiAddressStr -> displayAddress = uiAddressStr.toString() },
                            { throwable ->
                                displayAddress =
                                    requireBaseActivity().getRailsString(R.string.DCH_error_generic)
                                ErrorTracker.reportNonFatalException(
                                    Exception(
                                        "Error loading address for ${profile.country}, ${profile.state}",
                                        throwable
                                    )
                                )
                            }
                        )
                    }

                    // hasValidAddress is recomputed from the current profile on every
                    // recomposition, so it follows a profile swapped in by onChangeAddress.
                    NewSeasonPromoModal(
                        currentPage = currentPage,
                        name = displayName,
                        address = displayAddress,
                        hasValidAddress = viewModel.isAddressComplete(profile),
                        onDownload = {
                            viewModel.downloadBrochure(requireBaseActivity())
                            closeModal()
                        },
                        onGetBrochurePostOrder = {
                            viewModel.downloadPostOrderedBrochure(requireBaseActivity())
                        },
                        onBookTickets = {
                            viewModel.showStep2()
                        },
                        onCompleteOrder = {
                            viewModel.showStep3()
                        },
                        onNo = {
                            viewModel.showStep2()
                        },
                        onChangeAddress = {
                            profile = sessionManager.getProfile()
                            val countryState = countryStateManager.countryStatePair(
                                profile.country,
                                profile.state
                            )

                            val compact = AndroidUtils.appHeightDp(requireContext()) < 600
                            val deferredAddress = UserAddressHelper.getFormattedAddressWithMissingFields(
                                activity = requireBaseActivity(),
                                useShortForm = compact,
                                account = profile,
                                currentLanguage = language,
                                countryStatePair = countryState,
                            )

                            lifecycleScope.launch {
                                // onChangeAddress rereads the profile from the session, rebuilds
                                // the deferred address and awaits it in the fragment's
                                // lifecycleScope.
                                try {
                                    // The page moves to step 2 before the await, so navigation
                                    // does not wait for the address to load.
                                    viewModel.showStep2()
                                    // await throws the Single's error, which sends control to the
                                    // catch block.
                                    displayAddress =
                                        deferredAddress.await().toString()
                                    // The name is rebuilt only after the address has loaded; if
                                    // loading fails, the previous name stays.
                                    displayName = UserAddressHelper.getFormattedName(
                                        requireBaseActivity(),
                                        profile
                                    )
                                } catch (e: Exception) {
                                    // Same fallback as the initial load: generic error text plus a
                                    // non-fatal report.
                                    displayAddress =
                                        requireBaseActivity().getRailsString(R.string.DCH_error_generic)
                                    ErrorTracker.reportNonFatalException(
                                        Exception(
                                            "Error loading address for ${profile.country}, ${profile.state}",
                                            e
                                        )
                                    )
                                    // The page is set to step 2 again in the error path as well.
                                    viewModel.showStep2()
                                }
                            }
                        },
                        onNoThanks = {
                            viewModel.logOfferDismissed()
                            closeModal()
                        },
                        onBookSubscription = {
                            promoViewModel.hideYellowNavBadgeDot()
                            viewModel.showStep4()
                        },
                        onClose = {
                            closeModal()
                        },
                        onNoThanksFinal = {
                            viewModel.onPromoDeclined()
                            closeModal()
                        },
                        makeNonBreakingHyphens = { input ->
                            viewModel.makeNonBreakingHyphens(input)
                        },
                        activity = requireBaseActivity()
                    )
                }
            }
        }
        // The root holds the Compose overlay set up above.
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is not kept once the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view's lifecycle scope, so collection stops with the view. For example, page
        // 2 makes the modal non-cancelable, while page 4 makes it cancelable again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentPage.collect { page -> isCancelable = page == 1 || page == 4 }
        }

        // Track this offer as displayed
        viewModel.logOfferDisplayed()

        // Runs after the display has been logged, so the confirmation start still counts as a
        // display.
        if (startWithConfirmation) {
            viewModel.showStep4()
        }

        // dialog!! throws a NullPointerException when the fragment has no dialog; the catch below
        // logs it and skips this callback.
        try {
            (dialog!! as ComponentDialog).onBackPressedDispatcher.addCallback(this) {
                onDialogBackPressed(this)
            }
        } catch (e: NullPointerException) {
            Log.d("This view is not displayed inside a dialog")
        }
        // A second callback is registered on the activity's dispatcher, tied to this fragment's
        // lifecycle; only a NullPointerException is caught here.
        try {
            requireBaseActivity().onBackPressedDispatcher.addCallback(this) {
                onActivityBackPressed(this)
            }
        } catch (e: NullPointerException) {
            Log.d("This view is not displayed inside a fragment")
        }
    }


    /**
     * On a mid-flow page, back steps to the previous page. On pages 1 and 4, the callback is
     * disabled first so it stops intercepting, then the dialog is dismissed and the dismissal is
     * logged.
     */
    private fun onDialogBackPressed(callback: OnBackPressedCallback) {
        if (viewModel.currentPage.value != 1 && viewModel.currentPage.value != 4) {
            viewModel.navigateBack()
        } else {
            callback.isEnabled = false
            dismissAllowingStateLoss()
            viewModel.logOfferDismissed()
        }
    }

    /**
     * Uses the same page rule as onDialogBackPressed, but closes by popping the parent back stack
     * instead of dismissing.
     */
    private fun onActivityBackPressed(callback: OnBackPressedCallback) {
        if (viewModel.currentPage.value != 1 && viewModel.currentPage.value != 4) {
            viewModel.navigateBack()
        } else {
            callback.isEnabled = false
            parentFragmentManager.popBackStack()
            viewModel.logOfferDismissed()
        }
    }


    /**
     * On phones the parent back stack is popped before dismissing; on tablets only the dismiss
     * runs. Allowing state loss lets the close go through even after state has been saved.
     */
    private fun closeModal() {
        if (!ScreenConfig.isTabletDevice(requireContext())) {
            parentFragmentManager.popBackStack()
        }
        dismissAllowingStateLoss()
    }
    /**
     * Dismisses on any page, unlike the dispatcher callbacks, which step back on mid-flow pages.
     */
    internal override fun handleBackPressed(): Boolean {
        Log.d("Back pressed, closing dialog")
        dismiss() // Close the dialog when back is pressed
        return true // Indicate that the back press was handled
    }




}
