/*
 * Wraps a country entity with its states; validStates keeps only states with non-blank ids and
 * name.
 */
package com.dalladex.db

data class CountryHolder(override val entity: CountryEntity, val states: List<StateEntity>) : ItemHolder() {
    val validStates: List<StateEntity> = states.filter { !it.stateId.isNullOrBlank() && !it.countryId.isNullOrBlank() && !it.name.isNullOrBlank() }
}
