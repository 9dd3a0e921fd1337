/*
 * Runs an Android service that downloads piece videos for offline storage, deletes stored ones and
 * reports progress through local broadcasts. onStartCommand resolves the offline directory and
 * dispatches on the intent action. A download passes through downloadPiece, which asks the session
 * for streams, and downloadFile, which fetches the URL on the download scheduler, writes a random
 * prefix and the body to a temporary file, then renames it and saves metadata. downloadsInProgress
 * holds each piece's subscription and offlinePiecesManager holds metadata of finished files; both
 * are checked before a download starts. onCreate must run first, since it injects dependencies and
 * creates the broadcast manager and random source.
 */
package com.dalladex.offline

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import android.app.Service
import android.support.v4.content.LocalBroadcastManager
import android.widget.Toast
import com.dalladex.base.AnalyticsTracker
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.DCHApplication
import com.dalladex.model.item.DCHPiece
import com.dalladex.session.DCHSession
import com.dalladex.util.Log
import com.novoda.dch.R
import com.novoda.dch.http.HttpClient
import com.novoda.dch.model.api.VideoStreamList
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Random
import javax.inject.Inject
import javax.inject.Named
import javax.net.ssl.SSLException
import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Func1
import rx.functions.Func2
import rx.observables.StringObservable
import rx.util.async.Async

class FileDownloadService : Service() {
    @Inject
    @field:Named("downloadScheduler")
    lateinit var downloadScheduler: Scheduler
    @Inject
    @field:Named("httpClientCached")
    lateinit var httpClient: HttpClient
    @Inject
    lateinit var offlinePiecesManager: OfflinePiecesManager
    @Inject
    lateinit var downloadsInProgress: DownloadsInProgress
    @Inject
    lateinit var session: DCHSession
    /**
     * Null until onStartCommand resolves it, and resolved again on every command, so downloadFile
     * relies on a command having set it first.
     */
    private var offlineDir: File? = null
    /**
     * Created in onCreate; every broadcast helper dereferences it with !!, so it must not be used
     * before onCreate.
     */
    private var broadcastManager: LocalBroadcastManager? = null
    @Inject
    lateinit var tracker: AnalyticsTracker
    /**
     * Fills the 100-byte prefix of each downloaded file; set in onCreate.
     */
    internal var random: Random? = null

    /**
     * Sends -1 for both total and downloaded bytes, which marks the end rather than a progress
     * value. It then drops the piece from downloadsInProgress so it can be downloaded again, and
     * announces the file set change.
     */
    private fun broadcastDownloadEnded(pieceId: String, downloadedHighQuality: Boolean) {
        broadcastDownloadInfo(pieceId, -1, -1, downloadedHighQuality)
        downloadsInProgress.remove(pieceId)
        broadcastFileSetChanged()
    }

