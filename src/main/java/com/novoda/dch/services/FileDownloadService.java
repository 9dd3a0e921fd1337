/*
 * Runs offline video downloads and removals as a started, unbound service driven by intent
 * actions. onStartCommand checks the offline directory and external storage, then deletes a stored
 * piece, cancels or starts a download, or purges pieces whose ids arrive in a list. A download
 * first asks the session for the piece's streams and picks the highest or lowest bitrate according
 * to a preference. It then streams the response body into a temporary file on downloadScheduler,
 * passing progress intents to broadcastManager. The application supplies DownloadsInProgress and
 * OfflinePiecesManager, which hold the running subscriptions and the finished pieces' metadata.
 * The temporary name is swapped for the final .bin name only once the whole body is written.
 */
package com.novoda.dch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.a.j;
import android.widget.Toast;

import com.novoda.dch.R;
import com.novoda.dch.activities.IntroActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.http.HttpClient;
import com.novoda.dch.model.api.VideoStream;
import com.novoda.dch.model.api.VideoStreamList;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.offline.Chunk;
import com.novoda.dch.offline.DownloadDirectory;
import com.novoda.dch.offline.DownloadsInProgress;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.offline.OfflinePiecesManager;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;

import d.y;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.StringObservable;
import rx.util.async.Async;

public class FileDownloadService extends Service {

    /**
     * Action strings matched in onStartCommand; every action except PIECES_DELETED_ACTION reads
     * its piece from the PIECE_KEY extra.
     */
    public static final String CANCEL_DOWNLOAD_ACTION = "cancel_download_action";
    public static final String DELETE_PIECE_ACTION = "delete_download_action";
    public static final String DOWNLOAD_PIECE_ACTION = "download_piece_action";
	public static final String PIECES_DELETED_ACTION = "pieces_deleted_action";
	public static final String PIECE_IDS_KEY = "piece_ids";
	
    /**
     * Progress intents use the action PROGRESS_BROADCAST_PREFIX plus the piece id (see
     * intentActionForPiece) and carry the three extras below; -1 in both byte counts marks the end
     * of a download, whatever its outcome.
     */
    public static final String PROGRESS_BROADCAST_PREFIX = "download_";
    public static final String PROGRESS_BROADCAST_TOTAL_BYTES = "total_bytes";
    public static final String PROGRESS_BROADCAST_DOWNLOADED_BYTES = "downloaded_bytes";
    public static final String PROGRESS_BROADCAST_QUALITY = "downloaded_quality";
    public static final String FILE_SET_CHANGED_BROADCAST = "file_set_changed";
    
    /**
     * Divisor for progress steps: a progress intent goes out each time the byte count crosses
     * another hundredth of the expected length.
     */
    public static final int HUNDRED = 100;
    public static final String PIECE_KEY = "download_piece";


    /**
     * Files named id.bin.download are partial downloads and are renamed to id.bin on success;
     * cleanupFailedDownloads deletes leftover .download and .mp4 files.
     */
    private static final String DOWNLOAD_SUFFIX = ".download";
    private static final String BIN_SUFFIX = ".bin";
    private static final String MP4_SUFFIX = ".mp4";

    private j broadcastManager;

    private File offlineDir;

    private OfflinePiecesManager offlinePiecesManager;

    private Scheduler downloadScheduler;

    private DownloadsInProgress downloadsInProgress;

    private HttpClient httpClient;

    private Random random;

    /**
     * Marks a failed free-space check, so onError shows the storage warning instead of the generic
     * failure toast and does not report a problem.
     */
    private static class LowDiskSpaceException extends RuntimeException {

        private static final long serialVersionUID = -3635252299950341223L;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        broadcastManager = j.a(getApplicationContext());
        // offlineDir may be null; then cleanup is skipped and every later start command takes the
        // failure branch.
        offlineDir = DownloadDirectory.get(this);
        if (offlineDir != null) {
            cleanupFailedDownloads();
        }
        offlinePiecesManager = getApp().getOfflinePiecesManager();
        downloadsInProgress = getApp().getDownloadsInProgress();
        downloadScheduler = getApp().getDownloadScheduler();
        httpClient = getApp().getHttpClient();
        random = new Random();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("destroy service: clear all downloads in progress");
        // Stopping the service empties the shared in-progress set, so a piece that was downloading
        // can be requested again.
        downloadsInProgress.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
        
        boolean externalStorageWritable = isExternalStorageWritable();
        
