/*
 * Maps each content language to its short code and Java locale, and turns a locale or a code
 * string back into a language. Both lookups go through the String form. It keeps only the part
 * before the first hyphen or underscore and falls back to ENGLISH when nothing matches.
 */
package com.novoda.dch.api;

import java.util.Locale;

/**
 * The older app's content languages; the abbreviation names the database snapshot and the
 * back end's language.
 */
public enum Language {
    ENGLISH("en", Locale.ENGLISH),
    GERMAN("de", Locale.GERMAN),
    /**
     * Locale has no constant for Spanish, so this locale is built from the code.
     */
    SPANISH("es", new Locale("es")),
    JAPANESE("ja", Locale.JAPANESE),
    CHINESE("zh", Locale.SIMPLIFIED_CHINESE),
    KOREAN("ko", Locale.KOREAN);

    private final String abbreviation;
    private final Locale javaLocale;

    Language(String abbreviation, Locale javaLocale) {
        this.abbreviation = abbreviation;
        this.javaLocale = javaLocale;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public Locale getJavaLocale() {
        return javaLocale;
    }

    /** The language of a locale; one the app doesn't have gives ENGLISH. */
    public static Language from(Locale locale) {
        // Only the locale's language part is used, so a country or variant never changes the
        // result; a null locale throws here before reaching the String form.
        return from(locale.getLanguage());
    }

    /** The language of a code such as "de" or "de_DE"; null or an unknown code gives ENGLISH. */
    public static Language from(String code) {
        if (code != null) {
            // Lower-casing with a fixed locale keeps the match independent of the device locale;
            // "DE-at" becomes "de" and matches GERMAN, "pt_BR" becomes "pt" and ends as ENGLISH.
            String language = code.split("[-_]")[0].toLowerCase(Locale.US);
            for (Language candidate : values()) {
                if (candidate.abbreviation.equals(language)) {
                    return candidate;
                }
            }
        }
        return ENGLISH;
    }
}
