/*
 * Runs a player command once the video items have loaded. The callback turns the list into a
 * playlist item, whose values go to the error tracker before the service runs the command with the
 * original intent.
 */
package com.dalladex.video

import android.content.Intent

import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.VirtualPlaylistItem
import com.dalladex.util.Log

import kotlin.Unit

/**
 * Adapter to run a command after getting the loaded item(s).
 */
private class LoadedItemCommandRunner(
    val callback: (List<VideoItem>) -> VirtualPlaylistItem,
    val service: VideoPlayerService,
    val command: VideoPlayerService.Commands,
    val intent: Intent
) : (List<VideoItem>) -> Unit {
    
    override fun invoke(videoItems: List<VideoItem>) {
        val item = callback(videoItems)
        // The playlist item must also be a DCHItem, or this cast throws before any command runs.
        service.addItemValuesToErrorTracker(item as DCHItem)
        Log.d("Got ${item.itemType} item ${item.id}, running command")
        service.runCommand(command, item, intent)
    }
}
