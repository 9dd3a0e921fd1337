/*
 * Formats artist response lists as text. Each kept artist becomes its name, in bold if asked, and
 * may be followed by a highlighted role that is formatted for the language. The results are joined
 * with "|". The public filterAndJoin variants differ only in the role predicate they pass to
 * filterArtistNames before joinStringList, and splitStringList turns a joined string back into a
 * list. Two further helpers join display lines with HTML line breaks or with commas.
 */
package com.dalladex.util

import com.dalladex.api.Language
import com.dalladex.api.concert.responses.ArtistListResponseItem

object DBListHelper {

    /**
     * A name that contains this character would come back from splitStringList as several entries.
     */
    private const val LIST_SEPARATOR = "|"
    private const val IN_LINE_SEPARATOR = ", "
    private const val HTML_NEW_LINE_SEPARATOR = "<br/>"

    /**
     * Predicates passed as function references: the first and third always return true, and
     * shouldIncludeNone always returns false.
     */
    fun shouldIncludeWithRole(item: ArtistListResponseItem) = true
    fun shouldIncludeNone(item: ArtistListResponseItem) = false
    fun shouldIncludeAll(item: ArtistListResponseItem) = true

    private fun filterArtistNames(
        language: Language,
        list: List<ArtistListResponseItem>?,
        boldNames: Boolean,
        include: (ArtistListResponseItem) -> Boolean,
        includeRole: (ArtistListResponseItem) -> Boolean,
    ): List<String> {
        // A null list is treated as empty, giving an empty result.
        return list.orEmpty().filterNotNull().filter {
            include(it)
        }.map {
            val role = it.role?.name
            val name = if (boldNames) {
                BracketsToHtmlConverter.wrapInBold(it.name)
            } else {
                it.name
            }
            // The role is added only when includeRole accepts the item and the role name is not
            // null or blank; otherwise the bare name is returned.
            name + if (includeRole(it) && !role.isNullOrBlank())
                " ${BracketsToHtmlConverter.wrapInHighlight(BracketsToHtmlConverter.maybeWrapInParentheses(language, role))}" else ""
        }
    }

    fun filterAndJoinArtistNamesMaybeWithRoleToList(
        language: Language,
        list: List<ArtistListResponseItem>?,
        boldNames: Boolean = false,
        include: (ArtistListResponseItem) -> Boolean,
        includeRole: (ArtistListResponseItem) -> Boolean,
    ): String {
        return joinStringList(
            filterArtistNames(
                language = language,
                list = list,
                boldNames = boldNames,
                include = include,
                includeRole = includeRole
            )
        )
    }

    fun filterAndJoinArtistNamesToList(
        language: Language,
        list: List<ArtistListResponseItem>?,
        boldNames: Boolean = false,
        include: (ArtistListResponseItem) -> Boolean,
    ): String {
        // Roles are never shown here, because shouldIncludeNone rejects every item.
        return joinStringList(
            filterArtistNames(
                language = language,
                list = list,
                boldNames = boldNames,
                include = include,
                includeRole = ::shouldIncludeNone
            )
        )
    }

    fun filterAndJoinArtistNamesWithRoleToList(
        language: Language,
        list: List<ArtistListResponseItem>?,
        boldNames: Boolean = false,
        include: (ArtistListResponseItem) -> Boolean,
    ): String {
        // Roles are shown for every item that has a non-blank role name.
        return joinStringList(
            filterArtistNames(
                language = language,
                list = list,
                boldNames = boldNames,
                include = include,
                includeRole = ::shouldIncludeWithRole,
            )
        )
    }

    fun joinArtistNamesToList(
        language: Language,
        list: List<ArtistListResponseItem>?,
        boldNames: Boolean = false,
    ): String {
        // Keeps every artist and shows no roles.
        return filterAndJoinArtistNamesToList(language, list, boldNames, ::shouldIncludeAll)
    }

    fun splitStringList(list: String?): List<String> {
        // Null or blank input gives an empty list; "A|B" gives ["A", "B"].
        if (list.isNullOrBlank()) return emptyList()

        return list.split(LIST_SEPARATOR)
    }

    fun joinStringList(list: List<String?>?): String {
        // Null and blank entries are dropped before joining, so ["A", null, " ", "B"] gives "A|B",
        // and a null list gives "".
        return list?.filter { !it.isNullOrBlank() }?.joinToString(LIST_SEPARATOR) ?: ""
    }

    fun joinArtistsDisplayLines(list: List<String?>?): String {
        // Unlike joinStringList, these display joins do not drop blank entries.
        return list.orEmpty().joinToString(HTML_NEW_LINE_SEPARATOR)
    }

    fun joinArtistsDisplayInline(list: List<String?>?): String {
        return list.orEmpty().joinToString(IN_LINE_SEPARATOR)
    }
}
