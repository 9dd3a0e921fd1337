/*
 * Builds the account settings screen: a list of links to account sub-pages, a crash-report
 * checkbox tied to a user preference, and a language spinner that switches the app locale.
 * onCreate injects dependencies and fills navItems before onCreateView inflates one row per item,
 * so the list is built before the view. onViewCreated then copies the stored crash-report flag
 * into the checkbox before attaching its listener. It also selects the spinner entry that matches
 * the current locale before attaching the language listener. Picking a different language passes
 * it to LocaleManager.setNewLocale and restarts the app.
 */
package com.dalladex.account

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatSpinner
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.dalladex.base.SubContentFragment
import com.dalladex.base.UserPreferences
import com.dalladex.session.DCHSession
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.novoda.dch.R
import com.novoda.dch.api.Language
import javax.inject.Inject

class SettingsFragment : SubContentFragment() {

    override fun appbarTitle(): String = getString(R.string.DCH_account_navigation_settings)

    override val showHomeAsUp = true

    override val showSearchButton = true

    @Inject lateinit var sessionManager: SessionManager

    @Inject lateinit var dchSession: DCHSession

    @Inject lateinit var userPreferences: UserPreferences

    /**
     * Sub-page links shown under the settings. Filled once in onCreate and read by
     * addAdditionalSettings, so it stays empty unless the session allows live-stream testing.
     */
    private val navItems = mutableListOf<AccountNavType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initAdditionalItems, because that method reads the lateinit
        // sessionManager, which would throw if read before it is set.
        getInjector().inject(this)
        initAdditionalItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false) as NestedScrollView

        addAdditionalSettings(inflater, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachStuff(view)
    }

    private fun addAdditionalSettings(inflater: LayoutInflater, view: NestedScrollView) {
        val holder = view.findViewById<LinearLayout>(R.id.settingsAdditionalList)
        for (item in navItems) {
            val itemView = inflater.inflate(R.layout.view_account_sub_nav_list_item, holder, false)
            val navItem = itemView.findViewById<TextView>(R.id.accountSubNavItem)

            navItem.text = item.getLabel(inflater.context)
            // Each row's listener captures its own item, so a click opens that row's
            // AccountNavType.
            navItem.setOnClickListener { navigator.openAccountSubpage(item) }

            holder.addView(itemView)
        }
    }

    private fun initAdditionalItems() {
        // DebugSettings is the only extra item. It is added when canTestLiveStream() is true;
        // otherwise no rows are inflated.
        if (sessionManager.canTestLiveStream()) {
            navItems.add(AccountNavType.DebugSettings)
        }
    }

    private fun attachStuff(view: View) {
        doWithContext { context ->
            updateFabricPreferenceState()
            // The listener is attached after the initial isChecked assignment, so loading the
            // stored value does not trigger a save, toast or tracking event.
            addPreferenceChangeListenerForFabric()
            addLanguageSettings(view, context)
        }
    }

    private fun addLanguageSettings(view: View, context: Context) {
        // The order of this array sets the spinner order, and indexes into it are the positions
        // passed to setSelection.
        val languageOptions = arrayOf(
                LanguageOption.fromLanguage(Language.ENGLISH, context),
                LanguageOption.fromLanguage(Language.GERMAN, context),
                LanguageOption.fromLanguage(Language.SPANISH, context),
                LanguageOption.fromLanguage(Language.JAPANESE, context),
                LanguageOption.fromLanguage(Language.KOREAN, context),
                LanguageOption.fromLanguage(Language.CHINESE, context)
        )

        val spinnerAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, languageOptions)

        val spinner = view.findViewById<AppCompatSpinner>(R.id.settingsLanguageSpinner)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter

        val currentLocale = LocaleManager.getLocale(resources)
        // Yields -1 when the current locale matches none of the six options, for example a French
        // locale, and that value goes straight to setSelection.
        val spinnerPosition = languageOptions.indexOfFirst { it.language.javaLocale == currentLocale }
        Log.d("spinnerPosition: $spinnerPosition")
        spinner.setSelection(spinnerPosition)
        // The listener is attached after the selection is set. If the spinner reports the initial
        // selection, the locale comparison in onItemSelected finds no change and does not restart
        // the app.
        spinner.onItemSelectedListener = LanguageSettingsListener()
    }

    private fun updateFabricPreferenceState() {
        val isFabricEnabled = userPreferences.isFabricEnabled
        Log.i("Initializing crash reports enabled to: $isFabricEnabled")

        // view!! relies on being called from onViewCreated, when the fragment's view already
        // exists.
        val checkbox = view!!.findViewById<AppCompatCheckBox>(R.id.privacySettingsAllowCrashReports)
        checkbox.isChecked = isFabricEnabled
    }

    private fun addPreferenceChangeListenerForFabric() {
        val checkbox = view!!.findViewById<AppCompatCheckBox>(R.id.privacySettingsAllowCrashReports)
        checkbox.setOnCheckedChangeListener({ _: CompoundButton, isChecked: Boolean ->
            Log.i("Settings crash reports enabled to: $isChecked")
            val initialPreference = userPreferences.isFabricEnabled
            // Acts only on real changes. If the new state equals the stored flag, nothing is
            // saved, shown or tracked.
            if (isChecked != initialPreference) {
                userPreferences.isFabricEnabled = isChecked
                doWithContext {
                    Toast.makeText(it, R.string.DCH_account_settings_confirmation_message, Toast.LENGTH_LONG).show()
                }
                // Sends "crashlytics_enabled" or "crashlytics_disabled"; if baseActivity is null,
                // no event is sent.
                baseActivity?.trackSettingsEvent("crashlytics_" + if (isChecked) "enabled" else "disabled")
            }
        })
    }

    /**
     * Pairs a Language with its localized display label for use as a spinner item.
     */
    class LanguageOption(val language: Language, val name: String) {

        companion object {

            fun fromLanguage(language: Language, context: Context): LanguageOption {
                val name = localeLabelForLanguage(language, context)
                return LanguageOption(language, name)
            }

            /**
             * The when has no else branch, so it must cover every Language value, and adding a
             * value to Language needs a new label here.
             */
            private fun localeLabelForLanguage(language: Language, context: Context): String =
                    when (language) {
                        Language.ENGLISH -> context.getString(R.string.DCH_button_interface_language_en)
                        Language.GERMAN -> context.getString(R.string.DCH_button_interface_language_de)
                        Language.SPANISH -> context.getString(R.string.DCH_button_interface_language_es)
                        Language.JAPANESE -> context.getString(R.string.DCH_button_interface_language_ja)
                        Language.KOREAN -> context.getString(R.string.DCH_button_interface_language_ko)
                        Language.CHINESE -> context.getString(R.string.DCH_button_interface_language_zh_hans)
                    }
        }

        /**
         * ArrayAdapter renders items through toString, so this label is the text the spinner
         * shows.
         */
        override fun toString(): String = name
    }

    inner class LanguageSettingsListener : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            val spinner = this@SettingsFragment.view!!.findViewById<AppCompatSpinner>(R.id.settingsLanguageSpinner)
            Log.d("${view == spinner}")
            Log.d("item selected")

            // If parent or the item at that position is null, the method returns without touching
            // the locale.
            val item = parent?.getItemAtPosition(position) as LanguageOption? ?: return
            Log.d(item.language.javaLocale)
            Log.d(Language.from(item.language.javaLocale))

            doWithContext { context ->
                val currentLocale = LocaleManager.getLocale(resources)
                Log.d("currentLocale: $currentLocale")
                // With the app in Japanese, picking Japanese only logs. Picking German sets the
                // new locale and restarts the app so the change takes effect.
                if (item.language.javaLocale != currentLocale) {
                    Log.d("LocaleManager.setNewLocale")
                    LocaleManager.setNewLocale(context, item.language)
                    context.restartApp()
                } else {
                    Log.d("language didn't change")
                }
            }
        }

        /**
         * Clearing the selection leaves the locale unchanged.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}
