/*
 * Shows a row of player buttons, picking one of two layouts from the playerOverlay attribute, and
 * forwards taps to a PlayerControlListener. setPlayerControlsVisibilities applies a
 * PlayerControlsUiData to the previous/next work, cue point and skip buttons, and each button ends
 * up enabled, shown with a disabled icon, or hidden. updatePlayingState keeps the play/pause icon
 * and the playing flag in step with the player. The playing flag decides whether a play/pause tap
 * pauses or resumes. isLive, once set from ui data, makes a playing state show a stop icon instead
 * of pause.
 */
package com.dalladex.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalladex.R;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlButtonsView extends LinearLayout {
    @NonNull
    private final ImageView playPauseButton;
    /**
     * Read once from the playerOverlay attribute in the constructor; it only selects which layout
     * is inflated.
     */
    private final boolean isOverlay;

    /**
     * Starts true, so a play/pause tap before the first updatePlayingState call asks the listener
     * to pause.
     */
    private boolean playing = true;
    /**
     * Set true when ui data asks for the pause button to act as stop; after that,
     * updatePlayingState(true) shows the stop icon instead of pause.
     */
    private boolean isLive;
    private PlayerControlListener controlListener;
    /**
     * Last ui data applied, compared against new data so that an equal repeat is ignored.
     */
    private PlayerControlsUiData currentControlsUiData;

    /**
     * Receives the taps this view forwards; the view itself calls only the work, skip, cue point,
     * pause and resume methods.
     */
    public interface PlayerControlListener {
        void playNext();

        void playPrevious();

        void skipForward();

        void skipBackward();

        void skipToNextCuePoint();

        void skipToPreviousCuePoint();

        void pausePlayer();

        void resumePlayer();

        void seekTo(int seconds);

        int currentPositionSeconds();
    }

    public PlayerControlButtonsView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerControlButtonsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlButtonsView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads the playerOverlay flag, defaulting to false, and recycles the TypedArray right
        // after that single read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerControlButtonsView);
        isOverlay = a.getBoolean(R.styleable.PlayerControlButtonsView_playerOverlay, false);
        a.recycle();

        View view;
        if (isOverlay) {
            view = View.inflate(context, R.layout.view_player_control_buttons_overlay, this);
        } else {
            view = View.inflate(context, R.layout.view_player_control_buttons, this);
        }
        // View.inflate with this view as root attaches the layout and returns this view, so the
        // lookup searches the inflated children; both layouts need a playPauseButton id or the
        // field stays null.
        playPauseButton = view.findViewById(R.id.playPauseButton);
    }

    public final void setListener(final PlayerControlListener controlListener) {
        this.controlListener = controlListener;

        // The handler reads playing at tap time, so it follows later updatePlayingState calls; it
        // calls the listener passed here, and a later setListener call replaces the handler.
        playPauseButton.setOnClickListener(v -> {
            if (playing) {
                controlListener.pausePlayer();
            } else {
                controlListener.resumePlayer();
            }
        });
    }

    public final void setPlayerControlsVisibilities(PlayerControlsUiData uiData) {
        // Intrinsics.areEqual is a null-safe equals, so data equal to the last applied set is
        // skipped and buttons are not re-bound; the new data is stored before any button is
        // touched.
        if (uiData == null || Intrinsics.areEqual(uiData, currentControlsUiData)) {
            return;
        }
        currentControlsUiData = uiData;

        ImageView prevWorkButton = findViewById(R.id.prevWorkButton);
        ImageView nextWorkButton = findViewById(R.id.nextWorkButton);

        // A stop-style pause button changes the icon now only if the player is playing; when
        // paused, the play icon stays until updatePlayingState(true) shows stop.
        if (uiData.getPauseButtonAsStopButton()) {
            isLive = true;
            if (playing) {
                playPauseButton.setImageResource(R.drawable.dch_icon_player_stop_circle);
            }
        }

        // The work, cue point and skip handlers read the controlListener field at tap time and do
        // nothing while it is null, so they can be bound before setListener.
        applyImageButtonState(prevWorkButton,
                uiData.getPlayPreviousWorkControl(),
                R.drawable.dch_icon_player_previous_work,
                R.drawable.dch_icon_player_previous_work_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.playPrevious();
                    }
                });

        applyImageButtonState(nextWorkButton,
                uiData.getPlayNextWorkControl(),
                R.drawable.dch_icon_player_next_work,
                R.drawable.dch_icon_player_next_work_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.playNext();
                    }
                });

        // Because uiData is a PlayerControlsUiData, these calls resolve to the overloads that read
        // the ui data getters.
        applyCuePointButtonState(uiData);
        applySkipButtonState(uiData);
    }

    /**
     * Paused always shows play; playing shows stop when isLive is set and pause otherwise, so
     * isPlaying true with isLive false gives the pause icon. The flag is updated last and decides
     * the next play/pause tap.
     */
    public final void updatePlayingState(boolean isPlaying) {
        if (!isPlaying) {
            playPauseButton.setImageResource(R.drawable.dch_icon_player_play_circle);
        } else {
            if (isLive) {
                playPauseButton.setImageResource(R.drawable.dch_icon_player_stop_circle);
            } else {
                playPauseButton.setImageResource(R.drawable.dch_icon_player_pause_circle);
            }
        }
        playing = isPlaying;
    }

    /**
     * Maps a state to the button: Enabled shows the enabled icon and binds the handler, Disabled
     * shows the disabled icon with no handler, and Hidden removes the button from layout and
     * unbinds it. A null button, from a layout without that id, is skipped.
     */
    private void applyImageButtonState(
            @Nullable ImageView button,
            @NotNull PlayerControlsHelper.PlayerControlState state,
            @DrawableRes int enabledDrawable,
            @DrawableRes int disabledDrawable,
            @Nullable View.OnClickListener clickListener
    ) {
        if (button != null) {
            switch (state) {
                case Enabled: {
                    button.setVisibility(View.VISIBLE);
                    button.setImageResource(enabledDrawable);
                    button.setOnClickListener(clickListener);
                    return;
                }
                case Disabled: {
                    button.setVisibility(View.VISIBLE);
                    button.setImageResource(disabledDrawable);
                    button.setOnClickListener(null);
                    return;
                }
                case Hidden: {
                    button.setVisibility(View.GONE);
                    button.setOnClickListener(null);
                    return;
                }
            }
        }
    }

    /**
     * Drives the same buttons, icons and handlers as the ui data overload, but takes its states
     * from a PlayerControlsVisibility.
     */
    private void applyCuePointButtonState(@NotNull PlayerControlsHelper.PlayerControlsVisibility pcVisibility) {
        ImageView prevCpButton = findViewById(R.id.prevCuePointButton);
        ImageView nextCpButton = findViewById(R.id.nextCuePointButton);

        applyImageButtonState(prevCpButton,
                pcVisibility.getPrevCuePointButtonState(),
                R.drawable.dch_icon_player_previous_cue_point,
                R.drawable.dch_icon_player_previous_cue_point_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.skipToPreviousCuePoint();
                    }
                });

        applyImageButtonState(nextCpButton,
                pcVisibility.getNextCuePointButtonState(),
                R.drawable.dch_icon_player_next_cue_point,
                R.drawable.dch_icon_player_next_cue_point_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.skipToNextCuePoint();
                    }
                });
    }

    private void applyCuePointButtonState(@NotNull PlayerControlsUiData pcUiData) {
        ImageView prevCP = findViewById(R.id.prevCuePointButton);
        ImageView nextCP = findViewById(R.id.nextCuePointButton);

        applyImageButtonState(prevCP,
                pcUiData.getPlayPreviousCuepointControl(),
                R.drawable.dch_icon_player_previous_cue_point,
                R.drawable.dch_icon_player_previous_cue_point_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.skipToPreviousCuePoint();
                    }
                });

        applyImageButtonState(nextCP,
                pcUiData.getPlayNextCuepointControl(),
                R.drawable.dch_icon_player_next_cue_point,
                R.drawable.dch_icon_player_next_cue_point_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.skipToNextCuePoint();
                    }
                });
    }

    /**
     * Skip back and forward counterpart of the visibility-based cue point method, taking states
     * from a PlayerControlsVisibility.
     */
    private void applySkipButtonState(@NotNull PlayerControlsHelper.PlayerControlsVisibility pcVisibility) {
        ImageView skipBack = findViewById(R.id.skipBackButton);
        ImageView skipForward = findViewById(R.id.skipForwardButton);

        applyImageButtonState(skipBack,
                pcVisibility.getSkipBackButtonState(),
                R.drawable.dch_icon_player_skip_back,
                R.drawable.dch_icon_player_skip_back_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.skipBackward();
                    }
                });

        applyImageButtonState(skipForward,
                pcVisibility.getSkipForwardButtonState(),
                R.drawable.dch_icon_player_skip_forward,
                R.drawable.dch_icon_player_skip_forward_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.skipForward();
                    }
                });
    }

    /**
     * Reads skip states from the ui data; the handlers forward to skipBackward and skipForward.
     */
    private void applySkipButtonState(@NotNull PlayerControlsUiData pcUiData) {
        ImageView skipBack = findViewById(R.id.skipBackButton);
        ImageView skipForward = findViewById(R.id.skipForwardButton);

        applyImageButtonState(skipBack,
                pcUiData.getSkipBackButtonControl(),
                R.drawable.dch_icon_player_skip_back,
                R.drawable.dch_icon_player_skip_back_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.skipBackward();
                    }
                });

        applyImageButtonState(skipForward,
                pcUiData.getSkipForwardButtonControl(),
                R.drawable.dch_icon_player_skip_forward,
                R.drawable.dch_icon_player_skip_forward_disabled,
                v -> {
                    if (controlListener != null) {
                        controlListener.skipForward();
                    }
                });
    }
}
