/*
 * Fills a profile form from the session's stored profile, tells a caller whether the required
 * fields are filled, and sends the edited values to the server. bindContent fills the text inputs
 * at once, then loads countries on the io scheduler; each country pick loads its states the same
 * way, and both results are applied on the main executor. hasChanges and validateAndSubmit read
 * the inputs and spinners, so bindContent must run first or the country and state lists stay empty
 * and both are left out.
 */
package com.dalladex.account.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.dalladex.R
import com.dalladex.account.BaseEditFormHelper
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.databinding.ViewChangeUserInformationFormBinding
import com.dalladex.db.CountryStateManager
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.UserSalutation
import com.dalladex.util.ToastHelper
import androidx.core.content.ContextCompat
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The profile form (salutation, title, names, postal address with country and state), filled from
 * the stored profile and saved with PUT user/profile. Used by the change-profile screen and, with
 * [bindContent]'s second argument true, by the new-season promo to confirm the postal address.
 */
class ChangeUserInformationFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_ChangeUserInformationFormView(context, attrs, defStyleAttr) {

    /**
     * lateinit: reading any of these before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var dchSessionV2: DCHSessionV2
    @Inject lateinit var countryStateManager: CountryStateManager
    @Inject lateinit var language: Language

    /**
     * Inflated once at construction without a parent; callers reach the inputs through it and
     * errorView().
     */
    val binding = ViewChangeUserInformationFormBinding.inflate(LayoutInflater.from(context))

    /**
     * Row i of the country spinner is countries[i], which is how selectedCountry turns a position
     * into a code.
     */
    private var countries: List<CountryStateManager.CountryItem> = emptyList()
    /**
     * Empty when the chosen country has no states or their load failed, and then selectedState
     * returns null.
     */
    private var states: List<CountryStateManager.StateItem> = emptyList()
    /**
     * Kept from the last bindContent; null means edits are not reported to anyone.
     */
    private var onFormStateChanged: ((Boolean) -> Unit)? = null
    /**
     * Wraps the context's main executor as an Rx scheduler, so subscription results touch views on
     * the main thread.
     */
    private val mainThread = Schedulers.from(ContextCompat.getMainExecutor(context))

    fun errorView(): TextView = binding.changeProfileErrorText

