/*
 * Writes two metas as a JSON map under offline_items in a test preferences file and puts a file
 * for the finished one into DownloadDirectory. It then builds an OfflineItemStore over those
 * preferences and calls init. Afterwards it reads each meta back by id and checks the files on
 * disk.
 */
package com.dalladex.offline

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Stored downloads are migrated when the store starts: v0 metas become v1, finished v2 files get their final name. */
@RunWith(RobolectricTestRunner::class)
class OfflineItemStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a Film meta that varies only in version, id, file name and status; every other field
     * is a fixed value.
     */
    private fun meta(version: Int, id: String, fileName: String, status: OfflineItemMeta.Status) =
        OfflineItemMeta(version, id, "Film", null, null, fileName, 60, false, 5, status.id, false, false, 7L, 1)

    @Test
    fun storedMetasAreMigratedOnStart() = runBlocking {
        val preferences = context.getSharedPreferences("offline-store-test", 0)
        val gson = Gson()
        // Two metas keyed by id: a v0 one still in progress, and a v2 one that is finished but
        // still under its .mp4 name.
        val stored = linkedMapOf("old" to meta(0, "old", "old.mp4", OfflineItemMeta.Status.Progress),
            "done" to meta(2, "done", "done.mp4", OfflineItemMeta.Status.Offline))
        preferences.edit().putString("offline_items", gson.toJson(stored)).commit()
        val dir = DownloadDirectory.get(context)!!
        // Only the finished meta gets a file on disk; the in-progress one has none.
        File(dir, "done.mp4").writeText("video")

        val store = OfflineItemStore(preferences, gson, FileDownloader(context, null))
        store.init(context)

        val old = store.getById("old")!!
        assertEquals(1, old.version)
        // Worked case: the meta stored at version 0 with status Progress comes back at version 1
        // with status Offline.
        assertEquals(OfflineItemMeta.Status.Offline, old.status)
        val done = store.getById("done")!!
        assertEquals("done.bin", done.fileName)
        assertTrue(done.renamed)
        assertTrue(File(dir, "done.bin").exists())
        assertFalse(File(dir, "done.mp4").exists())
    }
}
