/*
 * Exposes what a player needs: cue points and two nullable stream URLs.
 */
package com.dalladex.model.item

/**
 * Implementers supply cue points plus a main and a trailer stream URL.
 */
interface VideoStreamable {
    val cuePoints: List<CuePoint>

    val streamAssetTrailerUrl: String?

    val streamAssetUrl: String?
}
