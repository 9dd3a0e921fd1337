/*
 * Runs a web app in a full-screen WebView for Android TV and bridges platform input, media
 * controls and recommendations into it. onCreate wraps the WebView in a WebApp, which every later
 * method works through. It then registers a noisy-audio receiver, exposes the WebApp to page
 * JavaScript, loads the page and attaches a MediaSession. Once appReady is called, it plays a
 * concert taken from the launching intent and hides the loading screen. Remote and gamepad key
 * presses become named key strings sent into the page, and the webApp field is cleared in
 * onDestroy.
 */
package com.novoda.dch.androidtv;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.recommendations.notifications.SelectedRecommendationsManager;
import com.novoda.dch.recommendations.scheduler.RecommendationsScheduler;
import com.novoda.dch.recommendations.scheduler.RecommendationsSchedulerFactory;
import com.novoda.dch.util.caster.Views;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TvMainActivity extends Activity {

    private static final String URL_LIVE = "https://tv.streaming.example/androidtv";
    private static final String URL_DEV = "https://dev.studio.example/dch2/atv/index.html5#androidtv";
    /**
     * Bundle key for whether the web app was playing; written in onSaveInstanceState and read back
     * by restorePlayingStatus on recreation.
     */
    private static final String KEY_WEBAPP_PLAYING = "webapp_playing";

    private WebApp webApp;
    private MusicIntentReceiver musicIntentReceiver;
    /**
     * Id most recently handed to playIfValid; it lets a repeated recommendation intent skip
     * restarting the concert already playing.
     */
    private String playingConcert;

    /**
     * Needs webApp to exist already, so onCreate calls it after getWebAppFrom; the receiver is
     * unregistered in onDestroy.
     */
    private void bindMusicIntentReceiver() {
        musicIntentReceiver = new MusicIntentReceiver(webApp);
        registerReceiver(musicIntentReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    /**
     * requestVisibleBehind returns false when the system refuses to keep this activity visible
     * behind another, so true here means playback should stop.
     */
    private boolean cannotPlayOnTheBackground() {
        return !requestVisibleBehind(true);
    }

    /**
     * The debug flag picks the development page over the live one; initWebView loads whichever
     * this returns.
     */
    private String getUrl() {
        return DCHApplication.useDebugEndpoint() ? URL_DEV : URL_LIVE;
    }

    private WebApp getWebAppFrom(WebView webView) {
        return new WebApp(webView, this);
    }

    /**
     * The flags route hardware media buttons and transport controls to MediaSessionHandler, which
     * drives the same webApp; the session is then handed to webApp.
     */
    private void initMediaSession() {
        MediaSession mediaSession = new MediaSession(this, getString(R.string.app_name));
        mediaSession.setCallback(new MediaSessionHandler(webApp));
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        webApp.attachMediaSession(mediaSession);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings(WebSettings webSettings) {
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new DhcWebViewClient());
        // Exposes webApp to page scripts as "androidTVWrapper"; it is added before loadUrl because
        // an interface added later only appears after the page reloads.
        webView.addJavascriptInterface(webApp, "androidTVWrapper");
        WebView.setWebContentsDebuggingEnabled(false);
        webView.loadUrl(getUrl());
    }

    /**
     * Returns the extra as is, possibly null or empty; only a non-empty id is marked as selected
     * and triggers a recommendations refresh.
     */
    private String loadConcertIdFromRecommendationIntent() {
        String concertId = getIntent().getStringExtra("extra_concert_id");
        if (!TextUtils.isEmpty(concertId)) {
            SelectedRecommendationsManager.INSTANCE.markAsSelected(concertId);
            triggerRecommendations();
        }
        return concertId;
    }

    /**
     * Example: with playingConcert "42", an intent carrying "42" does nothing, while one carrying
     * "7" starts concert 7 and records it.
     */
    private void playConcertFromIntentIfDifferentFromCurrent() {
        String concertId = loadConcertIdFromRecommendationIntent();
        if (!TextUtils.isEmpty(concertId) && !concertId.equals(playingConcert)) {
            playIfValid(concertId);
        }
    }

    private void playIfValid(String newId) {
        playingConcert = newId;
        webApp.playConcert(newId);
    }

    private void removeLoadingScreen() {
        runOnUiThread(new HideLoadingRunnable(this));
    }

    /**
     * On a first launch the bundle is null and nothing happens; a bundle without the key also
     * leaves playback as it is.
     */
    private void restorePlayingStatus(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_WEBAPP_PLAYING)) {
                if (savedInstanceState.getBoolean(KEY_WEBAPP_PLAYING)) {
                    webApp.play();
                } else {
                    webApp.pause();
                }
            }
        }
    }

    private void startLoadingPulseAnimation() {
        View loadingRing = Views.findById(this, R.id.loading_ring);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pulse);
        loadingRing.startAnimation(animation);
    }

    /**
     * Schedules periodic recommendation updates and also asks for one right away.
     */
    private void triggerRecommendations() {
        RecommendationsScheduler scheduler = RecommendationsSchedulerFactory.getRecommendationsScheduler();
        scheduler.schedule(this);
        scheduler.triggerUpdateImmediately(this);
    }

    /**
     * Plays any concert from the launching intent first, then hides the loading screen.
     */
    void appReady() {
        webApp.log("activity appReady");
        playConcertFromIntentIfDifferentFromCurrent();
        removeLoadingScreen();
    }

    /**
     * Playback speed is fixed at 1f; actionMask lists the transport actions the session reports as
     * available.
     */
    PlaybackState createNewPlaybackState(int playbackState, long position, long actionMask) {
        PlaybackState.Builder stateBuilder = new PlaybackState.Builder().setActions(actionMask);
        stateBuilder.setState(playbackState, position, 1f);
        return stateBuilder.build();
    }

    void disableScreenSaver() {
        runOnUiThread(new ScreenOnRunnable(this));
    }

    /**
     * Only key-down events are handled. A mapped key is sent to the page and consumed without
     * reaching super, so Back, for example, never finishes the activity. Unmapped key-downs fall
     * through to super. Every other action, including key-up, returns false and skips super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean intercepted = true;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_MENU");
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_ENTER");
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_LEFT");
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_UP");
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_RIGHT");
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_DOWN");
                    break;
                // Gamepad X and the media play/pause key both map to play/pause, just as A and
                // D-pad center both map to enter, and B and Back both map to back.
                case KeyEvent.KEYCODE_BUTTON_X:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_PLAY_PAUSE");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_PLAY_PAUSE");
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_RW");
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_FF");
                    break;
                case KeyEvent.KEYCODE_BUTTON_A:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_ENTER");
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_BACK");
                    break;
                case KeyEvent.KEYCODE_BACK:
                    webApp.simulateKeyDownEvent("TVKeyValueAndroidTV.KEY_BACK");
                    break;
                default:
                    intercepted = false;
            }
            return intercepted || super.dispatchKeyEvent(event);
        }
        return false;
    }

    void enableScreenSaver() {
        runOnUiThread(new ScreenOffRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cookie sync manager and cookie acceptance are set up before the WebView loads any
        // page.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        setContentView(R.layout.activity_main);
        startLoadingPulseAnimation();
        WebView webView = (WebView) Views.findById(this, R.id.webView);
        // webApp must be set before the steps below, since each of them hands it on or calls it.
        webApp = getWebAppFrom(webView);
        restorePlayingStatus(savedInstanceState);
        bindMusicIntentReceiver();
        initWebSettings(webView.getSettings());
        initWebView(webView);
        initMediaSession();
        triggerRecommendations();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and shuts down the web app before clearing the field; no other
        // method may run after this point.
        unregisterReceiver(musicIntentReceiver);
        webApp.exit();
        webApp = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Hides the page UI whenever the activity leaves the foreground; onResume shows it again
        // if background play was granted.
        webApp.hideUi();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The visible-behind request is made here, after super.onResume. If it is refused,
        // playback stops instead of the UI being shown.
        if (cannotPlayOnTheBackground()) {
            webApp.stop();
        } else {
            webApp.showUi();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Records the current playing state so a recreated activity can resume or pause to match.
        outState.putBoolean(KEY_WEBAPP_PLAYING, webApp.isPlaying());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onVisibleBehindCanceled() {
        // The system has withdrawn visible-behind, so playback is stopped.
        super.onVisibleBehindCanceled();
        webApp.stop();
    }
}
