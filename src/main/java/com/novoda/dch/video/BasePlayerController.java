/*
 * Drives an on-screen playback overlay for a PlayerView. Once an anchor view is set, it inflates a
 * layout chosen by the subclass, wires a pause button and a seek bar, and shows or hides itself in
 * response to touches and keys. A handler that holds the controller only weakly runs two
 * self-rescheduling messages. FADE_OUT hides the overlay after a timeout, but only while playing.
 * SHOW_PROGRESS refreshes the seek bar and time labels once per second of playback while the
 * overlay is visible, playing and not being dragged. Subclasses supply the layout, custom controls
 * and loading-view behaviour through abstract hooks that run during inflation and buffering.
 */
package com.novoda.dch.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.util.caster.Views;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * The controller for the streaming player video
 */
public abstract class BasePlayerController extends android.widget.FrameLayout implements HlsVideoView.PlayStateListener,
        HlsVideoView.PlayerController, VideoTouchRoot.OnTouchReceiver {
    /**
     * Receives true from every show call and false from every hide call made after an anchor is
     * set, plus the player's stop notification.
     */
    public interface ActivityCallback {
        void onControlsVisibilityChange(boolean newVisibility);
        void onStopPlaying();
    }

    /**
     * Holds the controller weakly so queued delayed messages do not keep the view alive; once the
     * reference is cleared or collected, each message is ignored.
     */
    protected static class ControllerHandler extends Handler {

        private WeakReference<BasePlayerController> controllerRef;

        private ControllerHandler(WeakReference<BasePlayerController> controllerRef) {
            this.controllerRef = controllerRef;
        }

        /**
         * Messages already queued stay in the queue, but they find a null controller and return
         * early.
         */
        private void release() {
            controllerRef.clear();

        }

        @Override
        public void handleMessage(Message msg) {
            BasePlayerController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            // Messages can arrive before setPlayerView has been called, and without a player there
            // is nothing to query.
            if (controller.player == null) {
                return;
            }
            long pos;
            switch (msg.what) {
            // While paused, the fade-out is re-queued every 5 seconds instead of hiding, so this
            // message never hides paused controls.
            case FADE_OUT:
                if (controller.player.isPlaying()) {
                    controller.hide();
                } else {
                    Message fadeOutMsg = obtainMessage(FADE_OUT);
                    // The freshly obtained message is not yet queued, so this drops only older
                    // fade-outs and leaves exactly the new one pending.
                    removeMessages(FADE_OUT);
                    sendMessageDelayed(fadeOutMsg, 5000L);
                }
                break;
            case SHOW_PROGRESS:
                pos = controller.setProgress();
                // The loop stops itself once dragging starts, the overlay hides or playback
                // pauses; the next show call restarts it.
                if (!controller.dragging && controller.showing && controller.player.isPlaying()) {
                    msg = obtainMessage(SHOW_PROGRESS);
                    // The delay lands the next refresh on the next whole second of position: at
                    // 12345 ms the wait is 1000 - 345 = 655 ms.
                    sendMessageDelayed(msg, PROGRESS_SIZE - (pos % PROGRESS_SIZE));
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Maps seek bar progress, 0 to PROGRESS_SIZE, to a player position and seeks live while the
     * user drags.
     */
    protected class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Multiplying before dividing keeps precision: with a duration of 200000 ms and
            // progress 250, the target is 200000 * 250 / 1000 = 50000 ms.
            long newposition = (player.getDuration() * progress) / PROGRESS_SIZE;
            player.seekTo(newposition);
            if (currentTime != null) {
                currentTime.setText(stringForTime(newposition));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the controls up while the finger is down, and the refresh
            // loop is halted during the drag.
            show(3600000);
            dragging = true;
            handler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Must be cleared before setProgress, which returns 0 and updates nothing while
            // dragging is true; show then restores the normal fade-out and the loop restarts.
            dragging = false;
            setProgress();
            updatePauseButtonStatus();
            show(DEFAULT_TIMEOUT);
            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
    }

    protected static final int FADE_OUT = 1;
    protected static final int SHOW_PROGRESS = 2;

    /**
     * Milliseconds the overlay stays up after the last interaction.
     */
    protected static final int DEFAULT_TIMEOUT = 5000;

    /**
     * True between the start and the stop of a seek-bar touch.
     */
    private boolean dragging;
    /**
     * True from the first anchored show until hide; it gates refreshes, touch handling and page
     * toggling.
     */
    private boolean showing;

    private PlayerView player;
    private StringBuilder formatBuilder;
    private Formatter formatter;

    private ProgressBar progress;
    private TextView endTime;
    private TextView currentTime;

    private final Context context;
    /**
     * Starts as the controller itself and is replaced by the inflated layout, which subclasses
     * reach through getRoot.
     */
    private View root;
    /**
     * Set only by the first setAnchorView call; until then show and hide leave visibility alone
     * and nothing is inflated.
     */
    private View anchor;

    private ImageButton pauseButton;

    private ActivityCallback activityCallback;
    private SeekBarChangeListener seekBarChangeListener;
    private ProgressBar loadingView;
    private final ControllerHandler handler;

    public BasePlayerController(Context context) {
        this(context, null);
    }

    public BasePlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        root = this;
        // The handler exists before any show or hide call and gets a weak reference so it does not
        // pin this view.
        handler = new ControllerHandler(new WeakReference<BasePlayerController>(this));
    }

    /**
     * Assumes a player is set; it toggles playback and then syncs the icon with the new state.
     */
    private void doPauseResume() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePauseButtonStatus();
    }

    /**
     * Runs once per inflation. The pause button is bound first, then setupCustomControls lets the
     * subclass bind its views (ConcertPlayerController calls initProgressBar there). After that,
     * this controller is registered as the touch root's receiver.
     */
    private void initControllerView(View v) {
        pauseButton = Views.findById(v, R.id.media_controller_pause);
        pauseButton.requestFocus();
        pauseButton.setOnClickListener(pauseListener);

        setupCustomControls(v);

        VideoTouchRoot videoTouchRoot = Views.findById(v, R.id.media_controller_touch_root);
        videoTouchRoot.setOnTouchReceiver(this);
        loadingView = Views.findById(v, R.id.media_controller_loading_view);
    }

    private void updatePauseButtonStatus() {
        // Skipped until the pause button has been found in the inflated layout.
        if (root == null || pauseButton == null) {
            return;
        }

        if (player.isPlaying()) {
            pauseButton.setImageResource(R.drawable.btn_media_player_pause);
        } else {
            pauseButton.setImageResource(R.drawable.btn_media_player_play);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                doPauseResume();
                show(DEFAULT_TIMEOUT);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !player.isPlaying()) {
                player.start();
                updatePauseButtonStatus();
                show(DEFAULT_TIMEOUT);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && player.isPlaying()) {
                player.pause();
                updatePauseButtonStatus();
                show(DEFAULT_TIMEOUT);
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // don't show the controls for volume adjustment
            handled = super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
        } else {
            show(DEFAULT_TIMEOUT);
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    /**
     * Called on every show; the base version does nothing.
     */
    protected void ensureCurrentPositionVisibleInPositionsList() {
        // for overrides
    }

    /**
     * Layout resource that inflateControllerView inflates.
     */
    protected abstract int getLayout();

    protected ProgressBar getLoadingView() {
        return loadingView;
    }

    protected PlayerView getPlayer() {
        return player;
    }

    protected View getRoot() {
        return root;
    }

    @Override
    public void hide() {
        if (anchor == null) {
            return;
        }

        if (showing) {
            try {
                handler.removeMessages(SHOW_PROGRESS);
                setVisibility(INVISIBLE);
            } catch (IllegalArgumentException ex) {
                Log.w("MediaController", "already removed");
            }
            showing = false;
        }
        if (activityCallback != null) {
            activityCallback.onControlsVisibilityChange(false);
        }
    }

    /**
     * Called from onPlay.
     */
    protected abstract void hideLoadingView();

    @SuppressLint("InflateParams")
    protected View inflateControllerView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = inflater.inflate(getLayout(), null);
        initControllerView(root);
        return root;
    }

    /**
     * inits the progress bar and some of its associated elements
     *
     * @param controllerRoot the root view for the bar
     */
    protected void initProgressBar(View controllerRoot) {
        // The view with this id is cast to SeekBar, so the layout must provide a SeekBar there.
        // Its max of PROGRESS_SIZE makes progress values thousandths of the duration.
        progress = Views.findById(controllerRoot, R.id.media_controller_progress);
        seekBarChangeListener = new SeekBarChangeListener();
        ((SeekBar) progress).setOnSeekBarChangeListener(seekBarChangeListener);
        progress.setMax(PROGRESS_SIZE);

        endTime = Views.findById(controllerRoot, R.id.media_controller_time);
        currentTime = Views.findById(controllerRoot, R.id.media_controller_time_current);
        // stringForTime reuses this builder and formatter, so they must exist before any time text
        // is produced.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    protected boolean isDragging() {
        return dragging;
    }

    protected boolean isShowing() {
        return showing;
    }

    @Override
    public void onBuffer() {
        showLoadingView();
    }

    @Override
    public void onControllerUiTouched() {
        if (showing) {
            com.novoda.dch.util.Log.d("controller ui touch received!");
            show();
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports the concrete subclass name to accessibility services.
        event.setClassName(getClass().getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(getClass().getName());
    }

    @Override
    public void onPlay() {
        updatePauseButtonStatus();
        hideLoadingView();
    }

    @Override
    public void onStopped() {
        activityCallback.onStopPlaying();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(DEFAULT_TIMEOUT);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(DEFAULT_TIMEOUT);
        return false;
    }

    public void pause() {
        // Ignored until a player is set.
        if (player == null) {
            return;
        }
        player.pause();

        updatePauseButtonStatus();
    }

    @Override
    public void release() {
        handler.release();
    }

    public void setActivityCallback(ActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    @Override
    public void setAnchorView(View view) {
        if (anchor == null) {
            com.novoda.dch.util.Log.v("setting anchor view (w=" + view.getWidth() + ",h=" + view.getHeight() + ")");
            anchor = view;

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // Clears any existing children so the inflated layout is the only child.
            removeAllViews();
            View v = inflateControllerView();
            addView(v, frameParams);
        } else {
            com.novoda.dch.util.Log.v("already inflated (new piece), not recreating controller view");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (progress != null) {
            progress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    @Override
    public void setPlayerView(PlayerView player) {
        this.player = player;
        updatePauseButtonStatus();
    }

    /**
     * Returns the position in ms, or 0 with nothing updated when there is no player or a drag is
     * in progress. Progress is in thousandths: 45000 of 180000 ms gives 1000 * 45000 / 180000 =
     * 250. The bar keeps its old value when the duration is not positive.
     */
    protected long setProgress() {
        if (player == null || dragging) {
            return 0;
        }

        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (progress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = PROGRESS_SIZE * position / duration;
                progress.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            // Scales buffer percent to the same 0..1000 range as the progress: 37 becomes 370.
            progress.setSecondaryProgress(percent * 10);
        }

        if (endTime != null) {
            endTime.setText(stringForTime(duration));
        }
        if (currentTime != null) {
            currentTime.setText(stringForTime(position));
        }

        return position;
    }

    protected <T extends View> T setupControlsRoot(View controllerRoot) {
        // A touch on the controls root hides a visible overlay and is consumed; while hidden, the
        // touch is not consumed and passes on.
        T controlsRoot = Views.findById(controllerRoot, R.id.media_controller_controls_root);
        controlsRoot.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (showing) {
                    hide();
                    return true;
                } else {
                    return false;
                }
            }
        });

        return controlsRoot;
    }

    protected abstract void setupCustomControls(View controllerRoot);

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        if (!showing && anchor != null) {
            setProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }

            showing = true;
            setVisibility(VISIBLE);
        }
        updatePauseButtonStatus();

        handler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = handler.obtainMessage(FADE_OUT);
        // A timeout of 0 queues no new fade-out and leaves any fade-out already pending in place.
        if (timeout != 0) {
            handler.removeMessages(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
        ensureCurrentPositionVisibleInPositionsList();
        if (activityCallback != null) {
            activityCallback.onControlsVisibilityChange(true);
        }
    }

    /**
     * Called from onBuffer.
     */
    protected abstract void showLoadingView();

    public void start() {
        // Ignored until a player is set.
        if (player == null) {
            return;
        }
        player.start();
        updatePauseButtonStatus();
    }

    protected String stringForTime(long timeMs) {
        // Whole seconds are truncated and then split. 3725000 ms gives 3725 s, shown as 1:02:05.
        // Under an hour the hours are dropped, so 125000 ms shows as 02:05.
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The formatter appends to the shared builder, so it is emptied first; initProgressBar
        // must already have created both.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    public void watchResourcesBeforeRelease() {
        DCHApplication.watchReference(this, "BasePlayerController self");
        DCHApplication.watchReference(context, "Context in BasePlayerController");
        DCHApplication.watchReference(handler, "ControllerHandler in BasePlayerController");
        DCHApplication.watchReference(root, "RootView in BasePlayerController");
        DCHApplication.watchReference(anchor, "AnchorView in BasePlayerController");
        DCHApplication.watchReference(activityCallback, "ActivityCallback in BasePlayerController");
        DCHApplication.watchReference(progress, "ProgressBar in BasePlayerController");
        DCHApplication.watchReference(seekBarChangeListener, "SeekBarChangeListener in BasePlayerController");
        DCHApplication.watchReference(loadingView, "loadingView in BasePlayerController");
        DCHApplication.watchReference(pauseListener, "pauseListener in BasePlayerController");
    }

    /**
     * Toggles playback from the pause button and restarts the fade-out timer.
     */
    protected final OnClickListener pauseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            doPauseResume();
            show(DEFAULT_TIMEOUT);
        }
    };

    /**
     * Seek bar resolution: positions are thousandths of the duration, and SHOW_PROGRESS uses the
     * same value as its one-second period in ms.
     */
    protected static final int PROGRESS_SIZE = 1000;

}
