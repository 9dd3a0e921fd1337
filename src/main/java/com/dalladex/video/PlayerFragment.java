/*
 * Hilt entry point that exposes the playing video item and playing item, either possibly null, and
 * the playback position in seconds.
 */
package com.dalladex.video;

import com.dalladex.model.item.DCHItem;
import com.dalladex.model.item.VideoItem;

import org.jetbrains.annotations.Nullable;

import dagger.hilt.EntryPoint;

@EntryPoint
public interface PlayerFragment {

    @Nullable
    VideoItem getVideoItemPlaying();

    @Nullable
    DCHItem getItemPlaying();

    int currentPositionSeconds();
}
