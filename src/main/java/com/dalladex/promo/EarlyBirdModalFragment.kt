/*
 * Shows an early-bird promo modal that rotates through five promo images, using a tablet or phone
 * set depending on the layout, and wires the close and buy-now buttons to usage events. Images
 * advance every 4000 ms through a main-looper Handler that exists only between onResume and
 * onPause, so rotation stops while paused. Each switch cross-fades from promoImage to
 * promoImageCrossFade, then copies the new drawable back into promoImage. The image index survives
 * recreation through the saved-state bundle, and the title and description texts are adjusted in
 * code after inflation.
 */
package com.dalladex.promo

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.databinding.ViewEarlyBirdPromoBinding
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.Strings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EarlyBirdModalFragment : BasePromoModalFragment() {

    private var _binding: ViewEarlyBirdPromoBinding? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView has set it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var language: Language

    private val promoKey = "newseason2p2023"
    private val eventLogKey = "newseasonp2"

    /**
     * Null while paused, which makes loopImageSwitching a no-op.
     */
    private var handler: Handler? = null

    // use negative value so that first we jump onto zero
    private var currentImageIndex = -1

    /**
     * One rotation step: the new image fades in on the overlay while the current one fades out.
     * The step then reschedules itself, so it repeats until onPause clears the handler.
     */
    private val switchPromoImage = Runnable {
        val fadeOut = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
        val fadeIn = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)

        binding.promoImageCrossFade.visibility = View.INVISIBLE
        // The next image is set while the overlay is hidden, so it does not appear before its
        // fade-in starts.
        binding.promoImageCrossFade.setImageDrawable(getNextDrawable())
        // begin animations
        binding.promoImage.startAnimation(fadeOut)
        binding.promoImageCrossFade.startAnimation(fadeIn)

        // add outAnimationListener to set cross-fade image instead of real one at animation end
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Copies the overlay's drawable into promoImage so the next step fades out from the
            // image now on screen.
            override fun onAnimationEnd(animation: Animation) {
                binding.promoImage.visibility = View.INVISIBLE
                binding.promoImageCrossFade.visibility = View.VISIBLE
                binding.promoImage.setImageDrawable(binding.promoImageCrossFade.drawable)
                binding.promoImage.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // schedule new image animation
        loopImageSwitching()
    }

    override fun getPromoKey() = promoKey

    override fun getEventLogKey() = eventLogKey

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state the index stays -1, so the first getNextDrawable call in
        // onViewCreated lands on image 0.
        currentImageIndex = savedInstanceState?.getInt(KEY_CURRENT_IMAGE) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViewEarlyBirdPromoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Advances currentImageIndex; after a restore, this brings it back to the image that was
        // showing.
        binding.promoImage.setImageDrawable(getNextDrawable())
        sendUsageLogEvent(UsageLogEvent.OfferDisplayed, "app_start")

        binding.dchPromoEarlyBirdCloseX.setOnClickListener {
            closeAndDismiss()
        }

        binding.dchPromoEarlyBirdClose.text = SpannableTextHelper.setUnderline(
                requireBaseActivity(),
                R.string.DCH_button_close,
                R.string.DCH_button_close
        )
        binding.dchPromoEarlyBirdClose.setOnClickListener {
            closeAndDismiss()
        }

        // manually set up special html text and bold sentence
        val context = view.context
        val descriptionText = Strings.getRailsString(
                context,
                R.string.DCH_offer_earlybird_modal_start_description,
                dchSessionV2
        )

        // TODO confirm if all new-line text designates sentence start
        // bold first sentence
        val startSentenceNewline = descriptionText.indexOf('\n')
        // If the newline is at index 0 or missing (-1), the description keeps its inflated layout
        // text; otherwise the text up to the first newline is bolded.
        if (startSentenceNewline > 0 && startSentenceNewline < descriptionText.length) {
            val boldedDescription = SpannableTextHelper.setBoldSubstring(
                    descriptionText,
                    startSentenceNewline
            )
            binding.dchPromoEarlyBirdDescription.text = boldedDescription
        }

        // Logs the buy intent and closes the dialog before navigating to the ticket screen.
        binding.dchPromoEarlyBirdBuyNowButton.setOnClickListener {
            Log.d("Buy now button clicked, opening ticket, closing dialog as seen")
            sendUsageLogEvent(UsageLogEvent.OfferBuyIntent, "app_start")
            closeAndDismiss()
            navigator.openIAPOrWebTickets("early_bird_offer")
        }
        // must manually set non-breaking hyphen
        binding.earlyBirdTitle.text = makeNonBreakingHyphens(binding.earlyBirdTitle.text.toString())
    }

    /**
     * English and German swap the hyphen after " 12" for U+2011 non-breaking hyphen; Spanish swaps
     * the space after " 12" for U+00A0 no-break space, so "12" stays on one line with what
     * follows. Other languages keep the text unchanged.
     */
    private fun makeNonBreakingHyphens(text: String) = when (language) {
        Language.English,
        Language.German -> text.replace(" 12-", " 12\u2011")
        Language.Spanish -> text.replace(" 12 ", " 12\u00A0")
        else -> text
    }

    override fun onResume() {
        super.onResume()
        // A new handler is created on each resume, and it posts the first switch 4000 ms later.
        handler = Handler(Looper.getMainLooper())
        loopImageSwitching()
    }

    override fun onPause() {
        // Removes any pending switch, so no rotation step runs while paused.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onPause()
    }

    private fun loopImageSwitching() {
        handler?.postDelayed(switchPromoImage, 4000)
    }

    private fun getNextDrawable(): Drawable? {
        // Incremented before the lookup and wrapped to 0 once it passes 4. Example: index 4
        // becomes 5, hits else, resets to 0 and returns the first image of the set.
        currentImageIndex++
        val isTab = ScreenConfig.isTabletLayout(requireContext())
        when {
            isTab -> when (currentImageIndex) {
                0 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_tablet_1)
                1 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_tablet_2)
                2 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_tablet_3)
                3 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_tablet_4)
                4 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_tablet_5)
                else -> {
                    currentImageIndex = 0
                    return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_tablet_1)
                }
            }
            else -> when (currentImageIndex) {
                0 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_phone_1)
                1 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_phone_2)
                2 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_phone_3)
                3 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_phone_4)
                4 -> return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_phone_5)
                else -> {
                    currentImageIndex = 0
                    return ContextCompat.getDrawable(requireContext(), R.drawable.img_promo_phone_1)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the index minus one because onViewCreated increments before loading. Example:
        // while showing index 2 it saves 1, and the restore increments that back to 2, showing the
        // same image; index 0 saves -1. The decrement also changes the field itself.
        outState.putInt(KEY_CURRENT_IMAGE, --currentImageIndex)
    }

    companion object {
        private const val KEY_CURRENT_IMAGE = "current_promo_image"
    }
}
