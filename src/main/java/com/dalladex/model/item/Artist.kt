/*
 * Wraps a stored artist record, together with the role it is being shown in, as an immutable
 * browse item. The companion factory turns an ArtistEntity into an Artist: it fails fast on
 * missing required fields and starts the count at zero, and updateCount later returns a copy with
 * the real count. The role then decides the title text, whether works can be browsed and whether
 * the artist is shown as a work artist.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.browse.BrowseListFilterRecycleAdapter
import com.dalladex.db.ArtistEntity
import com.dalladex.model.common.Role
import java.util.Objects

data class Artist(
    override val id: String,
    override val displayName: String,
    override val count: Long,
    override val imageVariants: ImageVariants?,
    override val name:String,
    val namePrefix: String?,
    val firstName: String?,
    val lastName: String?,
    val groupName: String?,
    val sortLetter: String,
    val displayType: String?,
    private val fieldsOfWork: List<String>?,
    val role: Role,
    val isListed: Boolean,
    val isChiefConductor: Boolean,
    private val layout: String,
    val biographyIntroduction: String?,
    val biographyDetailed: String?,
    val publicRole: String?
) : BrowseItem(), BrowseListFilterRecycleAdapter.ArtistListItem {

    /**
     * Roles for which showBrowseWorks is true; unlike displayWorksArtistRoles, this set includes
     * Composer.
     */
    private val showBrowseWorksRoles = setOf(
        Role.Composer,
        Role.Soloist,
        Role.Ensemble,
        Role.Conductor,
        Role.All
    )

    private val displayWorksArtistRoles = setOf(
        Role.Soloist,
        Role.Ensemble,
        Role.Conductor,
        Role.All,
    )

    override val type: ItemType = ItemType.Artist
    /**
     * An Ensemble with a non-blank groupName shows that group name, so role Ensemble with
     * groupName "Trio" gives "Trio"; a blank or null groupName, or any other role, falls back to
     * name.
     */
    override val titleName: String
        get() {
            return if (role == Role.Ensemble && !groupName.isNullOrBlank()) {
                groupName
            } else {
                name
            }
        }

    /**
     * Returns a new Artist because the data class is immutable; every other field, including role,
     * is carried over unchanged.
     */
    fun updateCount(count: Long) = copy(count = count)

    /**
     * Exact, case-sensitive comparison; any other layout value counts as not prominent.
     */
    fun isProminentLayout() = layout == "prominent"
    fun showBrowseWorks() = showBrowseWorksRoles.contains(role)

    /**
     * Returns this for Soloist, Ensemble, Conductor and All, and null for Composer or any other
     * role, so callers can chain with ?. instead of checking the role themselves.
     */
    fun displayWorkArtist(): Artist? {
        return this.takeIf { displayWorksArtistRoles.contains(role) }
    }

    companion object {
        /**
         * Count starts at 0 here; callers that know the real count apply it with updateCount.
         */
        fun create(artist: ArtistEntity, role: Role): Artist {
            return create(artist, 0, role)
        }

        /**
         * requireNonNull throws NullPointerException when id, displayName, name, sortLetter or
         * layout is null; the remaining entity fields are passed through as they are, nullable
         * where the constructor allows it.
         */
        private fun create(artist: ArtistEntity, count: Long, role: Role): Artist {
            return Artist(
                Objects.requireNonNull(artist.id),
                Objects.requireNonNull(artist.displayName),
                count,
                artist.imageVariants,
                Objects.requireNonNull(artist.name),
                artist.namePrefix,
                artist.firstName,
                artist.lastName,
                artist.groupName,
                Objects.requireNonNull(artist.sortLetter),
                artist.displayType,
                artist.fieldsOfWork,
                role,
                artist.isListed,
                artist.isChiefConductor,
                Objects.requireNonNull(artist.layout),
                artist.biographyIntroduction,
                artist.biographyDetailed,
                artist.publicRole
            )
        }
    }

    override val logDesc: String
        get() {
            return "Artist $id"
        }
}
