/*
 * Gathers diagnostic values about a failed playback into an ErrorValues map, sends them to
 * ErrorTracker and returns the map to the caller. Each public log method fills the map from
 * caller-supplied view state, the player's current state and the exception. It then copies every
 * entry into tracker extras and reports a non-fatal exception. Values routed through
 * addTagAndProperty are also set as tracker tags while they are collected, before the copy step.
 */
package com.dalladex.video;

import com.dalladex.base.ErrorTracker;
import com.dalladex.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import kotlin.collections.CollectionsKt;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.common.PlaybackException;

public final class PlayerErrorReporter {

    /**
     * Single shared instance, which the private constructor makes the only one; the class holds no
     * fields, so calls share state only through ErrorTracker.
     */
    public static final PlayerErrorReporter INSTANCE = new PlayerErrorReporter();

    private PlayerErrorReporter() {
    }

    @NotNull
    public final ErrorValues logExoPlayerError(@NotNull PlaybackException e,
                                               long startTimeMs,
                                               @Nullable Long lastSeekPos,
                                               @Nullable Integer lastBufferedPos,
                                               @Nullable String mediaControllerState,
                                               @NotNull String dchPlaybackState,
                                               @Nullable DCHVideoPlayer videoPlayer
    ) {
        // Steps run in this order: view values, player values, exception values, copy to tracker
        // extras, then stream age and the report, so all extras are set before
        // reportNonFatalIfUnexpected is called.
        ErrorValues errorValues = new ErrorValues();
        addVideoViewValues(errorValues, lastSeekPos, lastBufferedPos, mediaControllerState, dchPlaybackState);
        addExoPlayerValues(errorValues, videoPlayer);
        addExoPlaybackExceptionValues(errorValues, e);
        addCustomValuesToErrorTracker(errorValues);
        // Whole seconds since startTimeMs by long division, so 125,900 ms elapsed gives 125. It is
        // sent as an extra only and is not stored in the returned map.
        ErrorTracker.addExtraValue("stream_age_sec", (System.currentTimeMillis() - startTimeMs) / 1000);
        // The player's string form goes into the message, and the original exception is kept as
        // the cause.
        ErrorTracker.reportNonFatalIfUnexpected(
                new Exception("ExoPlayer playback failed, " + videoPlayer + ".", e)
        );
        return errorValues;
    }

    @NotNull
    public final ErrorValues logExoPlayerAudioDecoderFailed(@NotNull PlaybackException e,
                                                            @Nullable AudioQuality selectedAudioQuality,
                                                            @Nullable Long lastSeekPos,
                                                            @Nullable Integer lastBufferedPos,
                                                            @Nullable String mediaControllerState,
                                                            @NotNull String dchPlaybackState,
                                                            @Nullable DCHVideoPlayer videoPlayer) {
        // Collects the same values as logExoPlayerError plus the selected quality and each
        // detected audio decoder; no stream age is recorded, and the report is sent
        // unconditionally through reportNonFatalException.
        ErrorValues errorValues = new ErrorValues();
        addVideoViewValues(errorValues, lastSeekPos, lastBufferedPos, mediaControllerState, dchPlaybackState);
        addExoPlayerValues(errorValues, videoPlayer);
        addExoPlaybackExceptionValues(errorValues, e);
        addAudioCodecValues(errorValues, selectedAudioQuality);
        addCustomValuesToErrorTracker(errorValues);

        // The recovery target is the selected quality's error fallback, or null when no quality
        // was selected; the message combines both qualities, the cause's message and the exception
        // message.
        AudioQuality recoverFrom = (selectedAudioQuality != null) ? selectedAudioQuality.getErrorFallback() : null;
        Throwable throwable = e.getCause();
        String throwableMsg = throwable != null ? throwable.getMessage() : null;

        String errorMsg = e.getMessage();
        String decoderErrorMsg = "ExoPlayer Audio Decoder for " + selectedAudioQuality + " failed, recovering to " + recoverFrom + " [" + throwableMsg + "]: " + errorMsg;
        ErrorTracker.reportNonFatalException(new Exception(decoderErrorMsg, e));

        return errorValues;
    }

