/*
 * Every test signs a new account in against one stub server shared by the class and starts a
 * concert with playConcert. It then drives the app's views and reads playback from
 * DchMediaSessionService.player, which is reached statically rather than through an activity.
 * playConcert must run first, and playSecondWork expects the full-screen player to be on screen
 * already. The quality test installs fake decoders and an unmetered Wi-Fi network before playback,
 * then reads the chosen track back as a MIME type.
 */
package com.dalladex.video

import android.content.Context
import android.media.MediaCodecInfo.CodecProfileLevel
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.media.MediaFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.media3.common.C
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import com.dalladex.cast.ChromeCastManager
import com.dalladex.R
import com.dalladex.dashboard.DashboardSectionFragment
import com.dalladex.dashboard.MainActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.PlayRun.openFromConcerts
import com.dalladex.video.PlayRun.pass
import com.dalladex.video.PlayRun.tapPlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What a subscriber does around the full-screen player once a concert plays: leaves it for the mini player (which
 * shows the work, pauses and resumes it, and opens the full screen again), picks another work in the works dialog, and
 * another audio quality in the player's modal; the Cast button with no Play services on the device.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    private fun playConcert(email: String): MainActivity {
        server.trustStubCertificate()
        // The password must match the one SignIn is given below.
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"$email\"}}")
        server.admin("{\"catalogue\": {}}")
        val main = AppRun.start()
        SignIn.fromAccountTab(main, email, "secret-pass1")
        tapPlay(openFromConcerts(main, "Mozart: Violin Concerto No. 5"))
        // The condition needs both the full-screen player and real playback; the == true
        // comparisons turn a missing fragment or a null player into false instead of an exception.
        pass { main.supportFragmentManager.findFragmentById(R.id.fullscreenPlayerFragment)?.isVisible == true && DchMediaSessionService.player?.isPlaying == true }
        return main
    }

    /**
     * A null anywhere in the chain makes the whole chain null, and toString then gives the text
     * null, so the endsWith checks fail instead of throwing.
     */
    private fun playingUri() = DchMediaSessionService.player?.currentMediaItem?.localConfiguration?.uri.toString()

    @Test
    fun miniPlayerAfterLeavingFullScreen() {
        val main = playConcert("mini@example.org")
        main.onBackPressedDispatcher.onBackPressed()

        val mini = main.miniPlayerFragment.requireView()
        pass { mini.isShown && main.supportFragmentManager.findFragmentById(R.id.fullscreenPlayerFragment) == null }
        assertEquals(listOf("Wolfgang Amadeus Mozart", "Violin Concerto No. 5 in A major, K. 219"), AppRun.texts(mini))
        val (strip, bar) = listOf(mini, main.findViewById(R.id.bottomNavigation)).map { AppRun.bounds(it) }
        // Touching edges pass: a strip from 1700 to 1850 over a bar from 1850 to 2000, in a
        // 2000-pixel window, meets every bound, while a one-pixel overlap fails.
        assertTrue("the mini player is a strip above the bottom navigation, both on screen: $strip $bar",
            0 <= strip.top && strip.top < strip.bottom && strip.bottom <= bar.top && bar.top < bar.bottom && bar.bottom <= main.window.decorView.height)
        AppRun.tap(main.findViewById(R.id.navigation_films))
        AppRun.shown(main, DashboardSectionFragment.FilmsSection::class.java)
        assertTrue(mini.isShown)
        // The same instance is used for both toggles below; !! fails the test at once if no player
        // exists.
        val player = DchMediaSessionService.player!!
        mini.findViewById<View>(R.id.miniplayerControlButton).performClick()
        pass { !player.isPlaying }
        // The same button that paused playback must now resume it.
        mini.findViewById<View>(R.id.miniplayerControlButton).performClick()
        pass { player.isPlaying }

        // A click on the strip itself reopens full screen, and the stream must still be the first
        // work's, not another item.
        mini.performClick()
        AppRun.shown(main, FullscreenPlayerFragment::class.java)
        assertTrue(playingUri().endsWith("media/work/5002-1/medium_one.wav"))
    }

    private fun playSecondWork(main: MainActivity) {
        val player = AppRun.shown(main, FullscreenPlayerFragment::class.java)
        player.requireView().findViewById<Toolbar>(R.id.playerToolbar).menu.performIdentifierAction(R.id.fullscreenPlayerOpenPlaylist, 0)
        val dialog = AppRun.shown(main, PlayerWorksDialog::class.java)
        val titles = listOf("Violin Concerto No. 5 in A major, K. 219", "Symphony No. 2 in D major, op. 73")
        pass { AppRun.texts(dialog.requireView()).containsAll(titles) }
        val (first, second) = titles.map { t -> AppRun.bounds(PlayRun.find(dialog.requireView()) { it is TextView && it.text.toString() == t }!!) }
        // Rows from 100 to 160 and from 160 to 220 pass; rows side by side, both starting at 100,
        // fail.
        assertTrue("the works are listed one below the other", second.top >= first.bottom)
        AppRun.click(dialog.requireView(), "Symphony No. 2 in D major, op. 73")
        // The URI alone tells the two works apart, and playback must also resume after the switch.
        pass { playingUri().endsWith("media/work/5002-2/medium_one.mp4") && DchMediaSessionService.player!!.isPlaying }
    }

    @Test
    fun worksDialogPlaysTheChosenWork() {
        playSecondWork(playConcert("works@example.org"))
    }

    /** The device's AAC and FLAC decoders: each frame (1024 or 4096 samples) decodes to as many silent 16-bit stereo samples. */
    private fun deviceDecoders() {
        for ((mime, samples) in listOf("audio/mp4a-latm" to 1024, "audio/flac" to 4096)) {
            val name = "c2.device.${mime.substringAfter('/')}.decoder"
            val aacLc = CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createAudioFormat(mime, 48000, 2))
                    .setProfileLevels(arrayOf(aacLc)).build()).build())
            ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output ->
                input.position(input.limit())
                // Four bytes a sample, two for each of two channels: an AAC frame yields 4,096
                // bytes and a FLAC frame 16,384, both within the 100,000-byte output buffer set by
                // CodecConfig.
                output.put(ByteArray(samples * 4))
            })
        }
        // ExoPlayer caches its decoder lookups, so the cache is cleared for the codecs just added
        // to be found.
        MediaCodecUtil.clearDecoderInfoCache()
    }

    /**
     * With no selected audio track the result is null, which matches no MIME type in the checks.
     */
    private fun playingAudioMime() = DchMediaSessionService.player!!.currentTracks.groups
        .firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }?.getTrackFormat(0)?.sampleMimeType

    @Test
    fun audioQualityModalSwitchesTheStream() {
        deviceDecoders()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        })
        // The decoder cache is static, so it is cleared on every exit, a failure included, to keep
        // these codecs out of later tests' lookups.
        try {
            val main = playConcert("quality@example.org")
            playSecondWork(main)
            // The second work starts as AAC; the modal's choice must then move it to FLAC.
            pass { playingAudioMime() == "audio/mp4a-latm" }
            val settings = AppRun.shown(main, FullscreenPlayerFragment::class.java).requireView().findViewById<View>(R.id.playerSettingsButton)
            pass { settings.isShown && settings.isEnabled }
            settings.performClick()

            val modal = AppRun.shown(main, PlayerAudioQualitySettingsModal::class.java).requireView()
            modal.findViewById<View>(R.id.audioQualityButtonUnmeteredHiRes).performClick()
            pass { playingAudioMime() == "audio/flac" }
            assertTrue(modal.findViewById<TextView>(R.id.playerAudioSettingsCurrentQuality).text
                .startsWith(main.getRailsString(R.string.DCH_audio_quality_settings_stereo_lossless)))
        } finally {
            MediaCodecUtil.clearDecoderInfoCache()
        }
    }

    @Test
    fun castButtonWithoutPlayServices() {
        val main = playConcert("cast@example.org")
        val button = AppRun.shown(main, FullscreenPlayerFragment::class.java).requireView().findViewById<MediaRouteButton>(R.id.playerCastButton)
        assertTrue(button.isShown && button.isEnabled)
        // No Play services: the Cast framework's module does not load, so there is no cast context, route selector or session.
        assertNull(ChromeCastManager.getCastContext())
        // The system's media router service, as a device runs it: Robolectric drops it between tests while the
        // library's global router from an earlier test still uses it.
        RuntimeEnvironment.getApplication().getSystemService(Context.MEDIA_ROUTER_SERVICE)
        AppRun.tap(button)
        // With no cast context, the tap still opens the router's chooser dialog, and that dialog
        // must be showing.
        pass { main.supportFragmentManager.fragments.any { it is MediaRouteChooserDialogFragment } && ShadowDialog.getLatestDialog().isShowing }
        assertFalse(ChromeCastManager.isConnected())
        assertTrue(DchMediaSessionService.player!!.isPlaying)
    }
}
