/*
 * Wraps an ArtistEntity as an ItemHolder through the overridden entity property.
 */
package com.dalladex.db

data class ArtistHolder(
        override val entity: ArtistEntity
) : ItemHolder()
