package com.dalladex.db

import com.dalladex.api.concert.responses.PlaylistsListResponse

/*
  Class to be used as an intermediary storage for playlist data plus extra data (works, etc)
 */

data class PlaylistHolder(
    override val entity: PlaylistEntity,             // playlist entity
    val playlistWorkEntities: List<PlaylistWorkEntity>,    // playlist work entities
    val playlistsListResponse: PlaylistsListResponse? // playlists list response from api
) : ItemHolder()
