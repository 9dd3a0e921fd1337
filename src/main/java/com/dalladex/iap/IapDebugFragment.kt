/*
 * A debug screen for in-app purchases. It first shows the app package name and, if the session has
 * an email, that email and the stored customer id. It then collects the view model's uiData and
 * shows one of three things: the purchase status, an error name, or a tappable list of offerings
 * where a tap starts a purchase. With no email it stops early, so it never collects uiData or
 * requests offerings. The view binding exists only from inflateContent until onDestroyView.
 */
package com.dalladex.iap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dalladex.base.SubContentFragment
import com.dalladex.databinding.FragmentTestRevcatBinding
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.revCatUserId
import com.dalladex.session.userEmail
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class IapDebugFragment : SubContentFragment() {

    private var _binding: FragmentTestRevcatBinding? = null
    /**
     * Throws if read before inflateContent or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var session: DCHSessionV2
    internal val viewModel: IapViewModel by viewModels()

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTestRevcatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.packageValue.text = requireContext().packageName
        val userEmail = sessionManager.userEmail
        // Logged-out users get only a status line and an empty offers container.
        if (userEmail.isEmpty()) {
            binding.revCatStatusValue.text = "Not logged in"
            binding.offersContainer.removeAllViews()
            return
        }
        binding.yourEmailValue.text = userEmail

        sessionManager.revCatUserId?.let {
            binding.revCatCustomerIdValue.text = it
        }
        lifecycleScope.launch {
            // Precedence is purchase process, then error, then products. For example,
            // IN_PROGRESS_BLOCK_UI with an error set shows only the progress text. An emission
            // with an empty product list leaves the screen unchanged.
            viewModel.uiData.collect { uiData ->
                if (uiData.purchaseProcess != PurchaseProcess.AWAITING_INPUT) {
                    onPurchaseProcessUpdate(uiData.purchaseProcess)
                } else if (uiData.iapUiError != IapUiError.NONE) {
                    handleIAPError(uiData.iapUiError)
                } else {
                    if (uiData.products.isNotEmpty()) {
                        showProducts(viewModel.toUiProducts(uiData.products, false, resources, requireActivity()))
                    }
                }
            }
        }

        // Both calls come after the collector is launched.
        viewModel.collectPurchaseState(true, "")
        viewModel.loadOfferings()
    }

    internal fun handleIAPError(e: IapUiError) {
        // Shows the raw enum constant name as the status.
        binding.revCatStatusValue.text = e.name
    }

    internal fun onPurchaseProcessUpdate(process: PurchaseProcess) {
        when (process) {
            PurchaseProcess.AWAITING_INPUT -> {
            }

            PurchaseProcess.IN_PROGRESS_BLOCK_UI -> {
                // Removing the offers stops the same or another package from being tapped while a
                // purchase runs.
                binding.offersContainer.removeAllViews()
                binding.revCatStatusValue.text = "PURCHASE IN PROGRESS"
            }

            PurchaseProcess.VALIDATED -> {
                binding.revCatStatusValue.text = "PURCHASE VALIDATED OK, SUCCESS"
            }

            PurchaseProcess.UNABLE_TO_VALIDATE -> {
                binding.revCatStatusValue.text = "UNABLE TO VALIDATE PURCHASE"
            }
        }
    }

    internal fun showProducts(packages: List<UiProduct>) {
        // Each emission rebuilds the list from scratch, so repeated emissions do not duplicate
        // entries.
        binding.offersContainer.removeAllViews()
        binding.revCatStatusValue.text = "Loaded offerings:"
        binding.emptyText.visibility = View.GONE
        packages.forEach { uiPackage ->
            val view = TextView(requireContext()).apply {
                text = "${uiPackage.title}\n" +
                        "${uiPackage.packageId}\n" +
                        "${uiPackage.price}\n"
                textSize = 20f
                setPadding(16, 16, 16, 16)
                setOnClickListener {
                    // Each view captures its own packageId, so a tap buys exactly the package
                    // shown.
                    viewModel.makePurchase(
                        uiPackage.packageId,
                        requireActivity()
                    )
                }
            }
            binding.offersContainer.addView(view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding because the view is gone while the fragment instance may live on.
        _binding = null
    }

    override fun appbarTitle() = "REVENUE CAT TEST"
}
