/*
 * Builds the database entities from the values ApiResponseMapper passes, with one top-level
 * function per entity class, each named like the class it returns so that a call reads like a
 * constructor call. Link rows and a few other tables go straight to the full constructor with a
 * null first argument. Content rows (work, concert, film, interview, playlist, text) are created
 * from their id alone and then filled through setters inside apply. Each function only copies
 * values across; it checks nothing and loads nothing.
 */
package com.dalladex.db

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.model.common.ArtistListType
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.model.common.Fame
import com.dalladex.model.common.Role
import java.util.Date

// The entities as ApiResponseMapper builds them from the concert API, under its parameter names; a
// row not stored yet has no id (the database assigns the link rows' ids). Where the names map onto
// all of a constructor's parameters, one parameter is moved first so that the two signatures differ.

fun WorkArtistEntity(concertId: String, workId: String, artistId: String, dbRole: Role, dbFame: Fame) =
    WorkArtistEntity(null, concertId, workId, artistId, dbRole, dbFame)

/**
 * The work row is created from workId alone, and every other value, including the concert it
 * belongs to, is applied by a setter; a null argument such as a missing title is stored as null.
 */
fun WorkEntity(
    audioFormatsFlattened: List<String>, workId: String, concertId: String, videoId: Long, beginTime: Date?, concertBeginTime: Date?, title: String?,
    shortTitle: String?, durationTotal: Int, free: Boolean, concertFree: Boolean, mp4_stream: String?, composer: String?,
    artists: String?, ensembles: String?, conductor: String?, imgs: ImageVariants?, blockedIn: List<String>,
    maxResolution: String?, hdrFormats: List<String>
) = WorkEntity(workId).apply {
    setConcertId(concertId)
    setVideoId(videoId)
    // The work's own begin time and its concert's begin time are both kept on the work row, each
    // nullable.
    setBeginDate(beginTime)
    setConcertBeginDate(concertBeginTime)
    setTitle(title)
    setShortTitle(shortTitle)
    // durationTotal is stored as the duration exactly as passed; no unit conversion happens here.
    setDuration(durationTotal)
    setIsFree(free)
    setIsFreeConcert(concertFree)
    setStreamUrl(mp4_stream)
    // The composer, artists, ensembles and conductor strings go to the composer, artist-with-role,
    // concert-group and concert-conductor lists respectively, stored as given without parsing.
    setComposerList(composer)
    setArtistWithRoleList(artists)
    setConcertGroupList(ensembles)
    setConcertConductorList(conductor)
    // A null imgs is stored as null image variants.
    setImageVariants(imgs)
    setBlockedCountryCodes(blockedIn)
    setMaxResolution(maxResolution)
    setHdrFormats(hdrFormats)
    // audioFormatsFlattened is the first argument of the signature but is applied here like any
    // other list.
    setAudioFormats(audioFormatsFlattened)
}

/**
 * Links a work to an epoch under both the work id and its concert id, with the row id left null.
 */
fun WorkEpochEntity(concertId: String, workId: String, epochId: String) = WorkEpochEntity(null, concertId, workId, epochId)

/**
 * One link row per artist of a concert, carrying the artist's role and fame for that concert.
 */
fun ConcertArtistEntity(concertId: String, artistId: String, dbRole: Role, dbFame: Fame) =
    ConcertArtistEntity(null, concertId, artistId, dbRole, dbFame)

/**
 * Links a concert to a season; the row id is left null.
 */
fun ConcertSeasonEntity(concertId: String, seasonId: String) = ConcertSeasonEntity(null, concertId, seasonId)

/**
 * Links a concert to a category; the row id is left null.
 */
fun ConcertCategoryEntity(concertId: String, categoryId: String) = ConcertCategoryEntity(null, concertId, categoryId)

/**
 * The concert row is created from id alone; lastUpdate becomes its updated date and position its
 * list position.
 */
