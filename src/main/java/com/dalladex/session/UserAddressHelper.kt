/*
 * Builds display text for a user's profile name and postal address, ordering the address lines by
 * app language. The two public address methods map a Single of the country/state pair, so their
 * text is produced only when that Single emits. Both pass their fields to
 * formatAddressForLanguage, which arranges them with the joinIntoLine and joinIntoLines helpers.
 * The missing-fields variant first replaces a blank street, zip or city with a highlighted
 * placeholder.
 */
package com.dalladex.session

import android.text.TextUtils
import com.dalladex.api.Language
import com.dalladex.api.session.responses.ProfileResponse
import com.dalladex.base.BaseActivity
import com.dalladex.base.R
import com.dalladex.db.CountryStateManager
import com.dalladex.util.SpannableTextHelper
import io.reactivex.Single as vx8

object UserAddressHelper {

    /**
     * Concatenates an optional salutation, an optional title and the first and last name. The
     * salutation is looked up only when includeTitle is true; otherwise it is an empty string.
     */
    fun getFormattedName(
        activity: BaseActivity,
        userData: ProfileResponse,
        includeTitle: Boolean = false
    ): String {
        val salutation = if (includeTitle) UserSalutation.of(userData.salutation).getUserDisplay(activity) else ""

        // A null title adds nothing, and a non-null title gets a trailing space, so title "Dr"
        // with names Ana and Lee yields "Dr Ana Lee" after the salutation.
        return "$salutation${userData.title?.plus(" ") ?: ""}${userData.firstName} ${userData.lastName}"
    }

    fun getFormattedUserAddress(
        activity: BaseActivity,
        currentLanguage: Language,
        account: ProfileResponse,
        countryStatePair: vx8<CountryStateManager.CountryStatePair>
    ): vx8<CharSequence> {
        // Emits the name with salutation, then an empty field, then the long-form address; the
        // fields are used as stored, with no missing-field highlighting.
        return countryStatePair.map { countryStateName ->
            joinIntoLines(
                getFormattedName(activity, account, true),
                "",
                formatAddressForLanguage(
                    currentLanguage,
                    false,
                    account.street,
                    account.additionalAddress,
                    account.zip,
                    account.city,
                    countryStateName
                )
            )
        }
    }

    fun getFormattedAddressWithMissingFields(
        activity: BaseActivity,
        useShortForm: Boolean,
        account: ProfileResponse,
        currentLanguage: Language,
        countryStatePair: vx8<CountryStateManager.CountryStatePair>
    ): vx8<CharSequence> {
        // Only street, zip and city are checked for blanks; additionalAddress, state and country
        // pass through unmarked, and the caller picks the layout through useShortForm.
        return countryStatePair.map { countryStateName ->
            val street = addressFieldHighlightMissing(
                activity,
                account.street,
                com.dalladex.R.string.DCH_account_data_street
            )

            val zip = addressFieldHighlightMissing(
                activity,
                account.zip,
                com.dalladex.R.string.DCH_account_data_postal_code
            )

            val city = addressFieldHighlightMissing(
                activity,
                account.city,
                com.dalladex.R.string.DCH_account_data_city
            )

            formatAddressForLanguage(
                currentLanguage,
                useShortForm,
                street,
                account.additionalAddress,
                zip,
                city,
                countryStateName
            )
        }
    }

    private fun addressFieldHighlightMissing(
        activity: BaseActivity,
        fieldContent: String?,
        missingStringRailsId: Int
    ): CharSequence {
        // Null, empty and whitespace-only values all count as missing and are replaced by a red "*
        // " followed by the field's label resource in tertiary color.
        return if (!fieldContent.isNullOrBlank()) {
            fieldContent
        } else {
            TextUtils.concat(
                SpannableTextHelper.createColorString(activity, "* ", R.color.dch_v2_highlight_red),
                SpannableTextHelper.createColorString(activity, activity.getRailsString(missingStringRailsId), R.color.dch_v2_text_tertiary)
            )
        }
    }

    /**
     * A true delimiter joins with ", " and false joins with a single space, so zip "10115" and
     * city "Berlin" with false give "10115 Berlin".
     */
    private fun joinIntoLine(delimiter: Boolean, vararg fields: CharSequence?): CharSequence {
        return SpannableTextHelper.joinSpannables(
            if (delimiter) ", " else " ",
            fields.toList()
        )
    }

    private fun joinIntoLines(vararg fields: CharSequence?): CharSequence {
        return SpannableTextHelper.joinSpannables("\n", fields.toList())
    }

    private fun formatAddressForLanguage(
        language: Language,
        useShortForm: Boolean,
        street: CharSequence?,
        additionalAddress: CharSequence?,
        zip: CharSequence?,
        city: CharSequence?,
        countryStatePair: CountryStateManager.CountryStatePair
    ): CharSequence {
        // State and country are optional in the pair, and their names become null here when
        // absent.
        val stateName = countryStatePair.state.orNull()?.name
        val countryName = countryStatePair.country.orNull()?.name
        // Every pairing is built up front, even though each language branch uses only some of
        // them.
        val zipAndCity = joinIntoLine(false, zip, city)
        val streetAdditionalAddress = joinIntoLine(true, street, additionalAddress)
        val stateAndCity = joinIntoLine(true, stateName, city)
        val stateAndCountry = joinIntoLine(true, stateName, countryName)
        val countryAndZip = joinIntoLine(true, countryName, zip)

        // The when has no else branch, so any new Language value needs its own branch here before
        // the code compiles.
        return when (language) {
            Language.English,
            Language.German,
            Language.French,
            Language.Spanish ->
                if (useShortForm)
                    // Western order puts the street lines first, then zip and city, with state and
                    // country last.
                    joinIntoLines(
                        streetAdditionalAddress,
                        zipAndCity,
                        stateAndCountry
                    )
                else
                    joinIntoLines(
                        street,
                        additionalAddress,
                        zipAndCity,
                        stateName,
                        countryName
                    )

            // Japanese and Korean run from the country down to the street, with the zip right
            // after the country.
            Language.Japanese,
            Language.Korean ->
                if (useShortForm)
                    joinIntoLines(
                        countryAndZip,
                        stateAndCity,
                        streetAdditionalAddress
                    )
                else
                    joinIntoLines(
                        countryName,
                        zip,
                        stateName,
                        city,
                        street,
                        additionalAddress
                    )

            // Chinese shares its short form with Japanese and Korean, but its long form moves the
            // zip to the end.
            Language.Chinese ->
                if (useShortForm)
                    joinIntoLines(
                        countryAndZip,
                        stateAndCity,
                        streetAdditionalAddress
                    )
                else
                    joinIntoLines(
                        countryName,
                        stateName,
                        city,
                        street,
                        additionalAddress,
                        zip
                    )
        }
    }
}
