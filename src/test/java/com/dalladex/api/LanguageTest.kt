/*
 * Checks that Language.from maps a Locale or a string such as zh_CN to the app's language, and
 * that every entry maps back from its own javaLocale. A language the app lacks, or a null string,
 * gives English.
 */
package com.dalladex.api

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class LanguageTest {

    @Test
    fun aLocaleGivesItsLanguageAndTheLanguageItsLocale() {
        assertEquals(Language.German, Language.from(Locale.GERMANY))
        assertEquals(Language.Chinese, Language.from("zh_CN"))
        Language.entries.forEach { assertEquals(it, Language.from(it.javaLocale)) }
    }

    @Test
    fun aLanguageTheAppDoesNotHaveGivesEnglish() {
        assertEquals(Language.English, Language.from(Locale("pt", "BR")))
        // The cast picks the String overload of from.
        assertEquals(Language.English, Language.from(null as String?))
    }
}