fun ConcertEntity(
    audioFormatsFlattened: List<String>, id: String, lastUpdate: Date, concertType: ConcertType, concertListType: ConcertListType, title: String?,
    beginTime: Date?, endTime: Date?, publishedTime: Date?, streamStartsTime: Date?, position: Int, mp4_stream: String?,
    mp4_stream_trailer: String?, shortDescription: String?, programme: String?, worksIntroduction: String?,
    artistBiographies: String?, free: Boolean, prerecorded: Boolean, composer: String?, artists: String?, eventTitle: String?,
    imgs: ImageVariants?, blockedIn: List<String>, maxResolution: String?, hdrFormats: List<String>
) = ConcertEntity(id).apply {
    setUpdatedDate(lastUpdate)
    setType(concertType)
    // The list type is stored separately from the concert type, so a concert carries both values.
    setListType(concertListType)
    setTitle(title)
    setBeginDate(beginTime)
    setEndDate(endTime)
    setPublishedDate(publishedTime)
    setStreamStartsDate(streamStartsTime)
    setListPosition(position)
    // mp4_stream is stored as the live stream URL and mp4_stream_trailer as the trailer stream
    // URL.
    setLiveStreamUrl(mp4_stream)
    setTrailerStreamUrl(mp4_stream_trailer)
    setShortDescription(shortDescription)
    setProgramme(programme)
    setWorksIntroduction(worksIntroduction)
    setArtistBiographies(artistBiographies)
    setIsFree(free)
    setIsPrerecorded(prerecorded)
    // For concerts, composer fills the main-artists list and artists fills the star-soloists list;
    // for works, the same parameter names go to the composer and artist-with-role lists.
    setMainArtistsList(composer)
    setStarSoloistsList(artists)
    setEventTitle(eventTitle)
    setImageVariants(imgs)
    setBlockedCountryCodes(blockedIn)
    setMaxResolution(maxResolution)
    setHdrFormats(hdrFormats)
    setAudioFormats(audioFormatsFlattened)
}

/**
 * The film row is created from id alone; every other value, including the video id, is set
 * afterwards.
 */
fun FilmEntity(
    audioFormatsFlattened: List<String>, id: String, videoId: Long, lastUpdate: Date, title: String?, durationTotal: Int, filmAvailabilityDate: Date?,
    position: Int, mp4Stream: String?, mp4StreamTrailer: String?, description: String?, shortDescription: String?,
    tinyDescription: String?, yearOfRelease: Int?, free: Boolean, director: String?, artists: String?, imgs: ImageVariants?,
    blockedIn: List<String>, maxResolution: String?, hdrFormats: List<String>
) = FilmEntity(id).apply {
    setVideoId(videoId)
    setUpdatedDate(lastUpdate)
    setTitle(title)
    setDuration(durationTotal)
    // filmAvailabilityDate is stored as the film's published date.
    setPublishedDate(filmAvailabilityDate)
    setPosition(position)
    setStreamUrl(mp4Stream)
    // The trailer URL goes to setTrailerStream, while concerts and playlists use
    // setTrailerStreamUrl.
    setTrailerStream(mp4StreamTrailer)
    setDescription(description)
    setShortDescription(shortDescription)
    setTinyDescription(tinyDescription)
    setYearOfRelease(yearOfRelease)
    setIsFree(free)
    // director fills the director list and artists fills the participant-with-role list.
    setDirectorList(director)
    setParticipantWithRoleList(artists)
    setImageVariants(imgs)
    setBlockedCountryCodes(blockedIn)
    setMaxResolution(maxResolution)
    setHdrFormats(hdrFormats)
    setAudioFormats(audioFormatsFlattened)
}

/**
 * Links a film to a category; the row id is left null.
 */
fun FilmCategoryEntity(filmId: String, categoryId: String) = FilmCategoryEntity(null, filmId, categoryId)

/**
 * One link row per artist of a film, carrying the artist's role and fame.
 */
fun FilmArtistEntity(filmId: String, artistId: String, dbRole: Role, dbFame: Fame) =
    FilmArtistEntity(null, filmId, artistId, dbRole, dbFame)

/**
 * Interview artist rows are keyed by the concert and by the interview's id, which arrives under
 * the name workId.
 */
fun InterviewArtistEntity(concertId: String, workId: String, artistId: String, dbRole: Role, dbFame: Fame) =
    InterviewArtistEntity(null, concertId, workId, artistId, dbRole, dbFame)

