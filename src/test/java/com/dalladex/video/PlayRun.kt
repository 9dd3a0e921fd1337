/*
 * Helpers that act as the user on a running MainActivity. They open a tab, find a card by its
 * exact text, tap its nearest clickable ancestor, wait for the detail screen and its play button,
 * and wait for the media session's player. Every wait goes through passFor, which advances the
 * main looper by 20 ms a step, sleeps 20 ms of real time, and asserts the condition once more when
 * time runs out. logs reads the server's state JSON for one kind of playback log.
 */
package com.dalladex.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalladex.R
import com.dalladex.dashboard.MainActivity
import com.dalladex.details.DetailFragment
import com.dalladex.testing.AppRun.shown
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the playback, offline and gate tests do as the user, on top of AppRun. */
object PlayRun {

    /**
     * Like AppRun.waitFor, but the device's clock runs while waiting (20 ms a step, up to ~30 s): the player, the
     * media session and the app's polling loops post delayed work that a paused looper never reaches otherwise.
     */
    fun pass(condition: () -> Boolean) = passFor(30, condition)

    /** Opens the Concerts tab and taps the card with [title]; returns its detail screen once presented. */
    fun openFromConcerts(main: MainActivity, title: String): DetailFragment {
        main.findViewById<View>(R.id.navigation_concerts).performClick()
        var card: View? = null
        // Only a shown TextView whose whole text equals title counts, so partial matches and
        // Compose texts are not found here.
        pass { card = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == title }; card != null }
        var clickable = card
        // The parents are climbed to the first view with a click listener; if there is none,
        // clickable is null and the !! fails the test.
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        clickable!!.performClick()
        return detail(main)
    }

    fun detail(main: MainActivity): DetailFragment {
        var detail: DetailFragment? = null
        pass {
            // The last visible DetailFragment in the manager's list is taken, so after a second
            // item is opened the newer screen is returned.
            detail = main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().lastOrNull { it.isVisible }
            // isShown needs the content wrapper and all its ancestors visible, which means the
            // item is on screen and not just the fragment attached.
            detail?.view?.findViewById<View>(R.id.detailsContentWrapper)?.isShown == true
        }
        return detail!!
    }

    /** Taps the detail screen's play button once the item is presented on it (it takes taps again a second after one). */
    fun tapPlay(detail: DetailFragment) {
        val button = detail.requireView().findViewById<View>(R.id.detailsPlayItemButton)
        // The tap is made only once the button is shown, enabled and wired at the same time.
        pass { button.isShown && button.isEnabled && button.hasOnClickListeners() }
        button.performClick()
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        // The search is depth first with parents before children, and the first match in child
        // order wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * Opens the bottom navigation's [tab] and taps the card with [title] (a view's or a Compose element's); returns its
     * detail screen once presented.
     */
    fun openFrom(main: MainActivity, tab: Int, title: String): DetailFragment {
        main.findViewById<View>(tab).performClick()
        var card: View? = null
        // The wait also ends when the title is among AppRun.screen's texts, which covers Compose
        // cards that have no TextView.
        pass { card = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == title }; card != null || title in com.dalladex.testing.AppRun.screen(main) }
        var clickable = card
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        // A null clickable covers both no matching TextView and a match with no wired ancestor;
        // either way the tap goes to ComposeScreen by the title.
        if (clickable == null) com.dalladex.testing.ComposeScreen.click(main.window.decorView, title) else clickable!!.performClick()
        return detail(main)
    }

    /** Waits until the media session's player plays the stream whose URL starts with [url]; returns the player. */
    fun playing(url: String): androidx.media3.exoplayer.ExoPlayer {
        // A missing item's uri turns into the string "null" and never matches; == true also covers
        // a null player.
        pass { DchMediaSessionService.player?.run { isPlaying && currentMediaItem?.localConfiguration?.uri.toString().startsWith(url) } == true }
        return DchMediaSessionService.player!!
    }

    /** Like [pass], for up to about [seconds] s: for the app's own minute-long intervals (the duration log's). */
    fun passFor(seconds: Int, condition: () -> Boolean) {
        // Each step is 20 ms of looper time, so 30 seconds gives 1500 steps.
        for (i in 0 until seconds * 50) {
            // idleFor moves the paused main looper's clock forward and runs every task that falls
            // due within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // The real sleep gives work on other threads, such as network calls and the player,
            // time to progress, which the looper clock alone does not give.
            Thread.sleep(20)
        }
        // A final check after the last step turns a timeout into an assertion failure.
        assertTrue(condition())
    }

    /** The position logs the stub back end received, oldest first. */
    fun positionLogs(server: com.dalladex.testing.StubServer) = logs(server, "position")

    /** The duration logs (the player's heartbeat each minute of playback) the stub back end received, oldest first. */
    fun durationLogs(server: com.dalladex.testing.StubServer) = logs(server, "duration")

    private fun logs(server: com.dalladex.testing.StubServer, kind: String): List<org.json.JSONObject> {
        // The state JSON must hold a logs object with one array per kind; entries keep the
        // server's order.
        val logs = org.json.JSONObject(server.state()).getJSONObject("logs").getJSONArray(kind)
        return (0 until logs.length()).map { logs.getJSONObject(it) }
    }
}
