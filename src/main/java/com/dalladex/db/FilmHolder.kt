/*
 * Bundles a film entity with its artist, category, cue-point and video entities, plus API artist
 * data and an optional film list response.
 */
package com.dalladex.db

import com.dalladex.api.concert.responses.ArtistListResponseItem
import com.dalladex.api.concert.responses.FilmsListResponse

data class FilmHolder(
  override val entity: FilmEntity,
  val filmArtists: List<FilmArtistEntity>,
  val filmCategories: List<FilmCategoryEntity>,
  val filmCuePoints: List<CuePointEntity>,
  val videoEntity: VideoEntity,
  val artists: List<ArtistListResponseItem>,
  val filmsListResponse: FilmsListResponse?
) : ItemHolder()