    @NotNull
    public final ErrorValues logExoPlayerLoadError(@NotNull Exception e,
                                                   @NotNull String dchPlaybackState,
                                                   @Nullable String errorMessage,
                                                   @Nullable String sqaId,
                                                   @Nullable Long lastSeekPos,
                                                   @Nullable DCHVideoPlayer videoPlayer) {
        // Logs a warning first. Unlike the other methods, the buffer percentage and state come
        // from the player itself, so a null player yields -1 and UNKNOWN.
        Log.w(e, "Load error when opening content from " + sqaId + ": " + errorMessage);

        ErrorValues errorValues = new ErrorValues();
        ExoPlayer exoPlayer = videoPlayer != null ? videoPlayer.getExoPlayer() : null;
        addVideoViewValues(errorValues,
                lastSeekPos,
                exoPlayer != null ? exoPlayer.getBufferedPercentage() : null,
                videoPlayer != null ? videoPlayer.exoPlayerState() : null,
                dchPlaybackState
        );

        addExoPlayerValues(errorValues, videoPlayer);
        // A load error arrives as a plain Exception, so its class simple name and message are
        // stored in place of playback error codes.
        errorValues.addString("exo_load_error_type", e.getClass().getSimpleName());
        errorValues.addString("exo_load_error_message", e.getMessage());
        errorValues.addString("stream_channel", sqaId);

        addCustomValuesToErrorTracker(errorValues);
        String loadErrorMsg = "Load error when opening content from " + sqaId + ": " + errorMessage;
        // The same text is left as a breadcrumb before the report, whose message puts the
        // exception's own message ahead of it.
        ErrorTracker.addBreadcrumb(loadErrorMsg);
        ErrorTracker.reportNonFatalIfUnexpected(new Exception("ExoPlayer load error: " + e.getMessage() + " from " + sqaId + ": " + errorMessage, e));

        return errorValues;
    }

    /**
     * Copies each entry into tracker extras by its kind: primitive booleans, numbers and strings
     * keep their type, null entries become the string "null", and any other value is passed as the
     * ErrorValue itself.
     */
    private void addCustomValuesToErrorTracker(@NotNull ErrorValues errorValues) {
        for (final String key : errorValues.keySet()) {
            ErrorValue value = errorValues.get(key);
            if (value.isPrimitive() && value.getAsPrimitive().isBoolean()) {
                ErrorTracker.addExtraValue(key, value.getAsBoolean());
            } else if (value.isPrimitive() && value.getAsPrimitive().isNumber()) {
                ErrorTracker.addExtraValue(key, value.getAsNumber());
            } else if (value.isPrimitive() && value.getAsPrimitive().isString()) {
                ErrorTracker.addExtraValue(key, value.getAsString());
            } else if (value.isNull()) {
                ErrorTracker.addExtraValue(key, "null");
            } else {
                ErrorTracker.addExtraValue(key, value);
            }
        }
    }

    private void addExoPlayerValues(@NotNull ErrorValues errorValues, @Nullable DCHVideoPlayer videoPlayer) {
        // Adds nothing for a null player; a non-null player must return a non-null ExoPlayer.
        // exo_paused is the inverse of isPlaying, so a buffering player also counts as paused.
        if (videoPlayer != null) {
            errorValues.addNumber("exo_duration", videoPlayer.getExoPlayer().getDuration());
            errorValues.addNumber("exo_current_pos", videoPlayer.getExoPlayer().getCurrentPosition());
            addTagAndProperty(errorValues, "exo_paused", !videoPlayer.getExoPlayer().isPlaying());
            addTagAndProperty(errorValues, "exo_backgrounded", videoPlayer.getVideoDisabled());
            addTagAndProperty(errorValues, "exo_state", videoPlayer.exoPlayerState());
        }
    }

    /**
     * Renderer fields are added only for renderer exceptions, and each rendererFormat field
     * becomes null when the format is absent. Codec details are added only when the cause is a
     * MediaCodecDecoderException.
     */
    private void addExoPlaybackExceptionValues(@NotNull ErrorValues errorValues, @NotNull PlaybackException playbackException) {
        // The timestamp and numeric code go only into the map, while the code name is also set as
        // a tag.
        errorValues.addNumber("exo_error_timestamp", playbackException.timestampMs);
        errorValues.addNumber("exo_error_code", playbackException.errorCode);
        addTagAndProperty(errorValues, "exo_error_code_name", playbackException.getErrorCodeName());
        if (playbackException instanceof ExoPlaybackException) {
            ExoPlaybackException renderException = (ExoPlaybackException) playbackException;
            addTagAndProperty(errorValues, "exo_error_type", renderException.type);
            errorValues.addNumber("exo_renderer_index", renderException.rendererIndex);
            addTagAndProperty(errorValues, "exo_renderer_name", renderException.rendererName);
            addTagAndProperty(errorValues, "exo_renderer_format_support", renderException.rendererFormatSupport);
            addTagAndProperty(errorValues, "exo_renderer_format_id", renderException.rendererFormat != null ? renderException.rendererFormat.id : null);
            errorValues.addString("exo_renderer_format_label", renderException.rendererFormat != null ? renderException.rendererFormat.label : null);
            errorValues.addNumber("exo_renderer_format_bitrate", renderException.rendererFormat != null ? renderException.rendererFormat.bitrate : null);
            addTagAndProperty(errorValues, "exo_renderer_format_codecs", renderException.rendererFormat != null ? renderException.rendererFormat.codecs : null);
            errorValues.addNumber("exo_renderer_format_channels", renderException.rendererFormat != null ? renderException.rendererFormat.channelCount : null);
            errorValues.addNumber("exo_renderer_format_sample_rate", renderException.rendererFormat != null ? renderException.rendererFormat.sampleRate : null);
            addTagAndProperty(errorValues, "exo_renderer_format_flags", renderException.rendererFormat != null ? renderException.rendererFormat.selectionFlags : null);
            errorValues.addNumber("exo_renderer_format_max_input", renderException.rendererFormat != null ? renderException.rendererFormat.maxInputSize : null);
            addTagAndProperty(errorValues, "exo_renderer_container_mime", renderException.rendererFormat != null ? renderException.rendererFormat.containerMimeType : null);
            addTagAndProperty(errorValues, "exo_renderer_sample_mime", renderException.rendererFormat != null ? renderException.rendererFormat.sampleMimeType : null);
        }
        // The cause message is recorded for any non-null cause, decoder related or not.
        Throwable cause = playbackException.getCause();
        if (cause != null) {
            errorValues.addString("exo_error_cause_msg", cause.getMessage());
            if (cause instanceof MediaCodecDecoderException) {
                MediaCodecDecoderException codecDecoderException = (MediaCodecDecoderException) cause;
                errorValues.addString("exo_codec_diagnostic_info", codecDecoderException.diagnosticInfo);
                MediaCodecInfo codecInfo = codecDecoderException.codecInfo;
                if (codecInfo != null) {
                    addMediaCodecValues(errorValues, "exo_codec", codecInfo);
                }
            }
        }
    }

