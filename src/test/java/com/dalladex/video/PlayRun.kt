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
    fun pass(condition: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Opens the Concerts tab and taps the card with [title]; returns its detail screen once presented. */
    fun openFromConcerts(main: MainActivity, title: String): DetailFragment {
        main.findViewById<View>(R.id.navigation_concerts).performClick()
        var card: View? = null
        pass { card = find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == title }; card != null }
        var clickable = card
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        clickable!!.performClick()
        return detail(main)
    }

    fun detail(main: MainActivity): DetailFragment {
        var detail: DetailFragment? = null
        pass {
            detail = main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().lastOrNull { it.isVisible }
            detail?.view?.findViewById<View>(R.id.detailsContentWrapper)?.isShown == true
        }
        return detail!!
    }

    /** Taps the detail screen's play button (it takes taps again a second after one). */
    fun tapPlay(detail: DetailFragment) {
        val button = detail.requireView().findViewById<View>(R.id.detailsPlayItemButton)
        pass { button.isShown && button.isEnabled }
        button.performClick()
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
