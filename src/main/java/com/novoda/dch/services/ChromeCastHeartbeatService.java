/*
 * Keeps a playback heartbeat going while media is being cast. Each start builds a fresh
 * single-thread scheduler and a ChromeCastHeartbeat task that fires every 60 seconds, after a
 * first wait of 60 seconds. Each beat hops to the main thread to inspect the current cast session.
 * It then reports elapsed duration and last known position to the DCHSession, skips the beat, or
 * stops the service. Position comes from a progress listener registered when the task is built,
 * while duration grows only by counting beats. A negative continue-playback answer stops casting
 * and then the service, whose onDestroy shuts the scheduler down.
 */
package com.novoda.dch.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.b_2;
import com.google.android.gms.cast.framework.c_2;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.cast.ChromeCastManager;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChromeCastHeartbeatService extends Service {

    /**
     * Serves as both the initial delay and the gap between beats, and is also what each counted
     * beat adds to the elapsed duration, so reported durations are multiples of 60.
     */
    private static final int HEARTBEAT_INTERVAL_IN_SECONDS = 60;
    /**
     * Written by createIntent and read back in onStartCommand, so both must use these same keys.
     */
    private static final String PRODUCT_ID_EXTRA_KEY = "dch.cchs.productId";
    private static final String STREAM_URL_EXTRA_KEY = "dch.cchs.streamUrl";

    /**
     * Replaced on every start command, so at most one scheduler created by this service is left
     * running.
     */
    private ScheduledExecutorService service;

    /**
     * The stream URL is later compared with the URL of the media on the cast session to decide
     * whether beats continue.
     */
    public static Intent createIntent(Context context, String productId, String streamUrl) {
        Intent heartbeatIntent = new Intent(context, ChromeCastHeartbeatService.class);
        heartbeatIntent.putExtra(PRODUCT_ID_EXTRA_KEY, productId);
        heartbeatIntent.putExtra(STREAM_URL_EXTRA_KEY, streamUrl);
        return heartbeatIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so binding yields no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further scheduled beats; a beat already posted to the main thread can still run
        // afterwards.
        service.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On a repeated start the old scheduler is shut down first so two heartbeats never run
        // side by side; the new task starts its duration count again from zero.
        if (service != null) {
            service.shutdown();
        }
        service = Executors.newSingleThreadScheduledExecutor();
        // Reads both extras from the intent built by createIntent.
        String productId = intent.getExtras().getString(PRODUCT_ID_EXTRA_KEY);
        String streamUrl = intent.getExtras().getString(STREAM_URL_EXTRA_KEY);
        DCHApplication application = (DCHApplication) getApplication();
        DCHSession session = application.getSession();
        ChromeCastHeartbeat runnable = new ChromeCastHeartbeat(this, session, productId, streamUrl);
        // With a fixed delay, the next beat is timed from the end of the previous run, and run
        // only posts work to the main looper, so beats stay about 60 seconds apart.
        service.scheduleWithFixedDelay(
                runnable,
                HEARTBEAT_INTERVAL_IN_SECONDS,
                HEARTBEAT_INTERVAL_IN_SECONDS,
                TimeUnit.SECONDS
        );
        // The system will not recreate the service if it is killed.
        return START_NOT_STICKY;
    }

    /**
     * Scheduled task; its counters are changed from the main thread, where both the beat logic and
     * the progress listener run.
     */
    private static class ChromeCastHeartbeat implements Runnable {

        private final Service service;
        private final DCHSession session;
        private final String productId;
        private final String streamUrl;

        /**
         * Grows only on beats that are actually reported, e.g. 180 after three such beats.
         */
        private int durationInSeconds = 0;
        /**
         * Progress in milliseconds is truncated to whole seconds, e.g. 125900 ms becomes 125.
         */
        private int lastPositionInSeconds = 0;

        private ChromeCastHeartbeat(Service service, DCHSession session, String productId, String streamUrl) {
            this.service = service;
            this.session = session;
            this.productId = productId;
            this.streamUrl = streamUrl;

            // If there is no cast session when the task is built, no listener is registered and
            // every heartbeat reports position 0.
            c_2 castSession = ChromeCastManager.getCurrentCastSession(service);
            if (castSession != null) {
                castSession.a().a(new com.google.android.gms.cast.framework.media.c_2.d_2() {
                    @Override
                    public void onProgressUpdated(long progressMs, long durationMs) {
                        ChromeCastHeartbeat.this.lastPositionInSeconds = (int) (progressMs / 1000);
                    }
                }, 10000L);
            }
        }

        /**
         * Runs the effect on the main thread; if no cast context is available it is skipped
         * without notice.
         */
        private void doWithCastContext(final Context context, final CastContextEffect castContextEffect) {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    b_2 castContext = ChromeCastManager.getCastContext(context);
                    if (castContext != null) {
                        castContextEffect.run(castContext);
                    }
                }
            });
        }

        /**
         * Reports one beat, then asks the session whether playback may continue; a no stops
         * casting on the main thread and stops the service.
         */
        private void heartbeat(final int durationInSeconds) {

            Log.v("Heartbeat received. position=" + lastPositionInSeconds + " sec, elapsed duration=" + durationInSeconds + " sec.");
            session.heartBeat(lastPositionInSeconds, durationInSeconds, productId, false);

            session.checkContinuePlayback(new DCHSession.PlaybackCallback() {
                @Override
                public void continuePlaying(boolean continuePlaying) {
                    if (!continuePlaying) {
                        Log.i("Stopping chromecast playback due to server request.");
                        doWithCastContext(service, new CastContextEffect() {
                            @Override
                            public void run(b_2 castContext) {
                                try {
                                    ChromeCastManager.stopCasting(service);
                                } catch (Exception e) {
                                    // A failed stop is only reported; stopBeating below still
                                    // runs.
                                    DCHApplication.reportNonFatalProblemToCrashlytics(new Exception("Failed to stop casting", e));
                                }
                            }
                        });
                        stopBeating();
                    } else {
                        Log.v("Continue playback ok.");
                    }
                }
            });
        }

        private void stopBeating() {
            stopBeating(null);
        }

        /**
         * stopSelf leads to onDestroy, which shuts down the scheduler.
         */
        private void stopBeating(String message) {
            if (message != null) {
                Log.w(message);
            }
            service.stopSelf();
        }

        @Override
        public void run() {
            // The cast context passed in is not used here; the session is looked up again on the
            // main thread.
            doWithCastContext(service, new CastContextEffect() {

                @Override
                public void run(b_2 castContext) {
                    try {
                        c_2 castSession = ChromeCastManager.getCurrentCastSession(service);
                        // Without a session or media info there is nothing to track, so the
                        // service stops with a warning.
                        if (castSession == null) {
                            stopBeating("No cast session, stopping service");
                            return;
                        }

                        MediaInfo mediaInfo = castSession.a().h();
                        if (mediaInfo == null) {
                            stopBeating("no media info, stopping service");
                            return;
                        }
                        String castedUrl = mediaInfo.a();

                        // Only this branch counts and reports a beat. The middle branch logs and
                        // leaves the duration unchanged. Every other case stops the service, and
                        // its log says whether the URL still matched.
                        if (castSession.c() == 1 && streamUrl.equals(castedUrl)) {
                            durationInSeconds += HEARTBEAT_INTERVAL_IN_SECONDS;
                            heartbeat(durationInSeconds);
                        } else if (castSession.d() == 1) {
                            Log.d("Remote media paused, skipping heartbeat");
                        } else {
                            if (streamUrl.equals(castedUrl)) {
                                Log.d("Remote media stopped, stopping heartbeat service");
                            } else {
                                Log.d("Remote media url changed, stopping heartbeat service");
                            }
                            stopBeating();
                        }
                    } catch (IllegalStateException e) {
                        Log.d(e, "Illegal cast state, stopping heartbeat service");
                        stopBeating("Illegal cast state: " + e.getMessage());
                    }
                }
            });
        }

        private interface CastContextEffect {
            void run(b_2 castContext);
        }

    }
}
