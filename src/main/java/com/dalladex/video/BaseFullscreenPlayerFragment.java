/*
 * Sizes a fullscreen video player to a 16:9 height on its first layout, then uses the height left
 * over in the fragment to decide whether the concert title fits in portrait and how many lines the
 * composer and work titles may take. Touches on the player pass through handlePlayerTouch, which
 * feeds a pinch detector in landscape. The fragment also keeps the item and video being played and
 * an optional works overlay, and pushes the item to the overlay when one attaches. Subclasses
 * supply the player view, settings button, controls listener and visibility handling; injected
 * services are read through getters that throw before injection.
 */
package com.dalladex.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;
import com.dalladex.base.UserPreferences;
import com.dalladex.model.item.DCHItem;
import com.dalladex.model.item.VideoItem;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.ApiCallRetryHandler;
import com.dalladex.session.SessionManager;
import com.dalladex.util.Log;
import com.dalladex.util.ScreenConfig;
import com.dalladex.util.Time;
import com.dalladex.util.Views;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public abstract class BaseFullscreenPlayerFragment extends Hilt_BaseFullscreenPlayerFragment implements PlayerControlView.VisibilityListener, PlayerFragment {

    public static final String TAG_PLAYLIST_BROWSE_OVERLAY = "playerOverlay";
    /**
     * Width-to-height ratio of 16:9, used to size the player view on the first layout pass.
     */
    public static final int VIDEO_ASPECT_HEIGHT = 9;
    public static final int VIDEO_ASPECT_WIDTH = 16;
    public static final Companion Companion = new Companion(null);
    private PlayerWorksDialog worksOverlay;
    private DCHItem itemPlaying;
    private VideoItem videoItemPlaying;
    private ScaleGestureDetector scaleGestureDetector;
    private PlayerAudioQualitySettingsModal audioQualitySettingsModal;
    @Inject public ApiCallRetryHandler apiCallRetryHandler;
    @Inject public UserPreferences userPreferences;
    @Inject public SessionManager sessionManager;
    @Inject public OfflineContentManager offlineContentManager;

    /**
     * Thresholds in dp on the height left beside the 16:9 player: below 390 in portrait the
     * concert title is hidden, 450 unlocks extra title lines and 490 unlocks extra composer lines.
     */
    public static final int MIN_AVAILABLE_SCREEN_HEIGHT_FOR_CONCERT_TITLE = 390;
    public static final int MIN_AVAILABLE_SCREEN_HEIGHT_FOR_ITEM_TITLE_2_LINES = 450;
    public static final int MIN_AVAILABLE_SCREEN_HEIGHT_FOR_FULL_LINES = 490;

    /**
     * Line limits start at 1 and are replaced once the first layout pass computes them; the
     * getters below expose the current values.
     */
    int playerWorkComposerMaxLines = 1;
    int playerWorkTitleMaxLines = 1;
    boolean spaceIsNotEnoughForPlayerTitle = false;

    public BaseFullscreenPlayerFragment() {
    }

    @Override
    public int currentPositionSeconds() {
        // Media3 reports the position in milliseconds; a missing player counts as position 0
        // rather than failing.
        return Time.INSTANCE.toSecondsRounded(getPlayerView().getPlayer() != null ? getPlayerView().getPlayer().getCurrentPosition() : 0);
    }

    public abstract PlayerControlButtonsView.PlayerControlListener getControlsListener();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same listener instance goes to the detector and to handlePlayerTouch, so the pinch
        // flag it keeps is read and reset by the touch handler for the same gesture.
        final PlayerOnScaleGestureListener scaleGestureListener = new PlayerOnScaleGestureListener(getPlayerView());
        this.scaleGestureDetector = new ScaleGestureDetector(requireContext(), scaleGestureListener);
        getPlayerView().setOnTouchListener((v, event) -> handlePlayerTouch(this, scaleGestureListener, v, event));
        getPlayerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                doWithContext(activity -> {
                    try {
                        // The listener removes itself first so the sizing below runs once per view
                        // rather than on every later layout pass, which the height change would
                        // otherwise trigger again.
                        getPlayerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int videoViewWidth = getPlayerView().getWidth();
                        if (videoViewWidth <= 0) {
                            ErrorTracker.reportNonFatalErrorMessage("Got invalid width of player view: " + videoViewWidth);
                        }
                        // Integer 16:9 height: a 1080 px width gives 1080 * 9 / 16 = 607 px, with
                        // the fraction dropped.
                        int calculatedHeight = (videoViewWidth * VIDEO_ASPECT_HEIGHT) / VIDEO_ASPECT_WIDTH;

                        Log.d("Calculated player dimensions: " + videoViewWidth + " : " + calculatedHeight);
                        getPlayerView().getLayoutParams().height = calculatedHeight;
                        getPlayerView().requestLayout();

                        // view is the fragment's root, so this is the whole fragment height, and
                        // the difference below is the height in dp left over beside the 16:9
                        // player.
                        int playerViewHeightDp = Views.INSTANCE.pxToDp(view.getHeight(), activity);
                        int viewHeightDp = Views.INSTANCE.pxToDp(calculatedHeight, activity);
                        int availableHeightAbovePlayerDp = playerViewHeightDp - viewHeightDp;

                        Log.d("player height: " + view.getHeight() + " px/" + playerViewHeightDp + " dp" + ", view height: " + calculatedHeight + " px/" + viewHeightDp + " dp" + ", 100dp: " + Views.INSTANCE.dpToPx(100, activity) +
                                ", available dp: " + availableHeightAbovePlayerDp);

                        TextView concertTitleView = (TextView) view.findViewById(R.id.playerConcertTitle);
                        TextView liveConcertTitleView = (TextView) view.findViewById(R.id.livePlayerConcertTitle);
                        TextView workComposerView = (TextView) view.findViewById(R.id.playerWorkComposer);
                        TextView workTitleView = (TextView) view.findViewById(R.id.playerWorkTitle);
                        
                        // optionally hide the player title
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && availableHeightAbovePlayerDp < MIN_AVAILABLE_SCREEN_HEIGHT_FOR_CONCERT_TITLE) {
                            spaceIsNotEnoughForPlayerTitle = true;
                            // hide title view when not enough space
                            if (concertTitleView != null) {
                                concertTitleView.setVisibility(View.GONE);
                            }
                        } else {
                            spaceIsNotEnoughForPlayerTitle = false;
                        }

                        // set the amount of lines available for the controls title in the player
                        playerWorkComposerMaxLines = playerComposerLines(activity, availableHeightAbovePlayerDp);
                        playerWorkTitleMaxLines = playerTitleLines(activity, availableHeightAbovePlayerDp);

                        if (workComposerView != null)
                            workComposerView.setMaxLines(playerWorkComposerMaxLines);

                        if (workTitleView != null)
                            workTitleView.setMaxLines(playerWorkTitleMaxLines);

                        if (liveConcertTitleView != null)
                            liveConcertTitleView.setMaxLines(playerWorkTitleMaxLines + 1);

                        // use the full height for the player view when in landscape mode
                        if (ScreenConfig.INSTANCE.isLandscape(activity)) {
                            ViewGroup.LayoutParams layoutParams = getPlayerView().getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            getPlayerView().setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                        ErrorTracker.reportNonFatalException(new Exception("Failed to adjust player dimensions", e));
                    }
                    // The lambda is a Kotlin function returning Unit, so it ends with
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
            }
        });
    }

    /**
     * Below 490 dp, or on an extra-small layout, the composer gets one line. Otherwise smallWidth
     * reduces to "not a tablet", giving 1 for a phone in landscape, 2 for a phone in portrait, 2
     * for a tablet in landscape and 3 for a tablet in portrait; e.g. a tablet in portrait with 500
     * dp available gets 3, but with 480 dp only 1.
     */
    final int playerComposerLines(Context context, int availableHeight) {
        ScreenConfig screenConfig = ScreenConfig.INSTANCE;
        boolean xsLayout = screenConfig.isXsLayout(context);
        boolean smallWidth = !xsLayout && !screenConfig.isTabletDevice(context);
        boolean isLandscape = screenConfig.isLandscape(context);

        if (!xsLayout && availableHeight >= MIN_AVAILABLE_SCREEN_HEIGHT_FOR_FULL_LINES) {
            if (smallWidth && isLandscape) {
                return 1;
            } else if (smallWidth) {
                return 2;
            } else if (isLandscape) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 1; // single line
        }
    }

    /**
     * Same table as playerComposerLines but gated at 450 dp, so with 470 dp a tablet in portrait
     * gets 3 title lines and 1 composer line.
     */
    public final int playerTitleLines(Context context, int availableHeight) {
        ScreenConfig screenConfig = ScreenConfig.INSTANCE;
        boolean xsLayout = screenConfig.isXsLayout(context);
        boolean smallWidth = !xsLayout && !screenConfig.isTabletDevice(context);
        boolean isLandscape = screenConfig.isLandscape(context);

        if (!xsLayout && availableHeight >= MIN_AVAILABLE_SCREEN_HEIGHT_FOR_ITEM_TITLE_2_LINES) {
            if (smallWidth && isLandscape) {
                return 1;
            } else if (smallWidth) {
                return 2;
            } else if (isLandscape) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 1; // single line
        }
    }

    public abstract ImageView getPlayerSettingsButton();

    public abstract PlayerView getPlayerView();

    @Override
    public abstract void onVisibilityChange(int visibility);

    /**
     * Attaching pushes the current item at once when one is set, so the overlay starts in sync;
     * with no item yet it waits for setOverlayItemPlaying.
     */
    public final void attachOverlay(PlayerWorksDialog worksOverlay) {
        this.worksOverlay = worksOverlay;

        if (this.itemPlaying != null)
            setOverlayItemPlaying(this.itemPlaying, this.videoItemPlaying);
    }

    public final void detachOverlay() {
        Log.d("Overlay detached");
        this.worksOverlay = null;
    }

    public final void openOverlayDialog() {
        Log.d("opening player overlay");

        doWithContext(activity -> showWorksOverlay(this, (BaseActivity) activity));
    }

    /**
     * Does nothing while no overlay is attached; otherwise it sends the item with the current
     * playback second and the controls listener.
     */
    public final void setOverlayItemPlaying(DCHItem item, VideoItem videoItem) {
        if (this.worksOverlay != null)
            this.worksOverlay.setItemPlaying(item, videoItem, currentPositionSeconds(), getControlsListener());
    }

    @Override 
    public DCHItem getItemPlaying() {
        return this.itemPlaying;
    }

    @Override
    public VideoItem getVideoItemPlaying() {
        return this.videoItemPlaying;
    }

    @Override
    public void onDestroyView() {
        // The touch listener lambda captures this fragment, so it is cleared before the view is
        // torn down to drop that reference.
        this.getPlayerView().setOnTouchListener(null);
        super.onDestroyView();
    }

    /**
     * Consumes every event. In landscape, events first feed the pinch detector. The ACTION_UP that
     * ends a detected pinch resets the flag and is withheld from the view; every other event,
     * including all events in portrait, reaches the view's own touch handling.
     */
    public static boolean handlePlayerTouch(BaseFullscreenPlayerFragment fragment, PlayerOnScaleGestureListener scaleGestureListener, View view, MotionEvent event) {
        
        if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.scaleGestureDetector.onTouchEvent(event);
        }

        if (scaleGestureListener.getPinchWasDetected() && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Reset pinch flag when gesture is over
            scaleGestureListener.setPinchWasDetected(false);
        } else {
            view.onTouchEvent(event);
        }
        return true;
    }

    private String clientCountry() {
        return this.getSessionManager().getClientCountry();
    }


    public static Unit showWorksOverlay(BaseFullscreenPlayerFragment fragment, BaseActivity activity) {
        // If a fragment with this tag is already in the child fragment manager, a second open
        // request does nothing, so at most one such dialog is added.
        if (fragment.getChildFragmentManager().findFragmentByTag(TAG_PLAYLIST_BROWSE_OVERLAY) != null)
            return Unit.INSTANCE;

        PlayerWorksDialog worksDialog = new PlayerWorksDialog();
        worksDialog.show(fragment.getChildFragmentManager(), TAG_PLAYLIST_BROWSE_OVERLAY);

        return Unit.INSTANCE;
    }

    public final void setOfflineContentManager(OfflineContentManager offlineContentManager) {
        this.offlineContentManager = offlineContentManager;
    }

    public final void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public final void setUserPreferences(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }

    public final void setApiCallRetryHandler(ApiCallRetryHandler apiCallRetryHandler) {
        this.apiCallRetryHandler = apiCallRetryHandler;
    }

    public final PlayerWorksDialog getWorksOverlay() {
        return this.worksOverlay;
    }

    public final DCHItem getItemPlaying$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return this.itemPlaying;
    }

    public final int getPlayerWorkComposerMaxLines() {
        return this.playerWorkComposerMaxLines;
    }

    public final int getPlayerWorkTitleMaxLines() {
        return this.playerWorkTitleMaxLines;
    }

    public final VideoItem getVideoItemPlaying$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return this.videoItemPlaying;
    }

    /**
     * Each injected-service getter throws an uninitialized-property exception when read before
     * injection, so the trailing null return is never reached.
     */
    public final OfflineContentManager getOfflineContentManager() {
        OfflineContentManager offlineContentManager = this.offlineContentManager;
        if (offlineContentManager != null) {
            return offlineContentManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("offlineContentManager");
        return null;
    }

    public final SessionManager getSessionManager() {
        SessionManager sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    public final UserPreferences getUserPreferences() {
        UserPreferences userPreferences = this.userPreferences;
        if (userPreferences != null) {
            return userPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userPreferences");
        return null;
    }

    public final ApiCallRetryHandler getApiCallRetryHandler() {
        ApiCallRetryHandler apiCallRetryHandler = this.apiCallRetryHandler;
        if (apiCallRetryHandler != null) {
            return apiCallRetryHandler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("apiCallRetryHandler");
        return null;
    }

    /**
     * Only stores the item; an attached overlay learns of it through setOverlayItemPlaying.
     */
    public final void setItemPlaying(DCHItem dCHItem) {
        this.itemPlaying = dCHItem;
    }

    public final void setVideoItemPlaying(VideoItem videoItem) {
        this.videoItemPlaying = videoItem;
    }

    public final PlayerAudioQualitySettingsModal getAudioQualitySettingsModal() {
        return this.audioQualitySettingsModal;
    }

    public final void setAudioQualitySettingsModal(PlayerAudioQualitySettingsModal playerAudioQualitySettingsModal) {
        this.audioQualitySettingsModal = playerAudioQualitySettingsModal;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * True after the last layout pass hid the concert title for lack of space in portrait.
     */
    public final boolean getSpaceIsNotEnoughForPlayerTitle() {
        return this.spaceIsNotEnoughForPlayerTitle;
    }
}
