/*
 * Shows a promotional modal whose layout binding exists only between onCreateView and
 * onDestroyView. Once the view is created it logs that the offer was displayed and wires the close
 * and buy controls. It also rewrites the headline for the injected language so chosen parts stay
 * on one line. The buy path marks the promo closed under promoKey, logs a buy intent, swaps an
 * IapFragment into the main content container, and then dismisses itself.
 */
package com.dalladex.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.databinding.ViewXmasPromoBinding
import com.dalladex.iap.IapFragment
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class XmasModalDialog : BasePromoModalFragment() {
    private var _binding: ViewXmasPromoBinding? = null

    override val promoKey: String = "xmas2023"
    override val eventLogKey: String = "xmas"

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var language: Language

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendUsageLogEvent(UsageLogEvent.OfferDisplayed, "app_start")

        binding.dchPromoCloseX.setOnClickListener {
            closeAndDismiss()
        }

        binding.dchPromoBuyNowButton.setOnClickListener {
            Log.d("Buy now button clicked, opening ticket, closing dialog as seen")
            sendUsageLogEvent(UsageLogEvent.OfferBuyIntent, "app_start")
            // The promo is marked closed before navigating, so it counts as seen even though this
            // path does not go through closeAndDismiss.
            promoManager.setPromoModalClosed(promoKey)
            val fragment = IapFragment()
            val bundle = Bundle().apply {
                putString("context_level", "xmas_offer")
            }
            fragment.arguments = bundle
            // The same tag names both the replaced fragment and the back-stack entry.
            val tag = this@XmasModalDialog.parentFragment.toString()
            val transaction = parentFragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true)
            transaction.replace(R.id.mainContentContainer, fragment, tag)
            transaction.addToBackStack(tag)
            dismiss()
            // The commit goes ahead even if state was already saved, but the transaction may then
            // be lost on restore.
            transaction.commitAllowingStateLoss()
        }

        // keep parts of the headline together when it wraps
        val defaultHeadline = binding.dchPromoXmasBannerHeadline.text.toString()
        binding.dchPromoXmasBannerHeadline.text = makeNonBreakingHyphens(defaultHeadline)
    }

    /**
     * Every match is replaced, not only the first. English and German turn " 12-" into 12 followed
     * by a non-breaking hyphen (U+2011), so the text cannot wrap there. Spanish swaps the space
     * after 12 for a non-breaking space (U+00A0). Any other language gets the text unchanged.
     */
    private fun makeNonBreakingHyphens(defaultHeadline: String): String {

        when (language) {
            Language.English, Language.German -> {
                return defaultHeadline.replace(" 12-", " 12\u2011")
            }
            Language.Spanish -> {
                return defaultHeadline.replace(" 12 ", " 12\u00a0")
            }
            Language.Japanese -> {
                // For Japanese on phone layouts, a line break is inserted before each "15".
                // Tablets keep the original text.
                if (ScreenConfig.isTabletLayout(requireContext())) {
                    return defaultHeadline
                } else {
                    return defaultHeadline.replace("15", "\n" + "15")
                }
            }
            else -> {}
        }

        return defaultHeadline
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewXmasPromoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
