/*
 * Models a fully loaded film for detail and playback screens, built from a FilmEntity by the
 * companion's from. That factory splits stored delimited director and participant strings,
 * resolves cue points and converts the release year. Companion helpers build the localized "film
 * by" credit line, which DCHListItem also uses. Trailer presence, participant display lines and
 * director presence are computed once at construction, the item type is fixed to Film, and the
 * date stays null.
 */
package com.dalladex.model.item

import com.dalladex.R
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.db.ArtistEntity
import com.dalladex.db.CuePointEntity
import com.dalladex.db.FilmArtistEntity
import com.dalladex.db.FilmEntity
import com.dalladex.util.DBListHelper
import java.util.Date

class FilmItem(override val id: String,
               title: String,
               val position: Int,
               override val streamAssetUrl: String,
               override val streamAssetTrailerUrl: String?,
               override val durationSeconds: Int,
               override val cuePoints: List<CuePoint>,
               val yearOfProduction: Int,
               override val isFree: Boolean,
               description: String?,
               shortDescription: String?,
               blockedCountryCodes: List<String>,
               val directorsList: List<String>,
               participantsWithRole: List<String>,
               variants: ImageVariants?,
               val maxResolution: String,
               val hdrFormats: List<String>,
               audioFormats: List<String>
) : SingleVideoItem(null, title, null, description, shortDescription, variants, audioFormats, blockedCountryCodes) {

  companion object {
    private const val serialVersionUID = 2988127396244222408L


    /**
     * A missing video entity is reported as a non-fatal error and yields an empty list. Each cue
     * point's description must be non-null, or the !! throws.
     */
    private fun createCuePoints(filmEntity: FilmEntity) : List<CuePoint> {
      val cuePointEntityList = filmEntity.video?.cuePoints ?: emptyList<CuePointEntity>()

      val cuePoints = ArrayList<CuePoint>()
      if(filmEntity.video == null) ErrorTracker.reportNonFatalErrorMessage("Film has no video entity: ${filmEntity.id}")
      for(cuePointEntity in cuePointEntityList) {
        //TODO: CuePointEntity must provide description not nullable
        val cuePoint = CuePoint(cuePointEntity.description!!, (cuePointEntity.time), cuePointEntity.duration)
        cuePoints.add(cuePoint)
      }
      return cuePoints
    }


    /**
     * Keeps the filmArtistEntities matching [filterTypePredicate] and returns the names
     * of the artists they refer to.
     */
    private fun createArtistList(filmArtistEntities: List<FilmArtistEntity>, artistEntities: List<ArtistEntity>, filterTypePredicate: (FilmArtistEntity) -> Boolean) : List<String> {
      val targetFilmArtistEntities = ArrayList<FilmArtistEntity>()
      for (filmArtistEntity in filmArtistEntities) {
        if(filterTypePredicate(filmArtistEntity)) {
          targetFilmArtistEntities.add(filmArtistEntity)
        }
      }

      val artistEntityList = ArrayList<ArtistEntity>()
      for (targetFilmArtistEntity in targetFilmArtistEntities) {
        // Does a linear lookup for each matching link; links with no artist of that id are dropped
        // silently, and the output keeps link order, duplicates included.
        val targetArtistEntity = artistEntities.firstOrNull { targetFilmArtistEntity.artistId == it.id }
        if(targetArtistEntity != null) {
          artistEntityList.add(targetArtistEntity)
        }
      }

      return artistEntityList.map { it.name }
    }



    /**
     * Passing withCuePoints false skips createCuePoints entirely, including its missing-video
     * report.
     */
    fun from(filmEntity: FilmEntity, withCuePoints : Boolean = true) : FilmItem {
      val cuePoints = if(withCuePoints) createCuePoints(filmEntity) else listOf()

      val directorsList: List<String> = DBListHelper.splitStringList(filmEntity.directorList)
      val participantsWithRole: List<String> = DBListHelper.splitStringList(filmEntity.participantWithRoleList)

      return FilmItem(filmEntity.id, filmEntity.title, filmEntity.position,
              filmEntity.streamUrl, filmEntity.trailerStream, filmEntity.duration, cuePoints, filmEntity.yearOfRelease.toInt(),
              filmEntity.isFree,
              filmEntity.description, filmEntity.shortDescription, filmEntity.blockedCountryCodes, directorsList,
              participantsWithRole, filmEntity.imageVariants, filmEntity.maxResolution, filmEntity.hdrFormats, filmEntity.audioFormats)

    }

    fun formatFilmByText(directorNames: List<String>, yearOfProduction: Int, activity: BaseActivity): String {
      var s1 = activity.getRailsString( R.string.DCH_content_detail_screen_film_by)
      // With no directors, joinAnd returns null and the localized prefix is discarded, leaving an
      // empty string.
      s1 = joinAnd(directorNames, activity)?.let { "$s1 $it" } ?: ""
      // Non-positive years are omitted. For example, ["A","B","C"] with 2010 gives "prefix A, B
      // and-word C (2010)".
      if (yearOfProduction > 0) {
        // The trim removes the leading space when there were no directors, so an empty list with
        // 1999 gives "(1999)".
        s1 = "$s1 ($yearOfProduction)".trim()
      }
      return s1
    }

    /**
     * For two or more names, all but the last are comma-joined, then the localized and-word and
     * the last name follow. One name returns as is, and an empty list returns null.
     */
    fun joinAnd(list: List<String>, activity: BaseActivity): String? {
      if (list.size > 1) {
        val s1 = activity.getRailsString(R.string.DCH_content_detail_screen_film_by_and)
        return list.dropLast(1).joinToString(", ") + " " + s1 + " " + list.last()
      }
      return list.firstOrNull()
    }
  }



  override val itemType = DCHItem.ItemType.Film
  override var date: Date? = null
    private set
  /**
   * Item views get the HTML title from the base, while text-only views get its cleaned form.
   */
  override val titleForItemView: String
    get() = titleAsHtml

  override val titleForTextOnlyView: String
    get() = titleClean

  val trailerUrl : String? = streamAssetTrailerUrl
  /**
   * A trailer needs a non-null, non-blank URL.
   */
  val hasTrailer = trailerUrl != null && trailerUrl.isNotBlank()
  val participantsWithRoleDisplay: String =  DBListHelper.joinArtistsDisplayLines(participantsWithRole)
  val hasDirectors = directorsList.isNotEmpty()

  /**
   * Same formatting as the list item's aFilmByText, but the year here is never null.
   */
  fun aFilmByText(activity: BaseActivity): String = formatFilmByText(directorsList, yearOfProduction, activity)
}