    private void addVideoViewValues(@NotNull ErrorValues errorValues,
                                    @Nullable Long lastSeekPos,
                                    @Nullable Integer lastBufferedPos,
                                    @Nullable String mediaControllerState,
                                    @NotNull String dchPlaybackState) {
        // A missing seek position or buffer percentage is stored as -1 and a missing controller
        // state as UNKNOWN, so all four keys are always written.
        errorValues.addNumber("vv_seek_pos", lastSeekPos != null ? lastSeekPos : -1);
        errorValues.addNumber("vv_buffer_percent", lastBufferedPos != null ? lastBufferedPos : -1);
        String sb = (mediaControllerState != null) ? mediaControllerState : "UNKNOWN";
        errorValues.addString("vv_current_state", sb);
        errorValues.addString("vv_target_state", dchPlaybackState);
    }

    private void addAudioCodecValues(@NotNull ErrorValues errorValues, @Nullable AudioQuality selectedAudioQuality) {
        // Records the chosen quality's setting id, or null when none is selected, then one key
        // group per decoder returned by detectAudioDecoders.
        addTagAndProperty(errorValues, "stream_audio_quality_selected", selectedAudioQuality != null ? selectedAudioQuality.getSettingId() : null);
        int prefixIndex = 0;
        for (Object element : AudioQualitySupport.INSTANCE.detectAudioDecoders(selectedAudioQuality)) {
            // Post-increment gives indexes 0, 1, 2 and so on, so the second decoder's keys start
            // with device_audio_codec_1_. The negative check throws once the counter wraps past
            // Integer.MAX_VALUE.
            int index = prefixIndex++;
            if (index < 0 ) {
                CollectionsKt.throwIndexOverflow() ;
            }
            // Each element is cast to MediaCodecInfo, so an element of any other type fails here
            // with ClassCastException.
            MediaCodecInfo codecInfo2 = (MediaCodecInfo) element;
            INSTANCE.addMediaCodecValues(errorValues, "device_audio_codec_" + index, codecInfo2);
        }
    }

    /**
     * Writes nine keys under the prefix; prefix exo_codec, for example, gives exo_codec_name. The
     * name and mime types also become tags, while the boolean flags are map entries only.
     */
    private void addMediaCodecValues(@NotNull ErrorValues errorValues, @NotNull String prefix, @NotNull MediaCodecInfo codecInfo) {
        addTagAndProperty(errorValues, prefix + "_name", codecInfo.name);
        errorValues.addBoolean(prefix + "_vendor", codecInfo.vendor);
        addTagAndProperty(errorValues, prefix + "_mime_type", codecInfo.mimeType);
        addTagAndProperty(errorValues, prefix + "_codec_mime_type", codecInfo.codecMimeType);
        errorValues.addBoolean(prefix + "_adaptive", codecInfo.adaptive);
        errorValues.addBoolean(prefix + "_secure", codecInfo.secure);
        errorValues.addBoolean(prefix + "_tunneling", codecInfo.tunneling);
        errorValues.addBoolean(prefix + "_hardware_accelerated", codecInfo.hardwareAccelerated);
        errorValues.addBoolean(prefix + "_software_only", codecInfo.softwareOnly);
    }

    /**
     * Each overload sets the value both as a tracker tag and as a typed map entry under the same
     * key.
     */
    private void addTagAndProperty(@NotNull ErrorValues errorValues, @NotNull String key, @Nullable Number value) {
        ErrorTracker.addTag(key, value);
        errorValues.addNumber(key, value);
    }

    private void addTagAndProperty(@NotNull ErrorValues errorValues, @NotNull String key, @Nullable Boolean value) {
        ErrorTracker.addTag(key, value);
        errorValues.addBoolean(key, value);
    }

    private void addTagAndProperty(@NotNull ErrorValues errorValues, @NotNull String key, @Nullable String value) {
        ErrorTracker.addTag(key, value);
        errorValues.addString(key, value);
    }
}
