/*
 * Picks and manages the folder on app-specific external storage that holds offline downloads, and
 * estimates whether more downloads fit. get() alone chooses a storage root, creates the
 * subdirectory in it and returns that subdirectory; every other method calls it afresh, so the
 * choice is recomputed on each call, not cached. Space checks take the free bytes of that folder
 * and subtract the remaining size of queued downloads, estimated from durations and fixed bitrates
 * where the real total is unknown. With verbose set, the selection also feeds logs, breadcrumbs,
 * tags and non-fatal reports to ErrorTracker.
 */
package com.dalladex.offline

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import androidx.core.content.ContextCompat
import com.dalladex.R
import com.dalladex.base.ErrorTracker
import com.dalladex.session.DCHLogging
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Strings
import java.io.File
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Helper class to manage the directory for offline downloads
 */
object DownloadDirectory {

    /**
     * Name of the subdirectory created under the chosen root; get() also checks whether it holds
     * files to decide which root to keep.
     */
    private const val OFFLINE_SUB_DIR = "concerts"

    /**
     * Returns the absolute file path for a file
     */
    internal suspend fun getFilePath(context: Context, fileName: String): String? {
        // The path is built whether or not the file exists; the result is null only when no usable
        // storage directory is found.
        val dir = get(context)
        return dir?.let { File(it, fileName).absolutePath }
    }

    internal suspend fun offlineFileExists(context: Context, fileName: String): Boolean {
        val dir = get(context)
        // A missing download directory counts as the file being absent.
        return dir?.let { File(it, fileName).exists() } ?: false
    }

    // Deletes files in the download directory that have no meta
    internal suspend fun cleanupFilesWithoutMeta(context: Context, itemsMeta: List<OfflineItemMeta>, migrated: Boolean): Boolean {
        val metaFilenames = itemsMeta.map { it.fileName }
        val dir = get(context, verbose = true)
        // listFiles() returns null when the folder cannot be read, which, like an empty folder,
        // makes the result false.
        val files = dir?.listFiles()
        return if (dir != null && files != null && files.isNotEmpty()) {
            // Check whether file without meta exists
            files.map { file ->
                if (!metaFilenames.contains(file.name)) {
                    // Subdirectories are listed too, and delete() fails on one that is not empty;
                    // that outcome is only logged and reported. After each deletion a verbose
                    // get() call repeats the directory selection and its reports.
                    val deleteSuccessful = file.delete()
                    Log.d("DL Directory: Delete $deleteSuccessful, file ${file.name} without meta (failed download, legacy file or lost file): ${file.absolutePath}")
                    if (migrated) {
                        ErrorTracker.reportNonFatalErrorMessage("Migration: drop lost download ${file.name} at ${file.absolutePath}: $deleteSuccessful")
                    } else {
                        ErrorTracker.reportNonFatalErrorMessage("Deleted lost download ${file.name} at ${file.absolutePath}: $deleteSuccessful")
                    }
                    get(context, true)
                    // A file counts here even when delete() returned false, so the result means
                    // some file lacked meta, not that deletions worked. map is eager, so every
                    // file is visited before any() runs.
                    true
                } else {
                    false
                }
            }.any { it }
        } else {
            false
        }
    }

    private fun usableSpace(dir: File): Long {
        return dir.usableSpace
    }

