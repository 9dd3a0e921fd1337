/*
 * Robolectric test of favourites sent to the stub back end by the app's retry job, which the test
 * runs by hand through AccountSteps.runPendingJob. A favourite added on a detail screen reaches
 * the server after the job runs, and removing it from Account -> Favorites clears it there too.
 * Finally another item is favoured while the server is down. The job is stopped the way the system
 * would stop it, and a later run sends the item.
 */
package com.dalladex.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.R
import com.dalladex.dashboard.MainActivity
import com.dalladex.details.DetailFragment
import com.dalladex.session.ApiCallRetryJobService
import com.dalladex.testing.AppRun
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourites added on detail screens, listed on Account -> Favorites and removed there; one added while the back end is
 * down: queued, and sent when the retry job runs again.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Reads the account's favourites from the server as sorted strings, so comparisons ignore
     * order; the !! throws if the account does not exist.
     */
    private fun favourites() = AccountSteps.account(server, "fav@example.org")!!.getJSONArray("favourites").let { a -> (0 until a.length()).map { a.getString(it) }.sorted() }

    private fun favouriteOnDetail(main: MainActivity) {
        val action = shown(main, DetailFragment::class.java).requireView().findViewById<View>(R.id.detailsFavoriteAction)
        waitFor { action.isShown && action.hasOnClickListeners() } // once the item is loaded
        action.performClick()
    }

    /**
     * Each call builds a new instance of the favourite job's service and starts it; it fails when
     * no such job is pending.
     */
    private fun retryJob() = AccountSteps.runPendingJob(ApiCallRetryJobService.JobType.Favorite.jobId)

    @Test
    fun favouritesAreSentByTheRetryJob() {
        val main = AccountSteps.signedIn(server, "fav@example.org", "secret-pass1")
        main.findViewById<View>(R.id.navigation_interviews).performClick()
        AppRun.click(main.window.decorView, "Mira Sato on Mozart")
        favouriteOnDetail(main)
        retryJob()
        waitFor { favourites() == listOf("7001") }

        // Account -> Favorites lists it; the row's favourite button takes it off the list and off the back end.
        AccountScreens.accountTab(main)
        AccountSteps.openEntry(main, AccountNavType.Favorites)
        val list = shown(main, FavoritesFragment::class.java).requireView()
        waitFor { "Mira Sato on Mozart" in AppRun.texts(list) }
        list.findViewById<View>(R.id.detailsWorkFavoriteButton).performClick()
        waitFor { list.findViewById<View>(R.id.favoritesEmptyText).isShown }
        retryJob()
        waitFor { favourites().isEmpty() }

        // Another, favoured while the back end is unreachable: queued, and sent when the job runs again.
        server.admin("{\"down\": true}")
        main.findViewById<View>(R.id.navigation_interviews).performClick()
        fun mira() = AccountSteps.views(main.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Mira Sato on Mozart" }
        waitFor { mira() != null }
        val interviews = mira()!!
        (generateSequence(interviews) { it.parent as? View }.first { it is RecyclerView } as RecyclerView).scrollToPosition(1) // the user swipes the row
        AppRun.click(main.window.decorView, "Ada Brenner on Brahms")
        favouriteOnDetail(main)
        // Asks the server how many requests it left unanswered while down; the count rising shows
        // the job tried to send the favourite.
        val unanswered = { org.json.JSONObject(server.admin("{\"unanswered\": 0}")).getInt("unanswered") }
        val before = unanswered()
        val (job, params) = retryJob()
        waitFor { unanswered() > before }
        job.onStopJob(params) // the system ends the job, which stays scheduled
        server.admin("{\"down\": false}")
        // The stopped run delivered nothing, so the back end still holds no favourites until the
        // job runs again.
        assertEquals(emptyList<String>(), favourites())
        retryJob()
        waitFor { favourites() == listOf("7002") }

    }
}
