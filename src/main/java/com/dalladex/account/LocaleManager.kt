/*
 * Keeps the user's chosen app language in default shared preferences and builds Contexts whose
 * configuration uses it. setLocale reads the saved language, falling back to the current
 * configuration's language, and returns a new context. setNewLocale saves the language first and
 * then applies it, returning the context it was given. Both paths also change the JVM default
 * Locale.
 */
package com.dalladex.account

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import com.dalladex.util.Log
import com.novoda.dch.api.Language
import java.util.Locale

object LocaleManager {

    private const val LANGUAGE_PREF_KEY = "language"

    fun setLocale(context: Context): Context {
        return updateResources(context, getLanguage(context))
    }

    fun setNewLocale(context: Context, language: Language): Context {
        persistLanguage(context, language)
        updateResources(context, language)
        return context
    }

    fun getLanguage(context: Context): Language {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)

        // This is the language code of the configuration's primary locale, and it is used only
        // when no preference is saved yet.
        val defaultLanguage = getLocale(context.resources).language
        return Language.from(sp.getString(LANGUAGE_PREF_KEY, defaultLanguage))
    }

    private fun persistLanguage(context: Context, language: Language) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)

        val editor = sp.edit()
        editor.putString(LANGUAGE_PREF_KEY, language.abbreviation)
        // commit writes synchronously, so the saved value exists before updateResources runs.
        editor.commit()
    }

    private fun updateResources(context: Context, language: Language): Context {
        Log.d("Updating resources")
        val locale = language.javaLocale

        Locale.setDefault(locale)
        Log.d("new locale: $locale")
        val res = context.resources
        // Working on a copy leaves the existing resources' configuration untouched;
        // createConfigurationContext returns a separate context.
        val configuration = Configuration(res.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    fun getLocale(res: Resources): Locale {
        val config = res.configuration
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older versions expose a single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales.get(0) else config.locale
    }
}