    internal suspend fun get(context: Context, verbose: Boolean = false): File? {
        // One entry per external volume. Entries can be null when a volume is unavailable, so they
        // are dropped below together with non-directories and non-writable ones.
        val externalDirs = ContextCompat.getExternalFilesDirs(context, null)
        val dirs = externalDirs.mapNotNull { dir ->
            val isValid = dir != null && dir.isDirectory && dir.canWrite()
            if (verbose && !isValid) {
                Log.d("External directory not valid (isDir:${dir?.isDirectory}, w=${dir?.canWrite()}), ignore: " + dir)
            }
            if (isValid) dir else null
        }

        // Largest non-removable dir by total space
        val largestDir = dirs.sortedByDescending { it.totalSpace }.firstOrNull { dir ->
            try {
                // A volume whose removability cannot be determined is treated as non-removable and
                // stays a candidate; if all are removable, largestDir is null.
                !Environment.isExternalStorageRemovable(dir)
            } catch (e: Exception) {
                true
            }
        }

        // A dir that already contains downloads is kept in use
        val dirWithDownloads = dirs.firstOrNull { dir ->
            val subDir = File(dir, OFFLINE_SUB_DIR)
            // The first root in system order whose subdirectory already holds files is kept even
            // when it is smaller or removable, so existing downloads stay reachable.
            subDir.exists() && subDir.isDirectory && subDir.list()?.isNotEmpty() == true
        }

        // Example: a 64 GB internal root with an empty subdirectory and a 128 GB SD card holding
        // downloads give the SD card; with no downloads anywhere, the internal root wins because
        // the card is removable.
        val selectedDir = dirWithDownloads ?: largestDir

        val dir: File? = if (selectedDir != null) {
            File(selectedDir, OFFLINE_SUB_DIR)
        } else {
            null
        }
        // Create sub dir
        if (dir != null && !dir.exists()) {
            // Runs on every call, so a subdirectory removed between calls is created again.
            dir.mkdirs()
        }

        setErrorTrackerValues(context, verbose, externalDirs, selectedDir, dir)
        logDirs(verbose, dirs, externalDirs.toList(), selectedDir, dirWithDownloads, largestDir)
        logMultipleExternalDirs(verbose, dirs)

        return dir
    }