/**
 * Links an interview, together with its concert, to a category; the row id is left null.
 */
fun InterviewCategoryEntity(concertId: String, interviewId: String, categoryId: String) =
    InterviewCategoryEntity(null, concertId, interviewId, categoryId)

/**
 * The interview row is created from id alone; every other value, including its concert, is set
 * afterwards.
 */
fun InterviewEntity(
    audioFormatsFlattened: List<String>, id: String, concertId: String, videoId: Long, isHighlighted: Boolean, beginTime: Date?, publishedTime: Date?,
    title: String?, shortTitle: String?, durationTotal: Int, free: Boolean, concertFree: Boolean, mp4_stream: String?,
    description: String?, shortDescription: String?, imgs: ImageVariants?, blockedIn: List<String>, maxResolution: String?,
    hdrFormats: List<String>
) = InterviewEntity(id).apply {
    setConcertId(concertId)
    setVideoId(videoId)
    // isHighlighted is stored as passed.
    setIsHighlighted(isHighlighted)
    setBeginDate(beginTime)
    setPublishedDate(publishedTime)
    setTitle(title)
    setShortTitle(shortTitle)
    setDuration(durationTotal)
    setIsFree(free)
    // The interview's own free flag and its concert's free flag are stored separately.
    setIsFreeConcert(concertFree)
    setStreamUrl(mp4_stream)
    setDescription(description)
    setShortDescription(shortDescription)
    setImageVariants(imgs)
    setBlockedCountryCodes(blockedIn)
    setMaxResolution(maxResolution)
    setHdrFormats(hdrFormats)
    setAudioFormats(audioFormatsFlattened)
}

/**
 * The row id is null, and the state's own id, its country id and its name follow in that order.
 */
fun StateEntity(id: String, countryId: String, name: String) = StateEntity(null, id, countryId, name)

/** The broadcast's row id in LIVE_BROADCASTS is dbId; a new broadcast has not ended. */
fun LiveBroadcastEntity(
    dbId: String, concertId: String, broadcastId: String?, beginTime: Date?, endTime: Date?, streamStartsTime: Date?,
    needsVerificationFlag: Boolean
) = LiveBroadcastEntity(null, concertId, broadcastId, dbId, beginTime, endTime, streamStartsTime, needsVerificationFlag)

/** The works are stored as PlaylistWorkEntity rows, not on the playlist; the playlist response names no blocked countries. */
fun PlaylistEntity(
    worksIds: List<String>, id: String, lastUpdate: Date, position: Int, title: String?, shortDescription: String?, description: String?,
    free: Boolean, mp4StreamTrailer: String?, imgs: ImageVariants?
) = PlaylistEntity(id).apply {
    // lastUpdate becomes the playlist's updated date and position its list position.
    setUpdatedDate(lastUpdate)
    setPosition(position)
    setTitle(title)
    setShortDescription(shortDescription)
    setDescription(description)
    setIsFree(free)
    setTrailerStreamUrl(mp4StreamTrailer)
    setImageVariants(imgs)
    setBlockedCountryCodes(emptyList())
}

/**
 * Links a work to a playlist and also records the work's concert id; the row id is left null.
 */
fun PlaylistWorkEntity(playlistId: String, workId: String, concertId: String) =
    PlaylistWorkEntity(null, playlistId, workId, concertId)

/**
 * All values are forwarded in the same order, after a null row id.
 */
fun ListArtistEntity(
    artistId: String, listType: ArtistListType, lastUpdate: Date, chiefConductorSort: Int, highlightedSort: Int,
    sort: Int, countAll: Int
) = ListArtistEntity(null, artistId, listType, lastUpdate, chiefConductorSort, highlightedSort, sort, countAll)

/**
 * Text rows are keyed by key, with content and update date set afterwards.
 */
fun TextEntity(lastUpdate: Date, key: String, content: String) = TextEntity(key).apply {
    setContent(content)
    setUpdatedDate(lastUpdate)
}

/**
 * videoId is the first parameter here but the last constructor argument; time, duration and text
 * pass in between in the same order.
 */
fun CuePointEntity(videoId: Long, time: Int, duration: Int, text: String) = CuePointEntity(null, time, duration, text, videoId)
