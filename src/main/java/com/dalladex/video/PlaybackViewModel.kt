/*
 * Gives the UI the playback repository's state and the cast repository's data, derives a nullable
 * error stream, and forwards error clearing and stopping to the playback repository.
 */
package com.dalladex.video

import com.dalladex.cast.CastDataRepo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

class PlaybackViewModel @Inject constructor(
    private val playbackDataRepo: PlaybackDataRepo,
    private val chromeCastDataRepo: CastDataRepo,
) : ViewModel() {


    val playbackState = playbackDataRepo.state
    val castData = chromeCastDataRepo.castData

    // the error of the current playback state, or null when the state is not an error
    val playbackError = playbackDataRepo.state
        .map { (it as? PlaybackDataRepo.State.Error)?.e }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun onErrorEventConsumed() {
        playbackDataRepo.clearError()
    }

    fun stop() {
        playbackDataRepo.stop()
    }
}
