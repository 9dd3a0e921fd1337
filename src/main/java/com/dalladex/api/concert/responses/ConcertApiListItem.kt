/*
 * Lets list code treat artists, works and other entries alike through one shared set of fields.
 */
package com.dalladex.api.concert.responses

/**
 * Response class (list item) for data representing a single item inside a list (artist, works, ...)
 */
interface ConcertApiListItem {
    /**
     * Each list item carries an id, a last-update time in seconds and a link to its detail data.
     */
    val id: String
    val updatedSecondsTs: Long
    val href: String
}