    /**
     * Returns the subscription that drives the download, or null when the URL cannot be parsed, in
     * which case nothing is started or broadcast. The data is written to "<id>.bin.download" and
     * becomes "<id>.bin" only after the whole body has been written.
     */
    private fun downloadFile(piece: DCHPiece, downloadHighQuality: Boolean, videoUrl: String): Subscription? {
        val url: URL
        try {
            url = URL(videoUrl)
        } catch (e: MalformedURLException) {
            Log.d(e, "illegal download URL")
            return null
        }
        // Strips leading and trailing characters up to and including the space, so an id with
        // stray whitespace still gives a clean file name.
        val pieceId = piece.id.trim { it <= ' ' }
        val file = File(offlineDir, pieceId + BIN_SUFFIX + DOWNLOAD_SUFFIX)

        val source = Observable.just(url)

        // Async.toAsync runs the blocking getReq on the download scheduler; an IOException is
        // wrapped so that it travels down the chain as an error.
        val contents = source.flatMap(Async.toAsync(Func1<URL, Response> { u ->
            try {
                httpClient.getReq(u)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }, downloadScheduler)).flatMap(object : Func1<Response, Observable<Chunk>> {
            override fun call(response: Response): Observable<Chunk> {
                if (response.code != 200) {
                    return Observable.error<Chunk>(RuntimeException("Illegal return code while loading stream: " + response.code + " for url " + videoUrl))
                }

                // includes the 100 random bytes written in front of the content
                val contentLength = response.body!!.contentLength() + 100
                // Only 90% of the free space counts. The division comes first, so 1,000 free bytes
                // give 900 usable bytes.
                val bytesAvailable = DownloadDirectory.getFreeSpace(offlineDir) / 100 * 90
                Log.d("usable space: " + bytesAvailable + ", content length: " + contentLength +
                        " -> " + if (bytesAvailable < contentLength) "STOP" else "GO!")
                if (bytesAvailable < contentLength) {
                    return Observable.error<Chunk>(LowDiskSpaceException())
                }

                val inputStream = response.body!!.byteStream()

                // Ties the response stream to this sequence, so it is closed when reading ends or
                // the subscription is dropped.
                return StringObservable.using(object : StringObservable.UnsafeFunc0<InputStream> {
                    override fun call(): InputStream {
                        return inputStream
                    }
                }, object : Func1<InputStream, Observable<ByteArray>> {
                    override fun call(inputStream: InputStream): Observable<ByteArray> = StringObservable.from(inputStream)
                }).map(object : Func1<ByteArray, Chunk> {
                    override fun call(bytes: ByteArray): Chunk {
                        // Each chunk carries the total length so the reducer can compute progress
                        // steps without holding any state of its own.
                        return Chunk(contentLength, bytes)
                    }
                })
            }
        })

        // Nothing runs until subscription. The output stream is opened per subscription and closed
        // when the sequence ends.
        val safelyFinishedFile =
            StringObservable.using(object : StringObservable.UnsafeFunc0<FileOutputStream> {
                override fun call(): FileOutputStream {
                    return FileOutputStream(file)
                }
            }, object : Func1<FileOutputStream, Observable<Long>> {
                override fun call(fileOutputStream: FileOutputStream): Observable<Long> {
                    // the file starts with 100 random bytes before the downloaded content
                    val bufferRandom = ByteArray(100)
                    random!!.nextBytes(bufferRandom)
                    try {
                        fileOutputStream.write(bufferRandom)
                    } catch (e: IOException) {
                        return Observable.error<Long>(e)
                    }

                    // The seed is 100 because the random prefix is already written, so the running
                    // total is measured on the same scale as contentLength. For a 5,000-byte body,
                    // contentLength is 5,100, and the final total of 5,100 matches it, which
                    // forces a last broadcast. The reduce emits only this final total.
                    return contents.reduce(100L, object : Func2<Long, Chunk, Long> {
                        override fun call(largeSum: Long, chunk: Chunk): Long {
                            val chunkContent = chunk.chunk

                            try {
                                fileOutputStream.write(chunkContent)
                            } catch (e: IOException) {
                                Log.e(e, "write error")
                                // Rethrown so the write failure ends the sequence and reaches
                                // onError, which deletes the partial file.
                                throw RuntimeException(e)
                            }

                            val contentLength = chunk.totalContentLength
                            // maxOf keeps the divisor at least 1, so very small bodies never cause
                            // a division by zero.
                            val contentLengthChunks = maxOf(contentLength / HUNDRED, 1L)
                            val sum = largeSum + chunkContent.size
                            // Progress is broadcast only when the running total crosses into a new
                            // hundredth of the content length, or when the total equals the
                            // length. With a content length of 1,000,100, each step is 10,001
                            // bytes, so about 100 broadcasts are sent instead of one per chunk. A
                            // content length below 100 uses a step of one byte.
                            if (largeSum / contentLengthChunks < sum / contentLengthChunks || contentLength == sum) {
                                Log.d("downloaded: " + sum + " (contentLength: " + contentLength + ")")
                                broadcastDownloadInfo(pieceId, contentLength, sum, downloadHighQuality)
                            }
                            return sum
                        }
                    })
                }
            })

        // Reading and writing happen on the download scheduler, while the observer runs on the
        // main thread, where the toasts and the rename take place.
        val pieceDownloadObservable = safelyFinishedFile.subscribeOn(downloadScheduler)
            .observeOn(AndroidSchedulers.mainThread())

        // The unsubscribe hook runs when the subscription ends, whether it completes, fails or is
        // unsubscribed. The end broadcast and the removal from downloadsInProgress therefore
        // follow every outcome.
        return pieceDownloadObservable.doOnUnsubscribe(object : Action0 {
            override fun call() {
                broadcastDownloadEnded(pieceId, downloadHighQuality)
            }
        }).subscribe(object : Observer<Long> {
            override fun onCompleted() {}

            override fun onError(throwable: Throwable) {
                Log.e(throwable)
                // Low disk space and socket or TLS failures each get their own toast. Any other
                // error also goes to crash reporting.
                if (throwable is LowDiskSpaceException) {
                    showLowDiskSpaceWarning()
                } else if (throwable is SocketTimeoutException || throwable is SocketException || throwable is SSLException) {
                    showNetworkFailedWarning()
                } else {
                    showDownloadFailedWarning()
                    CrashlyticsTracker.reportNonFatalProblemToCrashlytics(throwable)
                }
                // Removes the partial ".download" file so that a failed attempt leaves nothing
                // behind under that name.
                file.delete()
            }

            // Called once with the final total, which includes the 100 prefix bytes. Metadata is
            // saved only if the rename to the final ".bin" name succeeds.
            override fun onNext(bytesTransferred: Long) {
                val fileName = pieceId + BIN_SUFFIX
                val targetFile = File(offlineDir, fileName)
                if (file.renameTo(targetFile)) {
                    savePieceMeta(piece, downloadHighQuality, fileName, bytesTransferred)
                }
            }
        })
    }

    private fun isExternalStorageWritable(): Boolean {
        val status = Environment.getExternalStorageState()
        val result = Environment.MEDIA_MOUNTED == status
        // Stores the storage state as a crash-report value, so later crashes show whether storage
        // was mounted.
        CrashlyticsTracker.addCustomValueToCrashlytics("external_storage_writable", result)
        return result
    }

    private fun downloadPiece(context: Context, piece: DCHPiece, downloadHighQuality: Boolean) {

        // Every callback except a successful stream list ends the download state at once with a
        // warning and an end broadcast.
        session.getStream(context, piece.id, true, object : DCHSession.StreamCallback {
            override fun onError() {
                showNetworkFailedWarning()
                broadcastDownloadEnded(piece.id, downloadHighQuality)
            }

            override fun onStreamNotAvailable() {
                showVideoNotAvailableWarning()
                broadcastDownloadEnded(piece.id, downloadHighQuality)
            }

            override fun onStreamsReceived(streamList: VideoStreamList) {
                val streams = streamList.streamsAscendingByBitrate
                // With no streams, this returns without starting a download.
                if (streams == null || streams.isEmpty()) {
                    return
                }

                // Streams are sorted by bitrate, lowest first, so high quality takes the last one
                // and low quality the first. With three streams, that is index 2 or index 0.
                val downloadStream = streams[if (downloadHighQuality) streams.size - 1 else 0]
                val videoUrl = downloadStream.url
                val downloadHandle = downloadFile(piece, downloadHighQuality, videoUrl)
                // Only a started download is registered, so a bad URL leaves no entry behind.
                if (downloadHandle != null) {
                    downloadsInProgress.put(piece.id, downloadHandle)
                }
            }

            override fun onTokenExpired() {
                showDownloadFailedWarning()
                broadcastDownloadEnded(piece.id, downloadHighQuality)
            }
        })
    }

    private fun showNetworkFailedWarning() {
        val text = applicationContext.getString(R.string.DCH_download_no_network_message)
        Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show()
    }

    private fun showLowDiskSpaceWarning() {
        val text = applicationContext.getString(R.string.DCH_offline_content_message_not_enough_space)
        Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show()
    }

    private fun showDownloadFailedWarning() {
        val messageId = R.string.DCH_error_title
        val text = applicationContext.getString(messageId)
        Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show()
    }

    private fun showVideoNotAvailableWarning() {
        val messageId = R.string.DCH_error_video_not_available
        val text = applicationContext.getString(messageId)
        Toast.makeText(applicationContext, text, Toast.LENGTH_LONG).show()
    }


    /**
     * Returns null, so the service cannot be bound and is driven only by start intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        (application as DCHApplication).component.inject(this)
        broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        random = Random()

        cleanupFilesWithoutMeta()

        Log.d("OFFLINE_CONTENT: file download service started")
    }

    private fun cleanupFilesWithoutMeta() {
        val stuffToCleanup = DownloadDirectory.cleanupFilesWithoutMeta(offlinePiecesManager, this)
        // The file-set broadcast is sent only when the cleanup reports that it removed something.
        if (stuffToCleanup) broadcastFileSetChanged()
    }

    private fun trackEvent(eventName: String) {
        tracker.trackEvent("file_download", eventName)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        Log.d("OFFLINE_CONTENT: file download service command received")

        // Reads the action from a possibly null intent; a null intent gives a null action, which
        // is rejected below.
        val action = intent?.getAction()

        if(action == null) {
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("File Download Service started without action, intent=$intent"))
            stopSelf()
            return Service.START_NOT_STICKY
        }

        if (action == STOP_ACTION) {
            stopSelf()
            return Service.START_NOT_STICKY
        }

        // Resolved on each command, so a directory that has become unavailable stops the command
        // here instead of failing later in downloadFile.
        offlineDir = DownloadDirectory.get(this)
        val externalStorageWritable = isExternalStorageWritable()
        val isDeleteRemovedPieces = PIECES_DELETED_ACTION == action

        if (offlineDir == null || !externalStorageWritable) {
            Log.w("No offline dir available. External storage writable: " + externalStorageWritable)
            if (!isDeleteRemovedPieces) { // don't bother the user with warnings in this case
                showLowDiskSpaceWarning()
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(
                    Exception("No offline dir available (ExSt writable: $externalStorageWritable) on start command with action: $action"))
            }
            // The failure is tracked as "failed_" plus the action name, even for the silent
            // pieces-deleted case.
            trackEvent("failed_$action")
            stopSelf()
            return Service.START_NOT_STICKY
        }

        // The pieces-deleted action is not tracked by its own name; it records per-piece events
        // and a summary instead.
        if (!isDeleteRemovedPieces)
            trackEvent(action)

        var trackingInformation: String? = null

        when (action) {
            DOWNLOAD_PIECE_ACTION -> {
                // intent is non-null here because the action was read from it.
                val piece = intent!!.getSerializableExtra(PIECE_KEY) as DCHPiece
                val downloadHighQuality = intent.getBooleanExtra(DOWNLOAD_HIGH_QUALITY_KEY, false)
                val pieceId = piece.id
                // A duplicate request for a piece already downloading or already stored is
                // ignored, and no event is tracked for it.
                if (downloadsInProgress.contains(pieceId) || offlinePiecesManager.contains(pieceId)) {
                    return Service.START_NOT_STICKY
                }
                downloadPiece(applicationContext, piece,downloadHighQuality)
                trackingInformation = "download_piece_$pieceId"
            }
            DELETE_PIECE_ACTION -> {
                // Metadata is removed before the file is deleted, and the broadcast lets listeners
                // refresh their file lists.
                val pieceMeta = intent!!.getSerializableExtra(PIECE_META_KEY) as OfflinePieceMeta
                offlinePiecesManager.remove(pieceMeta.pieceId)
                val fileToRemove = File(offlineDir, pieceMeta.fileName)
                fileToRemove.delete()
                broadcastFileSetChanged()
                trackingInformation = "delete_offline_piece_" + pieceMeta.pieceId
            }
            CANCEL_DOWNLOAD_ACTION -> {
                val knownPiece = intent!!.getSerializableExtra(PIECE_KEY) as DCHPiece
                // This only drops the entry from downloadsInProgress; any effect on the running
                // download depends on that class.
                downloadsInProgress.remove(knownPiece.id)
                trackingInformation = "cancel_download_piece_" + knownPiece.id
            }
            PIECES_DELETED_ACTION -> {
                val pieceIds = intent!!.getStringArrayListExtra(PIECE_IDS_KEY)
                Log.d("Check for removed pieces: " + pieceIds)

                var deletedSomething = false
                // A missing id list, or ids without stored metadata, delete nothing and track no
                // summary event.
                if (pieceIds != null) {
                    for (deletedPiece in pieceIds) {
                        val deletedPieceMeta = offlinePiecesManager.getById(deletedPiece)
                        if (deletedPieceMeta != null) {
                            Log.i("Deleting offline piece for deleted piece " + deletedPiece)
                            File(offlineDir, deletedPieceMeta.fileName).delete()
                            offlinePiecesManager.remove(deletedPiece)
                            trackEvent("concert_removed_delete_offline_piece_" + deletedPiece)
                            deletedSomething = true
                        }
                    }
                }
                // Null when nothing was deleted, so no summary event is sent.
                trackingInformation = if (deletedSomething) "concert_removed_delete_offline_pieces" else null
            }
        }
        if (trackingInformation != null)
            trackEvent(trackingInformation)
        // Every path returns START_NOT_STICKY, so the system does not recreate the service with a
        // null intent after it is killed.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("destroy service: clear all downloads in progress")
        // Clears every tracked download when the service goes away.
        downloadsInProgress.clear()
    }

    private fun broadcastDownloadInfo(pieceId: String, contentLength: Long, bytesCopied: Long, downloadedHighQuality: Boolean) {
        // Each piece has its own action string, so listeners can register for one piece's progress
        // only.
        val intentAction = intentActionForPiece(pieceId)
        val intent = Intent(intentAction)
        intent.putExtra(PROGRESS_BROADCAST_TOTAL_BYTES, contentLength)
        intent.putExtra(PROGRESS_BROADCAST_DOWNLOADED_BYTES, bytesCopied)
        intent.putExtra(PROGRESS_BROADCAST_HIGH_QUALITY, downloadedHighQuality)
        broadcastManager!!.sendBroadcast(intent)
    }

    private fun broadcastFileSetChanged() {
        val intent = Intent(FILE_SET_CHANGED_BROADCAST)
        broadcastManager!!.sendBroadcast(intent)
    }

    private fun savePieceMeta(piece: DCHPiece, downloadHighQuality: Boolean, fileName: String, fileSize: Long) {
        // The stored file size is the total passed in from onNext, which includes the 100 prefix
        // bytes.
        offlinePiecesManager.put(piece.id, piece.concertId, fileName, downloadHighQuality, fileSize)
    }

    class Chunk(val totalContentLength: Long, val chunk: ByteArray)

    /**
     * A distinct type lets onError recognise the free-space check and show the low-space toast
     * instead of a generic failure.
     */
    private class LowDiskSpaceException : RuntimeException() {
        companion object {
            private const val serialVersionUID = -3635252299950341223L
        }
    }

    companion object {

        private const val BIN_SUFFIX = ".bin"
        private const val DOWNLOAD_SUFFIX = ".download"
        private const val PROGRESS_BROADCAST_PREFIX = "download_"
        const val FILE_SET_CHANGED_BROADCAST = "file_set_changed"
        const val PROGRESS_BROADCAST_TOTAL_BYTES = "total_bytes"
        const val PROGRESS_BROADCAST_DOWNLOADED_BYTES = "downloaded_bytes"
        const val PROGRESS_BROADCAST_HIGH_QUALITY = "downloaded_high_quality"
        const val DOWNLOAD_PIECE_ACTION = "fds.action.download.piece"
        const val CANCEL_DOWNLOAD_ACTION = "fds.action.cancel.download"
        const val DELETE_PIECE_ACTION = "fds.action.delete.download"
        const val PIECES_DELETED_ACTION = "fds.action.pieces.deleted"
        const val STOP_ACTION = "fds.action.stop"
        const val PIECE_KEY = "piece"
        const val DOWNLOAD_HIGH_QUALITY_KEY = "download_high_quality"
        const val PIECE_META_KEY = "piece_meta"
        const val PIECE_IDS_KEY = "piece_ids"
        /**
         * Divisor for the progress steps, which gives about one hundred progress broadcasts per
         * download.
         */
        const val HUNDRED = 100

        /**
         * Builds the per-piece progress action that broadcastDownloadInfo uses; listeners must
         * build it the same way.
         */
        fun intentActionForPiece(pieceId: String): String {
            return PROGRESS_BROADCAST_PREFIX + pieceId
        }

        /**
         * Sends a stop intent, which onStartCommand handles by stopping the service without
         * reading anything else.
         */
        fun sendStopAction(context: Context) {
            val intent = Intent(context, FileDownloadService::class.java)
            intent.action = STOP_ACTION
            context.startService(intent)
        }
    }


}
