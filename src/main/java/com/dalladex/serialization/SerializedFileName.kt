/*
 * Builds a serialized table's file name for one language, as "<table>.<language>.bin".
 */
package com.dalladex.serialization

object SerializedFileName {

    fun create(tableName: String, language: String) = "$tableName.$language.bin"
}
