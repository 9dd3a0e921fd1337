/*
 * Shows a full-screen modal dialog after account deletion, with a close cross and a button that
 * opens a survey in an external viewer. onCreate picks the dialog style, onCreateView inflates the
 * binding, and onViewCreated wires the two clicks and a window-insets listener. The companion's
 * extension functions act on the fragment through those listeners. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalladex.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.databinding.FragmentAccountDeletedBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@AndroidEntryPoint
class AccountDeletedFragment : Hilt_AccountDeletedFragment() {

    private var _binding: FragmentAccountDeletedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    @Inject lateinit var language: Language

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before the dialog is built, for the modal theme to take effect.
        setStyle(STYLE_NORMAL, R.style.Theme_DCH_V2_Dialog_Modal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAccountDeletedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeCross.setOnClickListener { closeDialog(it) }
        binding.goToSurveyButton.setOnClickListener { openSurvey(it) }
        ViewCompat.setOnApplyWindowInsetsListener(binding.closeCross) { v, insets -> applyTopInset(v, insets) }
    }

    companion object {
        private const val SURVEY_BASE_URL = "https://campaign.example/account-deleted-survey-"

        private fun AccountDeletedFragment.openSurvey(view: View) {
            try {
                // The survey address ends with the injected language's abbreviation, so each
                // language opens its own survey page.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$SURVEY_BASE_URL${language.abbreviation}")))
            } catch (anf: ActivityNotFoundException) {
                // Reached when no installed app can handle the view intent; the user sees a short
                // generic error instead of a crash.
                Toast.makeText(requireContext(), R.string.DCH_error_view_generic, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Uses cancel() rather than dismiss(), so the dialog's cancel callbacks also run before it
         * closes.
         */
        private fun AccountDeletedFragment.closeDialog(view: View) = this.requireDialog().cancel()

        // Sets the view's top margin to the top inset reported for it
        private fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // The margin takes the top side of the union of system bars and display cutout: with a
            // 24px status bar and a 32px cutout it becomes 32px.
            params.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top
            v.layoutParams = params
            // Consuming the insets stops them from reaching the cross's children.
            return WindowInsetsCompat.CONSUMED
        }
    }

}
