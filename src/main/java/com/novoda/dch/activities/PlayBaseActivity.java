/*
 * Plays video by tying a video view and a subclass-supplied player controller to a foreground
 * audio service, audio focus and cast sessions. onCreate reads the item from the launch intent and
 * builds the service intent. onResume then does one of three things: un-backgrounds a player that
 * is still alive, binds the service to reuse or release the player it holds, or asks the subclass
 * to start playback. Once bound, the connection hands the view's player to the service so playback
 * can go on while the screen is paused. The closeFromService and resumeFromService flags, set from
 * notification actions, steer those branches, and serviceBound guards each unbind.
 */
package com.novoda.dch.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.google.android.gms.cast.framework.e_2;
import com.google.android.gms.cast.framework.g;
import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.cast.ChromeCastManager;
import com.novoda.dch.model.api.VideoStream;
import com.novoda.dch.model.api.VideoStreamList;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.model.db.DCHItem;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.video.BasePlayerController;
import com.novoda.dch.video.ForegroundAudioService;
import com.novoda.dch.video.HlsVideoView;

import java.util.List;

public abstract class PlayBaseActivity extends BaseActivity
        implements BasePlayerController.ActivityCallback {
    /**
     * Keys for the extras and the notification actions; the two actions are matched against
     * Intent.getAction() by isCloseFromNotification and isResumeFromNotification.
     */
    public static final String EXTRA_PLAYLIST_PIECES      = "pca.KEY_EXTRA_PLAYLIST_PIECES";
    public static final String EXTRA_PIECE_INDEX          = "pca.KEY_EXTRA_PIECE_INDEX";
    public static final String EXTRA_DETAIL_ITEM          = "pca.KEY_EXTRA_PLAY_ITEM";
    public static final String EXTRA_PLAYLIST_TYPE        = "pca.KEY_PLAYLIST_TYPE";
    public static final String ACTION_RESUME_FROM_NOTIFICATION = "pca.ACTION_RESUME";
    public static final String ACTION_STOP_FROM_NOTIFICATION   = "pca.ACTION_STOP";

    /**
     * Set once in onCreate through setActiveItem, which rejects null. It is read when building the
     * service intent, setting the title, navigating back and casting.
     */
    private DetailItem playDetailItem;
    /**
     * Built by createServiceIntent from the item, the player type and the piece index. The same
     * intent is used to start, bind and stop the service, so it has to be rebuilt when those
     * values change.
     */
    protected Intent serviceIntent;
    private AudioManager audioManager;

    /**
     * Set when the stop action arrives from the notification and cleared only by
     * startAudioService. While it is set, onPause does not background the view, and onResume binds
     * the service only to release its player and finish.
     */
    private boolean closeFromService = false;
    /**
     * Set when the screen is opened by the resume action. It makes the bind callback hand the
     * service's player to the view, and it makes back navigate to the details screen.
     */
    private boolean resumeFromService = false;
    /**
     * True from onServiceConnected until an unbind here or onServiceDisconnected. It is checked
     * before each unbindService call so the connection is not unbound twice.
     */
    private boolean serviceBound = false;

    /**
     * The actual video view backing the player stuff.
     */
    private HlsVideoView videoView;

    /**
     * Foreground audio service, set while bound.
     */
    private ForegroundAudioService audioService;

    /**
     * Service connection to the foreground audio service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d("service connected: " + componentName);
            ForegroundAudioService.ForegroundAudioServiceBinder foregroundAudioServiceBinder = (
                    ForegroundAudioService.ForegroundAudioServiceBinder
            ) iBinder;
            // Cached so onResume can check whether the service still holds a player.
            audioService = foregroundAudioServiceBinder.getService();
            serviceBound = true;

            // Stop wins over resume. The service's player is paused and released, then
            // onStopPlaying stops the service, abandons focus and unbinds, which also clears
            // serviceBound.
            if (closeFromService) {
                Log.d("Close from notification, stopping player contained in service");
                if (audioService.getPlayer() != null) {
                    audioService.getPlayer().pause();
                    audioService.getPlayer().release();
                }
                onStopPlaying();
            } else if (resumeFromService) {
                Log.d("Reuse running video player from service in fresh view");
                // getVideoView fails its check if initVideoView has not run, so the subclass must
                // set up the view before this bind completes.
                getVideoView().resumeVideo(audioService.getPlayer());
            }

            // always set player on service
            if (videoView != null && videoView.getPlayer() != null) {
                //inform the audio service and provide it with the player
                audioService.setPlayer(videoView.getPlayer());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i("service disconnected: " + componentName);
            // Called when the connection is lost. Clearing audioService makes the next onResume
            // fall through to the resume-from-notification or fresh-start branch.
            audioService = null;
            serviceBound = false;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The item must be set before createServiceIntent, which copies it into the intent. A
        // missing extra makes setActiveItem fail its null check before anything else runs.
        setActiveItem((DetailItem) getIntent().getSerializableExtra(EXTRA_DETAIL_ITEM));
        createServiceIntent();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // A stop action skips setting the title. Teardown then happens in onResume once the
        // service is bound.
        if (isCloseFromNotification(getIntent())) {
            onStopFromNotification();
        } else {
            if (isResumeFromNotification(getIntent())) {
                Log.i("Resume from service notification");
                resumeFromService = true;
            }
            setActionbarTitle(playDetailItem);
        }
    }

    /**
     * Shared by onCreate and onNewIntent. If the view already exists, playback stops and the
     * activity finishes at once; otherwise only the flag is set, and onResume binds the service to
     * release its player.
     */
    private void onStopFromNotification() {
        closeFromService = true;
        if (videoView != null) {
            Log.d("Stop from service notification, activity is still alive, perform normal stop");
            videoView.stop();
            finish();
        } else {
            Log.d("Stop from service notification, need to resume first.");
        }
    }

    protected abstract void startPlayingVideo();

    /**
     * Piece index sent to the service and used when casting; subclasses may override it to select
     * another piece.
     */
    protected int getPieceIndex() {
        return 0;
    }

    /**
     * Must run after setActiveItem because it reads playDetailItem. It calls the subclass hooks
     * getPlayerType and getPieceIndex, here during onCreate.
     */
    protected void createServiceIntent() {
        serviceIntent = new Intent(this, ForegroundAudioService.class);
        serviceIntent.putExtra("extra.DETAIL_ITEM", playDetailItem);
        serviceIntent.putExtra("extra.PLAYER_TYPE", getPlayerType());
        serviceIntent.putExtra("extra.CONCERT_PIECE_IDX", getPieceIndex());

    }

    /**
     * Adjusts the system UI visibility to match the video controls.
     *
     * @param controlsShown true if the controls are currently being shown.
     */
    @Override
    public void onControlsVisibilityChange(final boolean controlsShown) {
        setSystemUiVisibility(controlsShown);
    }

    /**
     * See {@link #closeFromService}.
     */
    protected boolean isCloseFromNotification(Intent intent) {
        return ACTION_STOP_FROM_NOTIFICATION.equals(intent.getAction());
    }

    /**
     * See {@link #resumeFromService}.
     */
    protected boolean isResumeFromNotification(Intent intent) {
        return ACTION_RESUME_FROM_NOTIFICATION.equals(intent.getAction());
    }

    /**
     * Uses the piece's getTitleClean, whereas setActionbarTitle uses the item's getTitle.
     */
    protected void setActionbarPieceTitle(ConcertPiece piece) {
        android.support.v7.app.a_2 actionBar = getSupportActionBarOrThrow();
        if (actionBar != null) {
            actionBar.a(piece.getTitleClean());
        }
    }

    protected void setActionbarTitle(DetailItem detailItem) {
        android.support.v7.app.a_2 actionBar = getSupportActionBarOrThrow();
        if (actionBar != null) {
            actionBar.a(detailItem.getTitle());
        }
    }

    /**
     * With the controls shown, the layout still extends under the system bars but the bars stay
     * visible. With the controls hidden, the low-profile, hide-navigation and fullscreen flags are
     * added so the bars disappear.
     */
    protected void setSystemUiVisibility(final boolean controlsShown) {
        int uiOptions;
        if (controlsShown) {
            uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);
        // The listener is installed again on every call. When the low-profile flag is found
        // cleared, meaning the bars came back, the controls are shown so the two stay in step.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
                    getController().show();
                }
            }
        });
    }

    /**
     * Fails through the precondition check rather than returning null, so every caller relies on
     * initVideoView having run.
     */
    protected HlsVideoView getVideoView() {
        Preconditions.checkState(videoView != null, "you need to call initVideoView first");
        return videoView;
    }

    protected void initVideoView() {
        // Allows a single lookup; a second call fails the check.
        Preconditions.checkState(videoView == null, "only call initVideoView once");
        videoView = Views.findById(this, R.id.play_video_texture);
    }

    @Override
    protected void onDestroy() {
        // References are registered for watching before anything is unbound or released.
        watchResourcesBeforeRelease();
        Log.d("PlayBaseActivity destroyed");

        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        // getController is a subclass hook that may return null here, so it is checked before
        // release.
        if (getController() != null) {
            getController().release();
        }

        super.onDestroy();
    }

    protected abstract String getPlayerType();

    @Override
    protected void onPause() {
        Log.d("PlayBaseActivity paused: setting video backgrounded"
                + (serviceBound ? ", unbinding audio service" : ""));
        // The listener is removed on every pause; a new one is created on the next resume that is
        // not closing.
        ChromeCastManager.removeVideoCastConsumer(this, castSessionListener);
        // The view is backgrounded unless a stop from the notification is pending. On API 24 and
        // later it is also left alone in multi-window mode, where the activity can stay visible
        // while paused.
        boolean shouldBackground = !closeFromService;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shouldBackground &= !isInMultiWindowMode();
        }
        if (shouldBackground) {
            getVideoView().setBackgrounded(true);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binding here, rather than calling stopService, lets onServiceConnected see
        // closeFromService and release the player the service holds.
        if (closeFromService) {
            Log.d("Stop from service notification, bind audio service again to be able to "
                          + "stop player instance in held in service");
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            finish();
        } else {
            // If the service is bound and holds a player, this instance survived a pause, so the
            // view is only un-backgrounded. Otherwise a resume action binds the service to fetch
            // its player, and any other case starts playback through the subclass.
            if (audioService != null && audioService.getPlayer() != null) {
                Log.d("Resume, player activity still alive. Reactivating video if necessary"
                              + (serviceBound ? "" : ", binding audio service"));
                getVideoView().setBackgrounded(false);
            } else if (resumeFromService) {
                Log.d("Resume from notification on dead activity. "
                              + "Bind with service to proceed with player instance contained in service");
                bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                Log.d("Start playing video");
                startPlayingVideo();
            }
            // Registered only on this branch, so a closing activity never starts casting.
            castSessionListener = createCastSessionListener();
            ChromeCastManager.addSessionManagerListener(this, castSessionListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A stop action sent to a running instance is handled at once. Any other intent goes to
        // the default handling and does not change the active item.
        if (isCloseFromNotification(intent)) {
            onStopFromNotification();
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Playback stops before leaving. When the screen was opened from the resume action, the
        // item's details screen is opened explicitly and this one finishes, instead of the default
        // back handling.
        getVideoView().stop();
        if (resumeFromService) {
            navigate().toDetails(playDetailItem);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("Got config change: " + newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pass true when the item or piece changed so the intent is rebuilt. Clearing both flags marks
     * a fresh, user-started playback. startService keeps the service running after an unbind,
     * bindService delivers the player through onServiceConnected, and focus is then requested for
     * the music stream.
     */
    protected void startAudioService(boolean createServiceIntent) {
        Log.d("start and bind audio service");
        if (createServiceIntent) {
            createServiceIntent();// recreate the intent so it carries the current piece index
        }
        resumeFromService = false;
        closeFromService = false;
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        audioManager.requestAudioFocus(audioFocusChangeListener,
                                       AudioManager.STREAM_MUSIC,
                // Use the music stream.
                                       AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onStopPlaying() {
        Log.d("playback stopped, stopping service");
        stopService(serviceIntent);
        audioManager.abandonAudioFocus(audioFocusChangeListener);

        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    protected abstract BasePlayerController getController();

    protected DetailItem getPlayDetailItem() {
        return playDetailItem;
    }

    protected void setActiveItem(DetailItem detailItem) {
        // Rejects null, so playDetailItem is non-null once onCreate has passed this call.
        playDetailItem = Preconditions.checkNotNull(detailItem);
    }


    /**
     * Records the item's type and id for crash reports. The concert type is added only for concert
     * items, whose detail item is then cast to ConcertDetailItem.
     */
    protected static void addItemValuesToCrashlytics(DetailItem playDetailItem) {
        DCHApplication.addCustomValueToCrashlytics("item_type", playDetailItem.getItemType());
        DCHApplication.addCustomValueToCrashlytics("item_id", playDetailItem.getId());
        if (playDetailItem.getItemType() == DCHItem.ItemType.Concert) {
            DCHApplication.addCustomValueToCrashlytics("concert_type", ((ConcertDetailItem) playDetailItem).getConcertType());
        }
    }

    /**
     * Streams come sorted by ascending bitrate, so the last one has the highest. Streams at 500,
     * 1500 and 3000 kbps yield the 3000 kbps URL; an empty list yields null.
     */
    public static String pickUrlFrom(VideoStreamList streamList) {
        List<VideoStream> videoStreams = streamList.getStreamsAscendingByBitrate();
        return videoStreams.isEmpty()
                ? null
                : videoStreams.get(videoStreams.size() - 1).getUrl();
    }

    /**
     * Created as a field initialiser before onCreate. The same instance is passed to request and
     * abandon so the two calls match. Gaining focus restarts the controller, a permanent or
     * transient loss pauses it, and other focus values are ignored.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            getController().start();
                            // resume playback
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // Lost focus, pause playback
                            getController().pause();

                            break;
                    }
                }
            };

    /**
     * Passes each object with a label to the application's reference watcher. Fields that were
     * never set, such as audioService when no bind happened, are passed as null.
     */
    private void watchResourcesBeforeRelease() {
        DCHApplication.watchReference(this, "PlayBaseActivity[" + getPlayerType() + "]");
        DCHApplication.watchReference(serviceConnection, "ServiceConnection in PlayBaseActivity");
        DCHApplication.watchReference(videoView, "HlsVideoView in PlayBaseActivity");
        DCHApplication.watchReference(castSessionListener, "VideoCastConsumer in PlayBaseActivity");
        DCHApplication.watchReference(audioService, "ForegroundAudioService in PlayBaseActivity");
        DCHApplication.watchReference(audioManager, "AudioManager in PlayBaseActivity");
        DCHApplication.watchReference(audioFocusChangeListener, "OnAudioFocusChangeListener in PlayBaseActivity");
        DCHApplication.watchReference(getController(), getPlayerType() + "PlayerController in PlayBaseActivity");

        if (getController() != null) {
            getController().watchResourcesBeforeRelease();
        }
    }

    private g castSessionListener;

    private g createCastSessionListener() {
        final PlayBaseActivity activity = this;
        // Captured once when the listener is created; for live screens casting always starts at
        // position 0.
        final boolean isLive = this instanceof PlayLiveActivity;
        return new g() {
            @Override
            public void onSessionEnded(e_2 session, int error) {
                // An ended session logs its error code and closes the player screen.
                ChromeCastManager.logCastFailed("SessionEnded", error);
                finish();
            }

            @Override
            public void onSessionResumed(e_2 session, boolean wasSuspended) {
                // A resumed session and a started session both refresh the options menu and hand
                // playback to the cast device.
                invalidateOptionsMenu();
                startCasting();
            }

            @Override
            public void onSessionResumeFailed(e_2 session, int error) {
                ChromeCastManager.logCastFailed("SessionResumeFailed", error);
            }

            @Override
            public void onSessionStarted(e_2 session, String sessionId) {
                invalidateOptionsMenu();
                startCasting();
            }

            @Override
            public void onSessionStartFailed(e_2 session, int error) {
                ChromeCastManager.logCastFailed("SessionStartFailed", error);
            }

            @Override
            public void onSessionStarting(e_2 session) {
            }

            @Override
            public void onSessionEnding(e_2 session) {
            }

            @Override
            public void onSessionResuming(e_2 session, String sessionId) {
            }

            @Override
            public void onSessionSuspended(e_2 session, int reason) {
            }

            private void startCasting() {

                // The local position is a long but castConcert takes an int, so it is capped
                // before the narrowing cast. For example, 3,000,000,000 becomes 2,147,483,647.
                long startPos = getVideoView().getCurrentPosition();
                if (startPos > Integer.MAX_VALUE) {
                    startPos = Integer.MAX_VALUE;
                }
                if (isLive) {
                    startPos = 0;
                }

                // Local playback stops before casting, and the screen finishes afterwards, so only
                // the cast device plays.
                getVideoView().stop();
                ChromeCastManager.castConcert(getApp(),
                                              activity,
                                              playDetailItem,
                                              playDetailItem.getPiece(getPieceIndex()),
                                              isLive,
                                              (int) startPos);

                finish();
            }

        };
    }

}
