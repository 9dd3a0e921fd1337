/*
 * Maps locales and language codes to the supported languages and sorts them by script. Every
 * lookup falls back to English, so callers always get a language.
 */
package com.dalladex.api

import java.util.Locale

/**
 * The app's interface and content languages. The abbreviation is the language code the back end,
 * the databases and the preferences use.
 */
enum class Language(val abbreviation: String, val javaLocale: Locale) {
    English("en", Locale.ENGLISH),
    German("de", Locale.GERMAN),
    /**
     * Locale has no Spanish constant, hence the explicit code.
     */
    Spanish("es", Locale("es")),
    French("fr", Locale.FRENCH),
    Japanese("ja", Locale.JAPANESE),
    /**
     * The locale carries the CN region, while the abbreviation is only "zh".
     */
    Chinese("zh", Locale.SIMPLIFIED_CHINESE),
    Korean("ko", Locale.KOREAN);

    /** The abbreviation in capitals, as the logs show it (e.g. "EN"). */
    val logLang: String get() = abbreviation.uppercase(Locale.US)

    fun isAsianLanguage(): Boolean = this in nonLatinLetterLanguages

    /**
     * This is simply the negation, so any language not listed in nonLatinLetterLanguages counts as
     * Latin.
     */
    fun isLatinScript(): Boolean = !isAsianLanguage()

    companion object {
        /** Languages whose script is not written in Latin letters. */
        val nonLatinLetterLanguages = listOf(Japanese, Chinese, Korean)

        /** The language of a locale; a language the app doesn't have gives English. */
        @JvmStatic
        fun from(locale: Locale): Language = from(locale.language)

        /**
         * The language of a code such as "de", "de-DE" or "zh_CN"; null or a code the app doesn't
         * have gives English.
         */
        @JvmStatic
        fun from(code: String?): Language {
            // Only the part before the first '-' or '_' counts, lower-cased with Locale.US so that
            // the default locale can't change the mapping. "zh_CN" gives "zh" and so Chinese, and
            // "DE-at" gives "de" and so German.
            val language = code?.split('-', '_')?.first()?.lowercase(Locale.US)
            return entries.firstOrNull { it.abbreviation == language } ?: English
        }
    }
}
