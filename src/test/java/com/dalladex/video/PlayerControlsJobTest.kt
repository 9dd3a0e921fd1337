package com.dalladex.video

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dalladex.R
import com.dalladex.dashboard.MainActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.PlayRun.openFromConcerts
import com.dalladex.video.PlayRun.pass
import com.dalladex.video.PlayRun.tapPlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What a subscriber does around the full-screen player once a concert plays: leaves it for the mini player (which
 * shows the work, pauses and resumes it, and opens the full screen again), and picks another work in the works dialog.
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
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"$email\"}}")
        server.admin("{\"catalogue\": {}}")
        val main = AppRun.start()
        SignIn.fromAccountTab(main, email, "secret-pass1")
        tapPlay(openFromConcerts(main, "Mozart: Violin Concerto No. 5"))
        AppRun.shown(main, FullscreenPlayerFragment::class.java)
        pass { DchMediaSessionService.player?.isPlaying == true }
        return main
    }

    private fun playingUri() = DchMediaSessionService.player?.currentMediaItem?.localConfiguration?.uri.toString()

    @Test
    fun miniPlayerAfterLeavingFullScreen() {
        val main = playConcert("mini@example.org")
        main.onBackPressedDispatcher.onBackPressed()

        val mini = main.miniPlayerFragment.requireView()
        pass { mini.isShown && main.supportFragmentManager.findFragmentById(R.id.fullscreenPlayerFragment) == null }
        assertEquals(listOf("Wolfgang Amadeus Mozart", "Violin Concerto No. 5 in A major, K. 219"), AppRun.texts(mini))
        val player = DchMediaSessionService.player!!
        mini.findViewById<View>(R.id.miniplayerControlButton).performClick()
        pass { !player.isPlaying }
        mini.findViewById<View>(R.id.miniplayerControlButton).performClick()
        pass { player.isPlaying }

        mini.performClick()
        AppRun.shown(main, FullscreenPlayerFragment::class.java)
        assertTrue(playingUri().endsWith("media/work/5002-1/medium_one.wav"))
    }

    @Test
    fun worksDialogPlaysTheChosenWork() {
        val main = playConcert("works@example.org")
        val player = AppRun.shown(main, FullscreenPlayerFragment::class.java)
        player.requireView().findViewById<Toolbar>(R.id.playerToolbar).menu.performIdentifierAction(R.id.fullscreenPlayerOpenPlaylist, 0)

        val dialog = AppRun.shown(main, PlayerWorksDialog::class.java)
        pass { AppRun.texts(dialog.requireView()).containsAll(listOf("Violin Concerto No. 5 in A major, K. 219", "Symphony No. 2 in D major, op. 73")) }
        AppRun.click(dialog.requireView(), "Symphony No. 2 in D major, op. 73")
        pass { playingUri().endsWith("media/work/5002-2/medium_one.wav") && DchMediaSessionService.player!!.isPlaying }
    }
}
