/*
 * Decides whether an item may be offered in 4K or in HLG HDR by combining the item's own limits,
 * the stream capability metadata for the client, and what this device can decode and show. 4K only
 * compares resolution strings, while HLG also probes the display and the HEVC decoders. The device
 * probe runs only after both metadata checks pass, because && short-circuits.
 */
package com.dalladex.video

import android.annotation.SuppressLint
import android.app.Activity
import android.media.MediaCodecInfo
import android.view.Display
import androidx.media3.common.Format
import com.dalladex.api.session.responses.ClientInfoResponse
import com.dalladex.base.ErrorTracker
import com.dalladex.util.AndroidUtils
import com.dalladex.util.Log
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

object VideoQualitySupport {

  private const val VIDEO_HDR_FORMAT_HLG = "hlg"
  private const val MIXED_DYNAMIC_RANGE_HLG = "mixed_sdr_hlg"

  private const val VIDEO_RESOLUTION_4K = "2160p"
  // minimum HEVC format a decoder has to support
  private const val VIDEO_HEVC_MIN_CODEC = "hvc1.2.4.L120.00"
  private const val VIDEO_HEVC_MIN_WIDTH = 1280
  private const val VIDEO_HEVC_MIN_HEIGHT = 720
  private const val VIDEO_HEVC_FRAME_RATE = 50f
  /**
   * Metadata dynamic ranges that count as HLG: pure HLG or a mixed SDR/HLG stream.
   */
  private val DYNAMIC_RANGE_HLG = setOf(VIDEO_HDR_FORMAT_HLG, MIXED_DYNAMIC_RANGE_HLG)

  private fun hdrString(capabilities: android.view.Display.HdrCapabilities): String {
    return "HdrCapabilities[supportedHdrTypes=" +
            java.util.Arrays.toString(
                capabilities.supportedHdrTypes) +
            ", maxLuminance=" +
            capabilities.desiredMaxLuminance +
            ", maxAverageLuminance=" +
            capabilities.desiredMaxAverageLuminance +
            ", minLuminance=" +
            capabilities.desiredMinLuminance +
            "]"
  }

  @SuppressLint("NewApi")
  fun detectHLGSupport(activity: Activity, verbose: Boolean = false): Boolean {
    try {
      // A null display or null capabilities leaves hdr null, so displaySupportsHLG becomes false
      // instead of throwing.
      val hdr = AndroidUtils.getDisplay(activity)?.hdrCapabilities
      if (verbose) {
        Log.d("Detected display HDR capabilities: ${hdr?.let { hdrString(it) } ?: "unknown"}")
      }
      val displaySupportsHLG =
          hdr?.supportedHdrTypes?.let { Display.HdrCapabilities.HDR_TYPE_HLG in it } ?: false
      // Arguments are mime type, secure=false and tunneling=false, so only non-secure decoders are
      // listed and tunneled playback is not required.
      val hevcCodecInfos = MediaCodecUtil.getDecoderInfos(
          "video/hevc", false, false)
      // Despite the name, this value comes only from isFormatSupported; tunneled playback support
      // is just logged.
      val hevcSupportsTunneling = if (hevcCodecInfos.isEmpty()) {
        if (verbose) {
          Log.d("NO HEVC CODEC found")
        }
        false
      }
      else {
        val requestedFormat = Format.Builder()
            .setSampleMimeType("video/hevc")
            .setCodecs(VIDEO_HEVC_MIN_CODEC)
            .setWidth(VIDEO_HEVC_MIN_WIDTH)
            .setHeight(VIDEO_HEVC_MIN_HEIGHT)
            .setFrameRate(VIDEO_HEVC_FRAME_RATE)
            .build()
        // map visits every decoder so verbose logging covers all of them; contains(true) makes one
        // supporting decoder enough.
        hevcCodecInfos.map { decoderInfo ->
          decoderInfo.isFormatSupported(requestedFormat).also {
            if (verbose) {
              Log.d(
                  "Got HEVC Codec: ${decoderInfo.name}, FORMAT SUPPORTED: $it, tunnelling: ${
                    decoderInfo.capabilities?.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback)
                  }")
              decoderInfo.getProfileLevels().forEach {
                Log.d("Detected HEVC profile level: ${it.profile}, ${it.level}")
              }
            }
          }
        }.contains(true)
      }
      return displaySupportsHLG && hevcSupportsTunneling
    } catch (e: Exception) {
      ErrorTracker.reportNonFatalException(Exception("Failed to detect HLG Video support", e))
      return false
    }
  }

  fun is4kAvailable(
      maxResolution: String,
      meta: ClientInfoResponse.StreamCapabilities.Meta?
  ): Boolean {
    // Both must equal "2160p" exactly; an item "2160p" with metadata "1080p", or null metadata,
    // gives false.
    val result = VIDEO_RESOLUTION_4K == maxResolution &&
            VIDEO_RESOLUTION_4K == meta?.maxResolution
    Log.d("4K available: $result (item maxRes=$maxResolution, capabilities: ${meta?.maxResolution}")
    return result
  }


  fun isHLGAvailable(
      activity: Activity,
      dynamicRanges: List<String>,
      meta: ClientInfoResponse.StreamCapabilities.Meta?
  ): Boolean {
    // The item must list plain "hlg", while the metadata may also be "mixed_sdr_hlg"; null
    // metadata fails the set check.
    return (VIDEO_HDR_FORMAT_HLG in dynamicRanges &&
            (meta?.dynamicRange in DYNAMIC_RANGE_HLG) &&
            detectHLGSupport(activity))
  }
}
