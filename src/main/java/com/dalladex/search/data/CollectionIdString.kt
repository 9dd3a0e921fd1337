package com.dalladex.search.data

/**
 * The id of a playlist (a collection) as the search index gives it.
 */
typealias CollectionIdString = String
