/*
 * Shows the account data form by using a ChangeUserInformationFormView as the whole content view
 * and forwarding the edit-form overrides to it. The view is bound once the fragment's view exists.
 * Submit, change detection and the error text all come from the form view, and a valid submit
 * navigates back.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.account.ChangeUserInformationFormView
import com.dalladex.base.BaseActivity
import com.dalladex.db.CountryStateManager
import com.dalladex.session.SessionManager
import javax.inject.Inject

class AccountChangeUserInformationFragment : BaseEditFormFragment() {
  @Inject
  lateinit var countryStateManager: CountryStateManager

  @Inject
  lateinit var sessionManager: SessionManager

  override val confirmationDialogTitleRes: Int = R.string.DCH_account_data

  override fun appbarTitle(): String = getRailsString(R.string.DCH_account_data)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    injector.inject(this)
  }

  /**
   * The cast holds because createContentView returns the form view itself as the root, so this
   * works only after that view has been created.
   */
  private fun formView() = requireView() as ChangeUserInformationFormView

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // baseActivity!! throws if the fragment has no activity at this point.
    return ChangeUserInformationFormView(baseActivity!!)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    doWithContext {
      // Binding waits for onViewCreated because formView() needs requireView, and it passes this
      // fragment along with the context.
      formView().bindContent(it, this@AccountChangeUserInformationFragment)
    }
  }

  override fun validateAndSubmit(context: BaseActivity) {
    // Navigation back happens only when the form's callback reports the input as valid; otherwise
    // the fragment stays open.
    formView().validateAndSubmit(context, this, false) { isValid ->
      if (isValid) {
        navigator.navigateBack()
      }
    }
  }

  override fun hasChanges(): Boolean {
    return formView().hasChanges()
  }

  override fun errorView(): TextView {
    return formView().errorView()
  }
}
