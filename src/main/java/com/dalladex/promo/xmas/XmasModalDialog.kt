/*
 * Shows the seasonal promotion as a view-binding modal and logs that it was displayed. On phone
 * layouts it moves the close and buy buttons clear of the system bars through inset listeners. It
 * also rewrites the headline per language so certain numbers don't wrap badly. Buying logs the
 * intent, marks the seasonal modal as displayed, dismisses the dialog and swaps the IAP fragment
 * into the main content container on the parent's back stack. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalladex.promo.xmas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.databinding.ViewXmasPromoBinding
import com.dalladex.iap.IapFragment
import com.dalladex.promo.BasePromoModalFragment
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class XmasModalDialog : Hilt_XmasModalDialog() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding accessor throws if used
     * outside that span.
     */
    private var _binding: ViewXmasPromoBinding? = null

    /**
     * Holds the button's bottom margin from the layout, taken on the first inset pass, so later
     * passes don't stack insets: margin 16 with inset 48 gives 64, and a later inset of 24 gives
     * 40, not 88.
     */
    private var buyNowBaseBottomMargin: Int? = null

    override val promoKey = "newseason26p2"

    override val eventLogKey = "xmas"
    private val binding: ViewXmasPromoBinding
        get() = _binding!!

    @Inject
    lateinit var language: Language

    /**
     * English and German swap the hyphen after " 12" for a non-breaking hyphen, and Spanish swaps
     * the space after " 12" for a non-breaking space. On phone layouts, Japanese puts a line break
     * before every "15". Other languages, and headlines without these patterns, are returned
     * unchanged.
     */
    private fun makeNonBreakingHyphens(headline: String): String {
        return when (language) {
            Language.English, Language.German -> {
                headline.replace(" 12-", " 12\u2011")
            }
            Language.Spanish -> {
                headline.replace(" 12 ", " 12\u00A0")
            }
            Language.Japanese -> {
                if (!ScreenConfig.isTabletLayout(requireContext())) {
                    headline.replace("15", "\n15")
                } else {
                    headline
                }
            }
            else -> headline
        }
    }

    private fun applyLeftTopInsetMargins(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Uses the insets of all system bars, not only the status bar, despite the variable name.
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        mlp.leftMargin = statusBars.left
        // Replaces the layout's left and top margins instead of adding to them, and returns the
        // insets unconsumed so other views still receive them.
        mlp.topMargin = statusBars.top
        view.layoutParams = mlp
        return insets
    }

    private fun applyBottomInsetMargin(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        // Adds the bottom bar inset to the margin from the layout, captured on the first application.
        val baseBottomMargin = buyNowBaseBottomMargin ?: mlp.bottomMargin.also { buyNowBaseBottomMargin = it }
        mlp.bottomMargin = baseBottomMargin + statusBars.bottom
        view.layoutParams = mlp
        // Consuming the insets stops them from being dispatched on to the button's own children.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViewXmasPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendUsageLogEvent(UsageLogEvent.OfferDisplayed, "app_start")

        // Works on the activity's window rather than the dialog's, setting dark-style navigation
        // bar icons.
        val windowInsetsController = WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        windowInsetsController.isAppearanceLightNavigationBars = false

        // Tablet layouts register no inset listeners, so both buttons keep their layout margins.
        if (!ScreenConfig.isTabletLayout(requireContext())) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.dchPromoCloseX, ::applyLeftTopInsetMargins)
            ViewCompat.setOnApplyWindowInsetsListener(binding.dchPromoBuyNowButton, ::applyBottomInsetMargin)
        }

        binding.dchPromoCloseX.setOnClickListener(::onCloseClicked)
        binding.dchPromoBuyNowButton.setOnClickListener(::onBuyNowClicked)

        // The headline comes from the inflated layout text and is written back after the
        // language-specific replacement.
        binding.dchPromoXmasBannerHeadline.text = makeNonBreakingHyphens(binding.dchPromoXmasBannerHeadline.text.toString())
    }

    private fun onCloseClicked(view: View) {
        closeAndDismiss()
    }

    private fun onBuyNowClicked(view: View) {
        Log.d("Buy now button clicked, opening ticket, closing dialog as seen")
        sendUsageLogEvent(UsageLogEvent.OfferBuyIntent, "app_start")
        // Recorded before navigating, so the modal counts as displayed even if the purchase screen
        // is left without buying.
        promoViewModel.setSeasonalPromoAppStartModalDisplayed()

        val args = Bundle()
        args.putString("context_level", "xmas_offer")
        val destinationFragment: Fragment = IapFragment()
        destinationFragment.arguments = args

        // The parent fragment's string form serves as both the fragment tag and the back stack
        // name, so pressing back pops the IAP screen and returns to the previous content.
        val ft = parentFragmentManager.beginTransaction()
        ft.setReorderingAllowed(true)
        val fragmentTag = parentFragment.toString()
        ft.replace(R.id.mainContentContainer, destinationFragment, fragmentTag)
        ft.addToBackStack(fragmentTag)
        // The dialog is dismissed before the transaction, already built on the parent fragment
        // manager, is committed.
        dismiss()
        ft.commit()
    }
}