    /**
     * Fills the form from the stored profile. [isAddressConfirmation] shows the promo headline;
     * [onFormStateChanged] hears whether every required field is filled, after each edit.
     */
    fun bindContent(
        baseActivity: BaseActivity,
        isAddressConfirmation: Boolean = false,
        onFormStateChanged: ((Boolean) -> Unit)? = null
    ): ChangeUserInformationFormView {
        this.onFormStateChanged = onFormStateChanged
        // Its country and state codes are captured for the async loads below, which preselect them
        // once items arrive.
        val profile = sessionManager.getProfile()
        with(binding) {
            dchNewSeasonUpdateAddressHeadline.visibility = if (isAddressConfirmation) View.VISIBLE else View.GONE
            changeProfileLatinHint.visibility =
                if (Language.nonLatinLetterLanguages.contains(language)) View.VISIBLE else View.GONE
            changeProfileSalutation.adapter = ArrayAdapter(
                baseActivity, android.R.layout.simple_spinner_dropdown_item,
                listOf(
                    baseActivity.getRailsString(R.string.DCH_account_data_salutation_not_stated),
                    baseActivity.getRailsString(R.string.DCH_account_data_salutation_mr),
                    baseActivity.getRailsString(R.string.DCH_account_data_salutation_ms)
                )
            )
            // setSelection takes a row index, so the three entries above must stay in the order
            // UserSalutation's dropdownPos and fromDropdown use.
            changeProfileSalutation.setSelection(UserSalutation.of(profile.salutation).dropdownPos)
            changeProfileTitleInput.setText(profile.title)
            changeProfileFirstNameInput.setText(profile.firstName)
            changeProfileLastNameInput.setText(profile.lastName)
            changeProfileStreetInput.setText(profile.street)
            changeProfileAdditionalDataInput.setText(profile.additionalAddress)
            changeProfilePostCodeInput.setText(profile.zip)
            changeProfileCityInput.setText(profile.city)
            // Only the five required inputs report edits; changing title or additional address
            // never calls onFormStateChanged.
            listOf(changeProfileFirstNameInput, changeProfileLastNameInput, changeProfileStreetInput,
                changeProfilePostCodeInput, changeProfileCityInput).forEach { input ->
                input.doAfterTextChanged { reportFormState() }
            }
            // Only first and last name get BaseEditFormHelper's per-keystroke character listener.
            listOf(changeProfileFirstNameInput to changeProfileFirstNameLayout,
                changeProfileLastNameInput to changeProfileLastNameLayout).forEach { (input, layout) ->
                input.addTextChangedListener(BaseEditFormHelper.OnInputCheckAsianCharacters(dchSessionV2, input, layout, language))
            }
        }
        // toList gathers every country before the adapter is built; on failure no adapter is set,
        // countries stays empty and only the form state is reported.
        countryStateManager.observeCountries().toList()
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread)
            .subscribe({ items -> showCountries(baseActivity, items, profile.country, profile.state) }, { reportFormState() })
        // Reported right away from the prefilled text, e.g. a stored profile with no city reports
        // false before any edit.
        reportFormState()
        return this
    }

    private fun showCountries(activity: BaseActivity, items: List<CountryStateManager.CountryItem>, selectedCode: String?, selectedState: String?) {
        countries = items
        with(binding.changeProfileCountry) {
            adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, items.map { it.name })
            // indexOfFirst yields -1 when the stored code is null or absent, so coerceAtLeast(0)
            // selects the first country.
            setSelection(items.indexOfFirst { it.code == selectedCode }.coerceAtLeast(0))
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Always passes the stored state code, even after the user picks another
                    // country, so a matching code is preselected wherever it appears.
                    loadStates(activity, items[position].code, selectedState)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * The state row only shows for a country that has states.
     */
    private fun loadStates(activity: BaseActivity, countryCode: String, selectedState: String?) {
        countryStateManager.observeStates(countryCode).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread)
            .subscribe({ items ->
                states = items
                binding.changeProfileStateLayout.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                binding.changeProfileState.adapter =
                    ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, items.map { it.name })
                // Same -1 to 0 fallback as the country spinner when the stored state is not in
                // this list.
                binding.changeProfileState.setSelection(items.indexOfFirst { it.code == selectedState }.coerceAtLeast(0))
                reportFormState()
            }, {
                // Clearing the list makes selectedState return null and keeps the state out of
                // hasChanges.
                states = emptyList()
                binding.changeProfileStateLayout.visibility = View.GONE
            })
    }

    /**
     * Null text becomes empty and surrounding spaces are dropped, so an input of only spaces
     * counts as empty.
     */
    private fun text(input: TextView) = input.text?.toString()?.trim().orEmpty()

    private fun selectedCountry(): String? = countries.getOrNull(binding.changeProfileCountry.selectedItemPosition)?.code

    /**
     * Null when no states are loaded; the submit then sends an empty string.
     */
    private fun selectedState(): String? =
        if (states.isEmpty()) null else states.getOrNull(binding.changeProfileState.selectedItemPosition)?.code

    /**
     * All five must be non-blank here, though validateAndSubmit demands street, post code and city
     * only when showOnboarding is true.
     */
    private fun requiredFieldsFilled(): Boolean = with(binding) {
        listOf(changeProfileFirstNameInput, changeProfileLastNameInput, changeProfileStreetInput,
            changeProfilePostCodeInput, changeProfileCityInput).none { text(it).isEmpty() }
    }

    private fun reportFormState() {
        onFormStateChanged?.invoke(requiredFieldsFilled())
    }

    /**
     * Compares trimmed inputs with the stored profile, null fields counting as empty; country and
     * state count only once their lists have loaded, so a pending load never reports a change.
     */
    fun hasChanges(): Boolean {
        val profile = sessionManager.getProfile()
        return with(binding) {
            UserSalutation.fromDropdown(changeProfileSalutation.selectedItemPosition) != UserSalutation.of(profile.salutation) ||
                text(changeProfileTitleInput) != profile.title.orEmpty() ||
                text(changeProfileFirstNameInput) != profile.firstName.orEmpty() ||
                text(changeProfileLastNameInput) != profile.lastName.orEmpty() ||
                text(changeProfileStreetInput) != profile.street.orEmpty() ||
                text(changeProfileAdditionalDataInput) != profile.additionalAddress.orEmpty() ||
                text(changeProfilePostCodeInput) != profile.zip.orEmpty() ||
                text(changeProfileCityInput) != profile.city.orEmpty() ||
                (countries.isNotEmpty() && selectedCountry() != profile.country) ||
                (states.isNotEmpty() && selectedState() != profile.state)
        }
    }

    /**
     * Checks the required fields (names always; street, post code and city too when
     * [showOnboarding], the promo's address confirmation), the Latin-letter rule and that an
     * addition has a street, then saves. [onResult] hears true once the server took the profile.
     */
    fun validateAndSubmit(activity: BaseActivity, showOnboarding: Boolean, onResult: (Boolean) -> Unit) {
        with(binding) {
            changeProfileErrorText.visibility = View.GONE
            // The Latin-letter check clears a layout's error when it passes, so it runs before the required checks.
            var hasErrors = BaseEditFormHelper.validateAsianInput(activity, dchSessionV2, changeProfileFirstNameInput,
                changeProfileFirstNameLayout, language)
            // Each check is called before the OR, so every check runs and shows its error even
            // after an earlier one failed; hasErrors || check would skip it.
            hasErrors = BaseEditFormHelper.validateAsianInput(activity, dchSessionV2, changeProfileLastNameInput,
                changeProfileLastNameLayout, language) || hasErrors
            hasErrors = BaseEditFormHelper.validateRequiredField(activity, dchSessionV2, text(changeProfileFirstNameInput),
                changeProfileFirstNameLayout, R.string.DCH_form_validation_error_first_name_missing) || hasErrors
            hasErrors = BaseEditFormHelper.validateRequiredField(activity, dchSessionV2, text(changeProfileLastNameInput),
                changeProfileLastNameLayout, R.string.DCH_form_validation_error_last_name_missing) || hasErrors
            if (showOnboarding) {
                listOf(changeProfileStreetInput to changeProfileStreetLayout,
                    changeProfilePostCodeInput to changeProfilePostCodeLayout,
                    changeProfileCityInput to changeProfileCityLayout).forEach { (input, layout) ->
                    hasErrors = BaseEditFormHelper.validateRequiredField(activity, dchSessionV2, text(input), layout,
                        R.string.DCH_account_data_required_error) || hasErrors
                }
            }
            // Applies whether or not showOnboarding is set; e.g. an addition filled in with a
            // blank street sets the street error.
            if (text(changeProfileAdditionalDataInput).isNotEmpty() && text(changeProfileStreetInput).isEmpty()) {
                changeProfileStreetLayout.isErrorEnabled = true
                changeProfileStreetLayout.error =
                    activity.getRailsString(R.string.DCH_account_data_additional_information_without_street_error)
                hasErrors = true
            }
            // Returns before any server call, so a failing form only reports false.
            if (hasErrors) {
                onResult(false)
                return
            }

            // Arguments follow updateProfile's order, which puts city before post code; empty
            // strings stand for no country or no state.
            dchSessionV2.updateProfile(
                text(changeProfileTitleInput),
                UserSalutation.fromDropdown(changeProfileSalutation.selectedItemPosition),
                text(changeProfileFirstNameInput),
                text(changeProfileLastNameInput),
                text(changeProfileStreetInput),
                text(changeProfileAdditionalDataInput),
                text(changeProfileCityInput),
                text(changeProfilePostCodeInput),
                selectedCountry().orEmpty(),
                selectedState().orEmpty()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe({
                    // Only on success: the toast shows first, then onResult hears true.
                    ToastHelper.showToastShort(activity, R.string.DCH_account_data_changes_saved)
                    onResult(true)
                }, {
                    // Any failure shows one generic message in the form's error text; the error
                    // itself is not read or mapped to a field.
                    BaseEditFormHelper.setStatusError(activity,
                        activity.getRailsString(R.string.DCH_unknown_error_description), changeProfileErrorText)
                    onResult(false)
                })
        }
    }
}