        String intentAction = intent.getAction();
        // Both a directory and mounted external storage are required; otherwise the command is
        // tracked as failed and the service stops itself.
        if (offlineDir != null && externalStorageWritable) {
            trackEvent(intentAction);
            switch (intentAction) {
                case DELETE_PIECE_ACTION:
                    OfflinePieceMeta piece = (OfflinePieceMeta) intent.getSerializableExtra(PIECE_KEY);
                    // The metadata entry goes first, so the piece no longer counts as stored even
                    // if the file delete below fails.
                    offlinePiecesManager.remove(piece.getPieceId());
                    File file = new File(offlineDir, piece.getFileName());
                    file.delete();
                    broadcastFileSetChanged();
                    trackEvent("delete_offline_piece_" + piece.getPieceId());
                    break;
                case CANCEL_DOWNLOAD_ACTION:
                    ConcertPiece pieceToStop = (ConcertPiece) intent.getSerializableExtra(PIECE_KEY);
                    String idToStop = pieceToStop.getId();
                    // Only removes the id from the shared in-progress set, which is where
                    // downloadPiece stored the download's Subscription.
                    downloadsInProgress.remove(idToStop);
                    trackEvent("cancel_download_piece_" + pieceToStop.getId());
                    break;
                case DOWNLOAD_PIECE_ACTION:
                    ConcertPiece pieceToDownload = (ConcertPiece) intent.getSerializableExtra(PIECE_KEY);
                    String idToRun = pieceToDownload.getId();
                    // A piece that is already downloading or already stored is ignored here; the
                    // stream callback checks again because the lookup is asynchronous.
                    if (!(downloadsInProgress.contains(idToRun) || offlinePiecesManager.contains(idToRun))) {
                        downloadPiece(getApplicationContext(), pieceToDownload);
                        trackEvent("download_piece_" + idToRun);
                    }
                    break;
                case PIECES_DELETED_ACTION:
                	// Unlike the other actions, this one carries a list of ids and no PIECE_KEY;
                	// ids without stored metadata are skipped.
                	List<String> ids = intent.getStringArrayListExtra(PIECE_IDS_KEY);
                	Log.d("Check for removed pieces: " + ids);
                	if (ids != null) {
                		for (String id : ids) {
                		    OfflinePieceMeta pieceMeta = offlinePiecesManager.getById(id);
                		    if (pieceMeta != null) {
                		    	Log.i("Deleting offline piece for deleted piece " + id);
                		    	
                		    	new File(offlineDir, pieceMeta.getFileName()).delete();
                		        offlinePiecesManager.remove(id);
                		        trackEvent("concert_removed_delete_offline_piece_" + id);
                		    }
                		}
                	}
            }
        } else {
            Log.w("No offline dir available. External storage writable: " + externalStorageWritable);
            
            // A purge request fails quietly, while user-driven actions also show the warning and
            // report a non-fatal problem.
            if (!PIECES_DELETED_ACTION.equals(intentAction)) {
                showLowDiskSpaceWarning();
                DCHApplication.reportNonFatalProblemToCrashlytics(new Exception(
                        "No offline dir available (ExSt writable: " + externalStorageWritable + ") on start command with action: " + intentAction));
            }
            
            trackEvent("failed_" + intentAction);
            stopSelf();
        }
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    /**
     * Deletes every .download and .mp4 file in offlineDir and keeps .bin and all other files; the
     * file-set intent goes out whenever the listing succeeds, even when nothing was deleted.
     */
    private void cleanupFailedDownloads() {
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(DOWNLOAD_SUFFIX) || filename.endsWith(MP4_SUFFIX);
            }
        };
        File[] files = offlineDir.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                Log.d("removing failed download: " + file.getAbsolutePath());
                file.delete();
            }
            broadcastFileSetChanged();
        }
    }

    /**
     * Receivers listen on this action to follow one piece, e.g. id 42 gives download_42.
     */
    public static String intentActionForPiece(String id) {
        return PROGRESS_BROADCAST_PREFIX + id;
    }

    private void broadcastDownloadInfo(String pieceId, long contentLength,
            long downloadedBytes, boolean downloadQuality) {
        // downloadQuality goes along so listeners know whether the highest or lowest bitrate
        // stream is being saved.
        Intent intent = new Intent(intentActionForPiece(pieceId));
        intent.putExtra(PROGRESS_BROADCAST_TOTAL_BYTES, contentLength);
        intent.putExtra(PROGRESS_BROADCAST_DOWNLOADED_BYTES, downloadedBytes);
        intent.putExtra(PROGRESS_BROADCAST_QUALITY, downloadQuality);
        broadcastManager.a(intent);
    }

    private void broadcastFileSetChanged() {
        Intent intent = new Intent(FILE_SET_CHANGED_BROADCAST);
        broadcastManager.a(intent);
    }

    private void downloadPiece(Context context, final ConcertPiece piece) {
    	// The quality preference is read once, when the request arrives, so changing it later does
    	// not affect this download.
    	final boolean downloadQuality;
    	downloadQuality = getDownloadQuality();
    	
        DCHSession.StreamCallback streamCallback = new DCHSession.StreamCallback() {

            @Override
            public void onStreamsReceived(VideoStreamList streams) {
                List<VideoStream> videoStreamList = streams.getStreamsAscendingByBitrate();
                // Another lookup for the same piece may have already started or finished it.
                if (downloadsInProgress.contains(piece.getId()) || offlinePiecesManager.contains(piece.getId())) {
                    return;
                }
                if (videoStreamList != null && !videoStreamList.isEmpty()) {
                    // Streams are sorted ascending, so true takes the last (highest bitrate) and
                    // false the first; a null or empty list starts nothing and shows no error.
                    VideoStream stream = downloadQuality ? videoStreamList.get(videoStreamList.size() - 1) : videoStreamList.get(0);
                    // Storing the Subscription marks the piece as in progress for later
                    // DOWNLOAD_PIECE_ACTION checks and gives CANCEL_DOWNLOAD_ACTION something to
                    // remove.
                    downloadsInProgress.put(piece.getId(), downloadFile(piece, downloadQuality, stream.getUrl()));
                }
            }

            @Override
            public void onStreamNotAvailable() {
                onError();
            }

            @Override
            public void onTokenExpired() {
                // An expired token sends the user back to IntroActivity and no download starts.
                startActivity(new Intent(getApp(), IntroActivity.class));
            }

            @Override
            public void onError() {
                Toast.makeText(getApp(), "Error retrieving stream", Toast.LENGTH_LONG).show();
            }

        };

        // The result arrives through streamCallback; downloadFile runs only from
        // onStreamsReceived.
        getApp().getSession().getStream(context, piece.getId(), true, streamCallback);
    }

    /**
     * Builds the whole pipeline and subscribes at once, returning the live Subscription, or null
     * when the URL cannot be parsed.
     */
    private Subscription downloadFile(final ConcertPiece piece,
    								  final boolean downloadQuality,
                                      final String urlString) {

        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            Log.d(e, "illegal download URL");
            return null;
        }

        final String pieceId = piece.getId().trim();
        // Writes go to id.bin.download, so a partial file never carries the final .bin name.
        final File file = new File(offlineDir, pieceId + BIN_SUFFIX + DOWNLOAD_SUFFIX);

        final Observable<Chunk> chunkObservable = Observable.just(url)
                .flatMap(Async.toAsync(new Func1<URL, y>() {
                    @Override
                    public y call(URL url) {
                        try {
                            return httpClient.getReq(url);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }

                }, downloadScheduler))
                .flatMap(new Func1<y, Observable<Chunk>>() {

                    @Override
                    public Observable<Chunk> call(y response) {
                        Observable<Chunk> observable = null;
                        if (response.c() == 200) {
                            // The expected size includes the 100 prefix bytes written ahead of the
                            // body, so it matches the count kept by reduce, which also starts at
                            // 100.
                            final long contentLength = response.h().a() + 100;
                            // Only 90% of free space counts, computed as free / 100 * 90:
                            // 1,000,050 free bytes gives 10,000 * 90 = 900,000, so a 900,000-byte
                            // body (expected 900,100) is refused.
                            long availableSpace = (DownloadDirectory.getFreeSpace(FileDownloadService.this.getApplicationContext()) / 100) * 90;
                            Log.d("usable space: " + availableSpace + ", " + "content length: " + contentLength
                                    + " -> " + (availableSpace < contentLength ? "STOP" : "GO!"));
                            if (availableSpace < contentLength) {
                                observable = Observable.error(new LowDiskSpaceException());
                            } else {
                                // The first progress intent reports the 100 prefix bytes as
                                // already downloaded.
                                broadcastDownloadInfo(pieceId, contentLength, 100L, downloadQuality);
                                final InputStream inputStream = response.h().c();
                                // StringObservable.using ties the input stream's lifetime to the
                                // subscription, and from emits its contents as byte arrays, each
                                // wrapped with the expected total.
                                observable = StringObservable.using(new StringObservable.UnsafeFunc0<InputStream>() {
                                    @Override
                                    public InputStream call() {
                                        return inputStream;
                                    }
                                }, new Func1<InputStream, Observable<byte[]>>() {
                                    @Override
                                    public Observable<byte[]> call(InputStream inputStream) {
                                        return StringObservable.from(inputStream);
                                    }
                                }).map(new Func1<byte[], Chunk>() {
                                    @Override
                                    public Chunk call(byte[] chunk) {
                                        return new Chunk(contentLength, chunk);
                                    }
                                });
                            }
                        } else {
                            observable = Observable.error(new RuntimeException(
                                    "Illegal return code while loading stream: " + response.c()));
                        }
                        return observable;
                    }
                });

        // The output file is opened only when the pipeline is subscribed, and using closes it when
        // the subscription ends.
        return StringObservable.using(new StringObservable.UnsafeFunc0<FileOutputStream>() {
            @Override
            public FileOutputStream call() throws FileNotFoundException {
                return new FileOutputStream(file);
            }
        }, new Func1<FileOutputStream, Observable<Long>>() {

            @Override
            public Observable<Long> call(final FileOutputStream fileOutputStream) {
                // Every saved file begins with 100 random bytes ahead of the body; the byte
                // counters above and below include them.
                byte[] randomBytes = new byte[100];
                random.nextBytes(randomBytes);
                try {
                    fileOutputStream.write(randomBytes);
                } catch (IOException e) {
                    return Observable.error(e);
                }

                // reduce emits one value, the final byte count, and only after the body completes,
                // so onNext runs once and only on success.
                return chunkObservable.reduce(100L, new Func2<Long, Chunk, Long>() {

                    @Override
                    public Long call(Long downloadedSoFar, Chunk chunk) {
                        byte[] readChunk = chunk.getChunk();
                        try {
                            fileOutputStream.write(readChunk);
                        } catch (IOException e) {
                            Log.e(e, "write error");
                            throw new RuntimeException(e);
                        }
                        final long contentLength = chunk.getTotalContentLength();
                        // contentLength is at least 100, so the step is at least 1 and the
                        // division is defined; e.g. 10,100 gives step 101, and going from 100 to
                        // 8,292 bytes moves the quotient from 0 to 82, so one intent goes out.
                        long downloadProgressIndicator = contentLength / HUNDRED;
                        long newDownloadProgress = downloadedSoFar + readChunk.length;
                        if (downloadedSoFar / downloadProgressIndicator < newDownloadProgress / downloadProgressIndicator
                                || contentLength == newDownloadProgress) {
                            Log.d("downloaded: " + newDownloadProgress + " (contentLength: " + contentLength + ")");
                            broadcastDownloadInfo(pieceId, contentLength, newDownloadProgress, downloadQuality);
                        }
                        return newDownloadProgress;
                    }
                });
            }

        })
                .subscribeOn(downloadScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs however the subscription ends (completion, error or
                        // unsubscription), so listeners always get the -1/-1 end marker and the
                        // piece leaves the in-progress set.
                        broadcastDownloadInfo(pieceId, -1, -1, downloadQuality);
                        downloadsInProgress.remove(pieceId);
                        broadcastFileSetChanged();
                    }

                })
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onCompleted() {
                        // no op
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(throwable);
                        // Socket errors only get the toast, while other failures are also reported
                        // as non-fatal problems; the partial file is deleted in every case.
                        if (throwable instanceof LowDiskSpaceException) {
                            showLowDiskSpaceWarning();
                        } else if (throwable instanceof SocketTimeoutException
                                || throwable instanceof SocketException) {
                            showDownloadFailedWarning();
                        } else {
                            showDownloadFailedWarning();
                            DCHApplication.reportNonFatalProblemToCrashlytics(throwable);
                        }
                        file.delete();
                    }

                    @Override
                    public void onNext(Long downloadedBytes) {
                        // Metadata, with the counted size including the 100 prefix bytes, is saved
                        // only if the rename succeeds; otherwise the .download file stays until
                        // the next cleanupFailedDownloads.
                        String newFileName = pieceId + BIN_SUFFIX;
                        File newFile = new File(offlineDir, newFileName);
                        if (file.renameTo(newFile)) {
                            savePieceMeta(piece, downloadQuality, newFileName, downloadedBytes);
                        }

                    }

                });
    }

    private void savePieceMeta(ConcertPiece piece, boolean downloadQuality, String newFileName, long downloadedBytes) {
        offlinePiecesManager.put(piece.getId(), piece.getConcertId(), newFileName, downloadQuality, downloadedBytes);
    }

    private void showDownloadFailedWarning() {
        Toast.makeText(getApplicationContext(), "Saving offline failed", Toast.LENGTH_LONG).show();
    }

    private void showLowDiskSpaceWarning() {
        Toast.makeText(
                getApplicationContext(),
                R.string.external_storage_not_available,
                Toast.LENGTH_LONG
        ).show();
    }

    private DCHApplication getApp() {
        return (DCHApplication) getApplication();
    }
    
    private boolean getDownloadQuality() {
        // Defaults to false, the lowest-bitrate stream, when the preference is unset.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("download_quality", false);
    }

    private boolean isExternalStorageWritable() {
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // The result is also recorded as a custom value with the crash reporter before it is
        // returned.
        DCHApplication.addCustomValueToCrashlytics("external_storage_writable", externalStorageAvailable);
        return externalStorageAvailable;
    }
	
	private void trackEvent(String event) {
        // Every event goes under the category file_download.
        getApp().trackEvent("file_download", event);
    }
}
