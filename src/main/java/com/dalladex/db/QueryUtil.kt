/*
 * Shared pieces for the managers' greenDAO queries: IN-clause placeholders with a matching
 * argument array, an optional row limit, and a geo-blocking condition added before a count is
 * handed to DCHDatabaseV2.queryCount. The helpers keep no state of their own; the limit and
 * geo-blocking helpers change the builder they are given.
 */
package com.dalladex.db

import io.reactivex.Single
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

/**
 * Small helpers for the managers' queries. Values always go in as parameters, never into the SQL.
 */
object QueryUtil {

    /** "(?,?,?)": one placeholder per value, for an IN clause. */
    fun listPlaceholder(values: Collection<*>): String =
        values.joinToString(separator = ",", prefix = "(", postfix = ")") { "?" }

    /**
     * Both forms would compile to listPlaceholder(Collection) on the JVM, since an extension's
     * receiver becomes its first parameter, so this one gets its own JVM name.
     */
    @JvmName("listPlaceholderOf")
    fun Collection<*>.listPlaceholder(): String = listPlaceholder(this)

    /**
     * Keeps the collection's iteration order, so it lines up with listPlaceholder over the same
     * collection: ["a", "b"] gives "(?,?)" and the arguments a, b.
     */
    fun listArguments(values: Collection<String>): Array<String> = values.toTypedArray()

    /** A null or non-positive limit leaves the query builder unlimited. */
    fun <T> maybeLimitQueryBuilder(limit: Int?, queryBuilder: QueryBuilder<T>): QueryBuilder<T> {
        if (limit != null && limit > 0) queryBuilder.limit(limit)
        return queryBuilder
    }

    /**
     * Counts the rows whose blocked country codes (a JSON list, see StringListConverter) do not
     * hold the client country. A null client country counts every row.
     */
    fun <T> countWithoutGeoBlocked(queryBuilder: QueryBuilder<T>, clientCountry: String?, blockedCountryCodes: Property, logMsg: String): Single<Long> {
        if (clientCountry != null) {
            // The column name comes from the Property and the country goes in as a parameter. For
            // DE the pattern is %"DE"%, whose quotes match the whole JSON entry, so a row whose
            // list is ["AT","DE"] is left out of the count. T is the alias greenDAO gives the
            // entity's table.
            queryBuilder.where(WhereCondition.StringCondition("T.\"${blockedCountryCodes.columnName}\" NOT LIKE ?", "%\"$clientCountry\"%"))
        }
        return DCHDatabaseV2.queryCount(queryBuilder, "$logMsg without geo-blocked for $clientCountry")
    }
}
