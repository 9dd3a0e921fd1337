/*
 * Shows a dialog after an email confirmation and chooses one of three button behaviours from the
 * login state. A user who is not logged in is sent to login, and the confirmed user, if logged in,
 * gets a greeting and a close button. A different logged-in user is offered a logout and account
 * switch. The confirmed user id is kept in the fragment arguments and compared with the session's
 * user id when the view is created. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.log.SignInContextLevel0
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.databinding.FragmentEmailConfirmationModalBinding
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.UserAddressHelper
import com.dalladex.util.Log
import com.dalladex.util.Strings
import javax.inject.Inject

class EmailConfirmationModal() : Hilt_EmailConfirmationModal() {

    // The id travels in the arguments, so the modal the system recreates (rotation, process restore) keeps it.
    constructor(emailConfirmUserId: Long) : this() {
        arguments = Bundle().apply { putLong("emailConfirmUserId", emailConfirmUserId) }
    }

    /**
     * requireArguments throws when the no-argument constructor was used without arguments being
     * set, and a Bundle without the key yields 0.
     */
    private val emailConfirmUserId: Long get() = requireArguments().getLong("emailConfirmUserId")

    private var _binding: FragmentEmailConfirmationModalBinding? = null
    private val binding: FragmentEmailConfirmationModalBinding get() = _binding!!

    @Inject
    lateinit var accessStatus: AccessStatusDataSource

    @Inject
    lateinit var dchSessionV2: DCHSessionV2

    @Inject
    lateinit var sessionManager: SessionManager

    private fun getUserName() = UserAddressHelper.getFormattedName(requireBaseActivity(), sessionManager.getProfile())

    fun getRailsString(resId: Int, vararg args: Pair<String, String>): String {
        return Strings.getRailsString(this, resId, dchSessionV2, *args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the modal theme from styleRes takes
        // effect.
        setStyle(STYLE_NORMAL, styleRes())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentEmailConfirmationModalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment does not keep the destroyed views. The binding getter
        // throws if it is read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("Setup email confirmation")
        binding.dchWelcomeCloseX.setOnClickListener {
            dismiss()
        }

        val isLoggedIn = accessStatus().isLoggedIn
        if (!isLoggedIn) {
            binding.dchWelcomeButton.setOnClickListener {
                // Records the sign-in context before the login screen opens.
                SignInLoggingStateHolder.onContextLevel0Event(SignInContextLevel0.EMAIL_CONFIRMED_MODAL)
                dismiss()
                navigator.openLogin("login.return.home", null)
            }

        } else if (sessionManager.getUserId() == emailConfirmUserId) {
            binding.welcomeTitle.text = getUserName()
            binding.dchWelcomeButton.text = getRailsString(R.string.DCH_button_close)
            binding.dchWelcomeButton.setOnClickListener {
                dismiss()
            }

        } else {
            binding.welcomeBannerText.text = getRailsString(R.string.DCH_account_confirmation_success_switch_accounts_message)
            binding.dchWelcomeButton.text = getRailsString(R.string.DCH_button_switch_accounts)
            binding.dchWelcomeButton.setOnClickListener {
                // Clears the stored user and notifies the server before login reopens, so the next
                // sign-in starts from a logged-out session.
                sessionManager.logout(requireActivity().applicationContext, clearStoredUser = true, notifyServer = true)
                dismiss()
                navigator.openLogin("login.return.home", null)
            }
        }

    }

    @StyleRes
    override fun styleRes() = R.style.Theme_DCH_V2_Dialog_Modal

}