    private suspend fun getAllocatableStorage(context: Context, dir: File): Long? = try {
        withContext(Dispatchers.IO) {
            // getUuidForPath maps the folder to its volume; getAllocatableBytes may count space
            // the system could free by deleting cached files, so it can exceed usableSpace.
            val manager = ContextCompat.getSystemService(context, StorageManager::class.java)!!
            manager.getAllocatableBytes(manager.getUuidForPath(dir))
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine still stops; any other failure yields
        // null.
        if (e is CancellationException) {
            throw e
        }
        Log.e(e, "Failed to get allocatable storage", e)
        null
    }

    /**
     * Returns whether the free storage suffices for a download of the given duration.
     */
    suspend fun isSpaceAvailableForDownload(
        context: Context,
        isItemHD: Boolean,
        durationSeconds: Int,
        meta: List<OfflineItemMeta>,
        statuses: List<DownloadStatus>
    ): Boolean {
        val isTabletDevice = ScreenConfig.isTabletDevice(context)
        // Example: a 3600 s SD item on a phone needs 3600 × 256,000 = 921,600,000 bytes, and is
        // accepted only if free space minus pending bytes is strictly greater.
        return getFreeSpace(context) - bytesPendingEstimate(isTabletDevice, meta, statuses) >
                durationSeconds * bytesPerSecond(isItemHD, isTabletDevice)
    }

    private fun bytesPendingEstimate(
        isTabletDevice: Boolean,
        pendingDownloads: List<OfflineItemMeta>,
        statuses: List<DownloadStatus>
    ) = pendingDownloads.fold(0L) { size, meta ->
        // Remaining bytes per download, estimated from the duration if the total is unknown
        val status = statuses.find { it.id == meta.downloadId }

        // Example: a download whose status reports 500,000,000 total and 200,000,000 done adds
        // 300,000,000; one without a status, 1800 s HD on a tablet, adds 1800 × 467,200 =
        // 840,960,000. Statuses are matched by downloadId, and only a positive total replaces the
        // estimate.
        size +
                (
                        if (status != null && status.bytesTotal > 0) status.bytesTotal
                        else (meta.durationSeconds * bytesPerSecond(meta.isHd, isTabletDevice))
                        ) -
                (status?.bytesDownloaded ?: 0L)
    }

    /**
     * Returns a text telling how much content still fits into the free space.
     */
    suspend fun availableSpaceDuration(
        context: Context,
        logging: DCHLogging, isHD: Boolean, queue: List<OfflineItemMeta>, statuses: List<DownloadStatus>
    ): String {
        val isTabletDevice = ScreenConfig.isTabletDevice(context)
        // The division by 60 makes this whole minutes; a negative remainder is clamped to 0.
        // Example: 10,737,418,240 free bytes, nothing pending, SD on a phone: / 256,000 = 41,943
        // s, / 60 = 699.
        val availableSecondsOfContent = maxOf(
            (getFreeSpace(context) - bytesPendingEstimate(isTabletDevice, queue, statuses)) / bytesPerSecond(
                isHD,
                isTabletDevice
            ) / 60, 0L
        ).toInt()
        // Below 60 the minute plural is shown; otherwise whole hours, truncated, so 699 reads as
        // 11 hours.
        return if (availableSecondsOfContent < 60) {
            Strings.getRailsPluralsString(
                context,
                R.plurals.DCH_offline_content_available_space_minute,
                availableSecondsOfContent,
                logging,
                "time" to availableSecondsOfContent.toString()
            )
        } else {
            val hours = availableSecondsOfContent / 60
            Strings.getRailsPluralsString(
                context,
                R.plurals.DCH_offline_content_available_space_hour,
                hours,
                logging,
                "time" to hours.toString()
            )
        }
    }

    /**
     * Returns the free space in bytes at the download directory.
     */
    private suspend fun getFreeSpace(context: Context): Long {
        val offlineDir = get(context)
        // With no directory the free space is 0, so callers see no room.
        if (offlineDir == null) {
            ErrorTracker.reportNonFatalErrorMessage("DL Directory: No download directory found!")
            return 0L
        }

        val allocatableBytes = getAllocatableStorage(context, offlineDir)

        // Allocatable bytes are preferred; usableSpace is used when the StorageManager query
        // failed.
        val freeSpace = if (allocatableBytes == null) {
            usableSpace(offlineDir)
        } else {
            allocatableBytes
        }
        // Only logged next to the chosen value; it does not affect the result.
        val freeSpace2 = offlineDir.freeSpace
        Log.d("usable: ${displayBytes(freeSpace)}, free: ${displayBytes(freeSpace2)}")

        return freeSpace
    }

    /**
     * Converts kbit/s to bytes/s: 2000 × 1024 / 8 = 256,000 for SD, 320,000 for HD on a phone and
     * 467,200 for HD on a tablet. ONE_KB is a Long, so the result is a Long.
     */
    private fun bytesPerSecond(isHD: Boolean, isTabletDevice: Boolean) =
        (when {
            isHD && isTabletDevice -> BITRATE_VERY_HIGH_ONE
            isHD -> BITRATE_HIGH
            else -> BITRATE_MEDIUM_ONE
        } * ONE_KB / 8) // bytes per second

    /**
     * Divides by binary units from the largest down; the first unit with a quotient of at least 1
     * wins and the remainder is dropped, so 1,610,612,736 bytes gives "1 GB". A negative input
     * matches no branch and prints as bytes.
     */
    internal fun displayBytes(bytes: Long) = with(BigInteger.valueOf(bytes)) {
        when {
            // Is EB larger than 0?
            this.divide(ONE_EB_BI) > BigInteger.ZERO -> "${this.divide(ONE_EB_BI)} EB"

            // Is PB larger than 0?
            this.divide(ONE_PB_BI) > BigInteger.ZERO -> "${this.divide(ONE_PB_BI)} PB"

            // Is TB larger than 0?
            this.divide(ONE_TB_BI) > BigInteger.ZERO -> "${this.divide(ONE_TB_BI)} TB"

            // Is GB larger than 0?
            this.divide(ONE_GB_BI) > BigInteger.ZERO -> "${this.divide(ONE_GB_BI)} GB"

            // Is MB larger than 0?
            this.divide(ONE_MB_BI) > BigInteger.ZERO -> "${this.divide(ONE_MB_BI)} MB"

            // Is KB larger than 0?
            this.divide(ONE_KB_BI) > BigInteger.ZERO -> "${this.divide(ONE_KB_BI)} KB"

            // Default to just displaying bytes
            else -> "$bytes bytes"
        }
    }

    /**
     * get() passes the selected root as largestSpaceDir, the root holding downloads as
     * largestRemovableDir and the largest non-removable root as largestAccessibleSpaceDir. Nothing
     * happens unless verbose.
     */
    private fun logDirs(
        verbose: Boolean,
        dirs: List<File>,
        allDirs: List<File?>,
        largestSpaceDir: File?,
        largestRemovableDir: File?,
        largestAccessibleSpaceDir: File?
    ) {
        if (verbose) {
            dirs.forEachIndexed { index, dir ->
                val state = try {
                    // These Environment queries can throw for a path that is not on a known
                    // volume; any failure is reported and the state shown as "[error]".
                    val status = Environment.getExternalStorageState(dir)
                    val isEmulated = Environment.isExternalStorageEmulated(dir)

                    // isExternalStorageLegacy exists from API 29, hence the version check and the
                    // lint suppression.
                    @SuppressLint("NewApi")
                    val isLegacy =
                        if (Build.VERSION.SDK_INT >= 29) Environment.isExternalStorageLegacy(dir).toString() else "unknown"

                    val isRemovable = Environment.isExternalStorageRemovable(dir)
                    "[state=$status, emulated=$isEmulated, legacy=$isLegacy, removable=$isRemovable]"
                } catch (e: Exception) {
                    ErrorTracker.reportNonFatalException(Exception("Failed to determine storage state", e))
                    "[error]"
                }
                // "Use" marks the root get() returned; the root with existing downloads gets the
                // force-use message first, even when it is also the largest.
                val action = if (dir == largestSpaceDir) "Use" else "Skip"
                val subdir = File(dir, OFFLINE_SUB_DIR)
                val text = "DL Directory $index $state (${dir.totalSpace} bytes)"
                if (dir == largestRemovableDir) {
                    val list = subdir.list()?.toList()
                    Log.d("$text: Force use, contains ${list?.size} files! [$list]: $subdir")
                    ErrorTracker.addBreadcrumb("$text: Force use, contains ${list?.size} files! [$list]: $subdir")
                } else if (dir == largestAccessibleSpaceDir) {
                    Log.d("$text: $action largest by total size: $subdir")
                    ErrorTracker.addBreadcrumb("$text: $action largest by total size: $subdir")
                } else {
                    Log.d("$text: $action $subdir")
                    ErrorTracker.addBreadcrumb("$text: $action $subdir")
                }
            }
            logKeepRemovableDir(largestRemovableDir, largestSpaceDir)
            // Walks the raw list, including entries get() rejected, and reports why each rejected
            // one failed; the first failing check picks the message, and valid entries produce
            // nothing.
            allDirs.filterNotNull().forEach {
                val exists = it.exists()
                val isDir = it.isDirectory
                val writeable = it.canWrite()
                val text = "(exists: $exists, isDir:$isDir, write=$writeable), ignore: $it"
                if (!exists) {
                    ErrorTracker.reportNonFatalErrorMessage("Invalid external dir ignored: does not exist $text")
                } else if (!isDir) {
                    ErrorTracker.reportNonFatalErrorMessage("Invalid external dir ignored: not a directory $text")
                } else if (!writeable) {
                    ErrorTracker.reportNonFatalErrorMessage("Invalid external dir ignored: not writeable $text")
                }
            }
        }
    }

    private fun logKeepRemovableDir(
        largestRemovableDir: File?,
        largestSpaceDir: File?
    ) {
        try {
            // Reports only when the root holding downloads was selected and it is removable, that
            // is, when downloads are kept on removable storage.
            if (largestRemovableDir != null && largestRemovableDir == largestSpaceDir && Environment.isExternalStorageRemovable(
                    largestRemovableDir
                )
            ) {
                val files = File(largestRemovableDir, OFFLINE_SUB_DIR).list()
                ErrorTracker.reportNonFatalErrorMessage("Keeping removable dir, contains ${files?.size ?: 0} downloaded files [Android API=${Build.VERSION.SDK_INT}]: ${largestRemovableDir}")
            }
        } catch (e: Exception) {
            // Logging only, failures are ignored
        }
    }

    private fun logMultipleExternalDirs(verbose: Boolean, dirs: List<File>) {
        // Reports unusual storage setups
        if (verbose) {
            try {
                val dirsEmulated = dirs.count { Environment.isExternalStorageEmulated(it) }
                val dirsNonEmulated = dirs.count { !Environment.isExternalStorageEmulated(it) }
                val dirsRemovable = dirs.count { Environment.isExternalStorageRemovable(it) }
                // At most two roots, at most one emulated, at most one not emulated and at most
                // one removable pass silently; anything else is reported.
                if (dirs.size > 2 || dirsEmulated > 1 || dirsNonEmulated > 1 || dirsRemovable > 1) {
                    ErrorTracker.reportNonFatalErrorMessage("Total dirs: ${dirs.size} [emulated=$dirsEmulated, non-emulated=$dirsNonEmulated, removable=$dirsRemovable]: $dirs")
                }
            } catch (e: Exception) {
                // Logging only, failures are ignored
            }
        }
    }

    /**
     * get() passes the raw external list, the selected root and its subdirectory; this is suspend
     * because it queries allocatable storage on the IO dispatcher.
     */
    private suspend fun setErrorTrackerValues(
        context: Context,
        verbose: Boolean,
        dirs: Array<File?>,
        largestAccessibleSpaceDir: File?,
        offlineDir: File?
    ) {
        if (verbose) {
            ErrorTracker.addTag("external_dirs_present", dirs.size)
            ErrorTracker.addTag(
                "external_dir_is_dir",
                largestAccessibleSpaceDir?.isDirectory
            )

            ErrorTracker.addExtraValue("external_dirs_present", dirs.size)
            ErrorTracker.addExtraValue("external_dir_available", largestAccessibleSpaceDir != null)
            ErrorTracker.addExtraValue(
                "external_dir_is_dir",
                largestAccessibleSpaceDir?.isDirectory
            )
            // The detailed values, including the allocatable-storage query, are recorded only when
            // the selected root is a directory; otherwise only the counts and flags above are set.
            if (largestAccessibleSpaceDir?.isDirectory == true) {
                ErrorTracker.addTag("external_dir_files", largestAccessibleSpaceDir.list()?.size)

                ErrorTracker.addExtraValue("external_dir_files", largestAccessibleSpaceDir.list()?.size)
                ErrorTracker.addExtraValue("external_dir_location", largestAccessibleSpaceDir.absolutePath)
                ErrorTracker.addExtraValue("external_dir_total_space", largestAccessibleSpaceDir.totalSpace)
                ErrorTracker.addExtraValue("external_dir_free_space", largestAccessibleSpaceDir.freeSpace)
                ErrorTracker.addExtraValue("external_dir_usable", usableSpace(largestAccessibleSpaceDir))
                ErrorTracker.addExtraValue("external_dir_allocatable", getAllocatableStorage(context, largestAccessibleSpaceDir))

                ErrorTracker.addExtraValue("offline_dir_available", offlineDir != null)
                ErrorTracker.addExtraValue("offline_dir_is_dir", offlineDir?.isDirectory)
                if (offlineDir != null && offlineDir.isDirectory) {
                    ErrorTracker.addTag("offline_dir_files", offlineDir.list()?.size)

                    ErrorTracker.addExtraValue("offline_dir_files", offlineDir.list()?.size)
                    ErrorTracker.addExtraValue("offline_dir_location", offlineDir.absolutePath)
                }
            }
        }
    }

    // Bitrates in kbit/s
    private const val BITRATE_MEDIUM_ONE = 2000
    private const val BITRATE_HIGH = 2500
    /**
     * Used only for HD items on tablets, as chosen in bytesPerSecond.
     */
    private const val BITRATE_VERY_HIGH_ONE = 3650

    /**
     * Binary size units for displayBytes, each 1024 times the previous, up to 2^60 for EB.
     */
    private val ONE_KB_BI: BigInteger = BigInteger.valueOf(1024L)
    private val ONE_MB_BI: BigInteger = ONE_KB_BI.multiply(ONE_KB_BI)
    private val ONE_GB_BI: BigInteger = ONE_KB_BI.multiply(ONE_MB_BI)
    private val ONE_TB_BI: BigInteger = ONE_KB_BI.multiply(ONE_GB_BI)
    private val ONE_PB_BI: BigInteger = ONE_KB_BI.multiply(ONE_TB_BI)
    private val ONE_EB_BI: BigInteger = ONE_KB_BI.multiply(ONE_PB_BI)
    /**
     * Turns kbit into bits in bytesPerSecond; being a Long, it makes that product a Long.
     */
    private const val ONE_KB: Long = 1024
}
