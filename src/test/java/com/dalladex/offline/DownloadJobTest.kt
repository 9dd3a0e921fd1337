/*
 * End-to-end Robolectric tests of offline downloads against a stub back end shared by the class.
 * Tests that queue a download sign in a subscriber and tap a work's download button; queued() then
 * finds the request in the shadow DownloadManager. The test does the system's part: it sets the
 * request's status and sizes, writes the destination file itself and sends DOWNLOAD_COMPLETE
 * through finish(). Other tests write download metadata into the "DCH_DOWNLOADS" preferences and
 * files under "concerts" before start to cover migration, restart and removal. Two tests check
 * that timing around removal and sign-in throws nothing on the main thread.
 */
package com.dalladex.offline

import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.dalladex.R
import com.dalladex.account.AccountNavType
import com.dalladex.account.AccountScreens.send
import com.dalladex.account.AccountSteps
import com.dalladex.account.LoginFragment
import com.dalladex.dashboard.MainActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import com.dalladex.video.DchMediaSessionService
import com.dalladex.video.FullscreenPlayerFragment
import com.dalladex.video.PlayRun
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * A subscriber downloads a concert's work from its detail screen. The test plays the system DownloadManager's part:
 * it fetches the queued stream URL into the file the app named and broadcasts DOWNLOAD_COMPLETE (or a failure).
 * Downloads stored by earlier versions are migrated when the app starts.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadJobTest {

    /**
     * One stub server for every test in the class, started around the whole class.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Highest download id that queued() has already returned. JUnit builds a new instance for each
     * test, so every test starts at -1 and any real id counts as new.
     */
    private var known = -1L

    /**
     * A getter, so each use fetches the shadow of the app's current DownloadManager.
     */
    private val downloads get() = shadowOf(AppRun.app.getSystemService(DownloadManager::class.java))

    /** Signs in a subscriber and taps the download button of the concert's first work; returns the queued download's id. */
    private fun queueDownload(email: String): Pair<MainActivity, Long> {
        // The app reaches the stub over https, so its certificate must be trusted before sign-in.
        server.trustStubCertificate()
        // Downloads go under getExternalFilesDir, so external storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Each caller passes its own email, so the accounts created on the shared stub do not
        // clash.
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"$email\"}}")
        server.admin("{\"catalogue\": {}}")
        val main = AppRun.start()
        SignIn.fromAccountTab(main, email, "secret-pass1")
        val detail = PlayRun.openFromConcerts(main, "Mozart: Violin Concerto No. 5").requireView()
        var button: View? = null
        // Polled until the button exists and is shown; the view is captured from inside the
        // lambda.
        PlayRun.pass { button = detail.findViewById<View>(R.id.videoItemDownloadWidget)?.findViewById(R.id.downloadActionButton); button?.isShown == true }
        button!!.performClick()
        // Waits for the request the click queued and marks it running.
        return main to queued()
    }

    /** The id of the download the app queued last, marked running as the system does once it takes it. */
    private fun queued(): Long {
        val manager = AppRun.app.getSystemService(DownloadManager::class.java)
        var id = -1L
        PlayRun.pass {
            // Takes the largest id in the table. Example: with ids 1 and 2 and known 1, id becomes
            // 2, which is greater than 1, so polling ends.
            manager.query(DownloadManager.Query()).use { while (it.moveToNext()) id = maxOf(id, it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))) }
            id > known
        }
        // Remembered, so a later call waits for a newer request, such as the retry in
        // failedDownloadIsReportedAndRestarted.
        known = id
        // The shadow does not move a request forward by itself, so the test marks it running as
        // the system would.
        shadowOf(downloads.getRequest(id)).status = DownloadManager.STATUS_RUNNING
        return id
    }

    private fun finish(id: Long, status: Int) {
        // The status is set before the broadcast, so the receiver reads the final state when it
        // queries the request.
        shadowOf(downloads.getRequest(id)).status = status
        // setPackage limits the broadcast to the app's own receivers.
        AppRun.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(AppRun.app.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }

    /** A finished download of the concert's first work as an earlier run of the app left it on the device. */
    private fun storedDownload() {
        // Files go under getExternalFilesDir(null)/concerts, the folder the app uses for
        // downloads.
        val dir = File(AppRun.app.getExternalFilesDir(null), "concerts").apply { mkdirs() }
        File(dir, "5002-1.bin").writeText("video")
        // fileSize 5 matches the five bytes of "video". statusId 2 and renamed true mark the
        // download as finished and already under its final name.
        AppRun.app.getSharedPreferences("DCH_DOWNLOADS", 0).edit().putString("offline_items", "{\"5002-1\": {\"version\": 2, " +
            "\"itemId\": \"5002-1\", \"itemType\": \"Work\", \"parentId\": \"5002\", \"fileName\": \"5002-1.bin\", " +
            "\"durationSeconds\": 1800, \"isHd\": false, \"fileSize\": 5, \"statusId\": 2, \"renamed\": true, \"missingFile\": false}}").commit()
    }

    @Test
    fun concertWorkIsDownloadedListedPlayedFromTheEncryptedFileAndDeleted() {
        val (main, id) = queueDownload("offline@example.org")
        // Shadow of the request queued above; its URI and destination stand in for what the system
        // would use.
        val request = shadowOf(downloads.getRequest(id))
        // The offline stream: the progressive file of the work, as the stub serves downloads.
        assertEquals(server.baseUrl().replace("http:", "https:") + "media/work/5002-1/medium_one.wav", request.uri.toString())
        // The test fetches the stream itself and writes the bytes where the app asked.
        val media = URL(request.uri.toString()).readBytes()
        File(request.destination.path!!).writeBytes(media)
        // Total and downloaded sizes are equal, as for a complete download.
        request.totalSize = media.size.toLong()
        request.bytesSoFar = media.size.toLong()
        finish(id, DownloadManager.STATUS_SUCCESSFUL)

        // The completion receiver encrypts the file in place and gives it its final name.
        val stored = File(File(request.destination.path!!).parentFile, "5002-1.bin")
        // The receiver works off the test thread's call, so the test polls until the final file
        // appears.
        waitFor { stored.exists() }
        // copyOf(100) pads with zero bytes if the file is shorter, so both sides are compared at
        // 100 bytes.
        val head = stored.readBytes().copyOf(100)
        // The stored head must equal the reversed first 100 bytes of the fetched media.
        assertArrayEquals(media.copyOf(100).reversedArray(), head)
        // The destination file the download was written to must be gone once the final file
        // exists.
        assertFalse(File(request.destination.path!!).exists())

        main.findViewById<View>(R.id.navigation_account).performClick()
        AccountSteps.openEntry(main, AccountNavType.OfflineContent)
        val list = AppRun.shown(main, OfflineContentFragment::class.java).requireView()
        AppRun.click(list, "Violin Concerto No. 5 in A major, K. 219")

        AppRun.shown(main, FullscreenPlayerFragment::class.java)
        // The player must load the stored file and not a network stream.
        PlayRun.pass { DchMediaSessionService.player?.currentMediaItem?.localConfiguration?.uri?.path == stored.path }
        val player = DchMediaSessionService.player!!
        // 1800_000 ms is the 1800 seconds of the work.
        PlayRun.pass { player.isPlaying && player.duration == 1800_000L } // the WAV header reads right only decrypted

        // Back from the player to the downloads screen.
        main.onBackPressedDispatcher.onBackPressed()
        val downloadsScreen = AppRun.shown(main, OfflineContentFragment::class.java).requireView()
        val row = downloadsScreen.findViewById<View>(R.id.videoItemDownloadWidget)
        val emptyPage = downloadsScreen.findViewById<View>(R.id.offlineContentEmptyText)
        // Waits until the row is shown and the empty page is hidden before removing.
        waitFor { row.isShown && !emptyPage.isShown }
        row.findViewById<View>(R.id.downloadActionButton).performClick()
        // The delete button opens a confirmation dialog; the removal happens only after the
        // confirm button.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.dialogConfirmButton)!!.performClick()
        // After the confirm, the file is gone, the empty page is shown and the row is hidden.
        PlayRun.pass { !stored.exists() && emptyPage.isShown && !row.isShown }
    }

    @Test
    fun failedDownloadIsReportedAndRestarted() {
        val (main, id) = queueDownload("retry@example.org")
        // Kept to check that the retry asks for the same stream.
        val stream = shadowOf(downloads.getRequest(id)).uri
        // A failed broadcast; no file is written.
        finish(id, DownloadManager.STATUS_FAILED)

        var dialog: AlertDialog? = null
        // The safe cast yields null for other dialog types, so polling goes on until an
        // AlertDialog is showing.
        waitFor { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        assertTrue(AppRun.texts(dialog!!.window!!.decorView).any { "Violin Concerto No. 5" in it })
        // The retry button is found by its text.
        AppRun.click(dialog!!.window!!.decorView, main.getRailsString(R.string.DCH_button_retry))
        // The retry must queue a new request with an id greater than the failed one.
        val again = queued()
        assertEquals(stream, shadowOf(downloads.getRequest(again)).uri)
    }

    @Test
    fun downloadsStoredByEarlierVersionsAreMigratedAtStart() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        server.admin("{\"catalogue\": {}}")
        val dir = File(AppRun.app.getExternalFilesDir(null), "concerts").apply { mkdirs() }
        // "lost.mp4" has no metadata entry; the other two files match the entries written below.
        listOf("5002-1.mp4", "5002-2.download", "lost.mp4").forEach { File(dir, it).writeText("video") }
        // As the app's earlier versions left them: a v0 meta, and a finished v2 download still under its download name.
        fun meta(version: Int, id: String, file: String, status: Int) = "\"$id\": {\"version\": $version, \"itemId\": \"$id\", " +
            "\"itemType\": \"Work\", \"parentId\": \"5002\", \"fileName\": \"$file\", \"durationSeconds\": 1800, \"isHd\": false, " +
            "\"fileSize\": 5, \"statusId\": $status, \"renamed\": false, \"missingFile\": false, \"downloadId\": 7, \"retryCount\": 1}"
        // Entry 5002-1 is version 0 with status 1 and an .mp4 file; entry 5002-2 is version 2 with
        // status 2 and a .download file not yet renamed.
        AppRun.app.getSharedPreferences("DCH_DOWNLOADS", 0).edit()
            .putString("offline_items", "{${meta(0, "5002-1", "5002-1.mp4", 1)}, ${meta(2, "5002-2", "5002-2.download", 2)}}").commit()

        val main = AppRun.start() // its catalogue update job runs the offline store's migration
        // After migration the finished v2 download has its final .bin name, and the file with no
        // entry is deleted.
        waitFor { File(dir, "5002-2.bin").exists() && !File(dir, "lost.mp4").exists() }
        // The v0 entry's file stays under its old name.
        assertTrue(File(dir, "5002-1.mp4").exists())
        main.findViewById<View>(R.id.navigation_account).performClick()
        AccountSteps.openEntry(main, AccountNavType.OfflineContent)
        val list = AppRun.shown(main, OfflineContentFragment::class.java).requireView()
        // Both migrated entries are listed, whatever their file names.
        waitFor { AppRun.scrolledTexts(list).containsAll(listOf("Violin Concerto No. 5 in A major, K. 219", "Symphony No. 2 in D major, op. 73")) }
    }

    @Test
    fun missingDownloadsAreRestartedPastOneOfAnUnknownType() {
        server.trustStubCertificate()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        server.admin("{\"create_account\": {\"email\": \"missing@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"missing@example.org\"}}")
        server.admin("{\"catalogue\": {}}")
        // The first start only signs in; the metadata below is written after it.
        SignIn.fromAccountTab(AppRun.start(), "missing@example.org", "secret-pass1")
        // No file is written for either entry, so both are missing at the next start.
        fun meta(id: String, type: String) = "\"$id\": {\"version\": 2, \"itemId\": \"$id\", \"itemType\": \"$type\", \"parentId\": \"5002\", " +
            "\"fileName\": \"$id.bin\", \"durationSeconds\": 1800, \"isHd\": false, \"fileSize\": 5, \"statusId\": 2, \"renamed\": true}"
        // Both files are gone; the first download was stored under a type name this version no longer has.
        AppRun.app.getSharedPreferences("DCH_DOWNLOADS", 0).edit()
            .putString("offline_items", "{${meta("5001", "Concert")}, ${meta("5002-2", "Work")}}").commit()

        // A second start of the app in the same test.
        AppRun.start() // the next start finds the files missing
        var dialog: AlertDialog? = null
        waitFor { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        // Confirming the dialog's prompt about the missing files restarts the downloads.
        dialog!!.findViewById<View>(R.id.dialogConfirmButton)!!.performClick()
        // The only request checked is for 5002-2, which is listed after the "Concert" entry whose
        // type this version no longer has.
        assertEquals(server.baseUrl().replace("http:", "https:") + "media/work/5002-2/medium_one.mp4", shadowOf(downloads.getRequest(queued())).uri.toString())
    }

    @Test
    fun progressOfADownloadOverTwoGigabytesFillsTheBarInProportion() {
        val (main, id) = queueDownload("large@example.org")
        // 3L shl 30 = 3,221,225,472 bytes; 3L shl 29 = 1,610,612,736 bytes, half of it. Both
        // exceed Int.MAX_VALUE (2,147,483,647).
        shadowOf(downloads.getRequest(id)).apply { totalSize = 3L shl 30; bytesSoFar = 3L shl 29 } // half of 3 GB
        val bar = PlayRun.detail(main).requireView().findViewById<View>(R.id.videoItemDownloadWidget).findViewById<ProgressBar>(R.id.downloadProgressBar)
        // The bar must be determinate with a positive max, and progress must be exactly half of
        // max.
        PlayRun.pass { !bar.isIndeterminate && bar.max > 0 && bar.progress * 2 == bar.max }
    }

    @Test
    fun leavingTheScreenRightAfterRemovingTheLastDownloadKeepsTheAppRunning() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        server.admin("{\"catalogue\": {}}")
        storedDownload()
        val main = AppRun.start()
        main.findViewById<View>(R.id.navigation_account).performClick()
        AccountSteps.openEntry(main, AccountNavType.OfflineContent)
        val screen = AppRun.shown(main, OfflineContentFragment::class.java)
        val row = screen.requireView().findViewById<View>(R.id.videoItemDownloadWidget)
        waitFor { row.isShown }
        // The choreographer is paused so animations advance only with the looper's clock.
        ShadowChoreographer.setPaused(true) // animations take their time on the clock, as on a device
        try {
            row.findViewById<View>(R.id.downloadActionButton).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.dialogConfirmButton)!!.performClick()
            // Only the fade has finished here; the delayed work for the empty page has not run
            // yet.
            PlayRun.pass { !row.isShown } // the row fades out; the empty page is due 400 ms later

            main.findViewById<View>(R.id.navigation_concerts).performClick()
            // Polled until the downloads screen has lost its view.
            PlayRun.pass { screen.view == null }
            // Advancing one second runs the work due 400 ms after the fade on a screen with no
            // view; the test passes if nothing throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            // Restored in finally so a failure here does not leave later tests paused.
            ShadowChoreographer.setPaused(false)
        }
    }

    @Test
    fun signingInFromADownloadTappedWhileSignedOutKeepsTheAppRunning() {
        server.trustStubCertificate()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        server.admin("{\"create_account\": {\"email\": \"later@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"later@example.org\"}}")
        server.admin("{\"catalogue\": {}}")
        storedDownload()
        val main = AppRun.start()
        main.findViewById<View>(R.id.navigation_account).performClick()
        AccountSteps.openEntry(main, AccountNavType.OfflineContent)
        // Tapping a download while signed out opens registration instead of playback.
        AppRun.click(AppRun.shown(main, OfflineContentFragment::class.java).requireView(), "Violin Concerto No. 5 in A major, K. 219")

        // The registration screen takes the downloads screen's place; the user has an account and logs in.
        PlayRun.pass { main.supportFragmentManager.fragments.none { it is OfflineContentFragment && it.view != null } }
        // The registration screen is Compose, so the button is found through ComposeScreen.
        ComposeScreen.click(main.window.decorView, "Log in")
        // What the main thread does not catch ends the app on a device.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Collects uncaught exceptions instead of letting them end the test run.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            AppRun.shown(main, LoginFragment::class.java).send("later@example.org", "secret-pass1")
            // Done once the login fragment has left the fragment manager.
            PlayRun.pass { main.supportFragmentManager.fragments.none { it is LoginFragment } }
        } finally {
            // The previous handler comes back even if sign-in fails.
            thread.uncaughtExceptionHandler = handler
        }
        // An empty list means no exception reached the main thread during sign-in.
        assertEquals(listOf<Throwable>(), crashes)
    }
}
