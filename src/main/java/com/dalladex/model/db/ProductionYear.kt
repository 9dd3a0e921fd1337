/*
 * Exposes a production year as a concert filter whose display names and id all come from the year
 * itself.
 */
package com.dalladex.model.db

import com.novoda.dch.model.db.ConcertFilter

class ProductionYear(val year: Int, override val count: Long) : ConcertFilter {

    override val displayName: String
        get() = year.toString()

    override val displayNameOld: String
        get() = year.toString()

    override val id: Long
        get() = year.toLong()
}
