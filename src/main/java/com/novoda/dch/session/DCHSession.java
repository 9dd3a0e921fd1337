/*
 * Wraps SessionBackendService calls for sign-in, registration, sign-out, session refresh, ticket
 * checks, stream lookup, favorites and playback heartbeats, feeds each result into SessionManager,
 * and reports back through the nested callback interfaces. Every request reads the current token
 * from SessionManager, and several success paths overwrite it with the token the server returns,
 * so later calls use the newer one. One DeviceInfo, built in the constructor, is sent with
 * sign-in, registration, session refresh, ticket checks and heartbeats. When
 * DCHApplication.isTrackingEnabled() is false, the playback check and heartbeats are only logged
 * and treated as successful. Heartbeats carry an MD5 hash of the decoded API key, user id and
 * timestamp.
 */
package com.novoda.dch.session;

import android.content.Context;
import android.os.Build;

import com.google.a.l;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.g;
import com.novoda.dch.api.PingApi;
import com.novoda.dch.api.SessionBackendService;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.json.responses.session.DeviceInfo;
import com.novoda.dch.json.responses.session.FavoriteResponse;
import com.novoda.dch.json.responses.session.ProfileResponse;
import com.novoda.dch.json.responses.session.RegisterResponse;
import com.novoda.dch.json.responses.session.SessionResponse;
import com.novoda.dch.json.responses.session.StreamUrlsResponse;
import com.novoda.dch.json.responses.session.ValidateIAPResponse;
import com.novoda.dch.model.api.TicketStatus;
import com.novoda.dch.model.api.VideoStreamList;
import com.novoda.dch.preference.UserPreferences;
import com.novoda.dch.util.DeveloperError;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Obfuscator;
import com.novoda.dch.util.Preconditions;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;

public final class DCHSession {

    /**
     * Masks a signed byte to its unsigned value 0 to 255; for example (byte) -1 & 0xFF gives 255
     * rather than -1, so toHexString yields "ff" and not "ffffffff".
     */
    private static final int ALL_ONES_MASK = 0xFF;

    /**
     * A value above this number ensures that the resulting string has at least two hexadecimal digits
     */
    private static final int SIXTEEN = 0x10;

    /**
     * Minimum seconds between background ticket checks, chosen by ticketCheckIntervalReached: 15
     * while unverified, 60 once verified, 3600 once the ticket is valid.
     */
    private static final int BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_UNVERIFIED = 15;
    private static final int BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VALID_TICKET = 3600;
    private static final int BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VERIFIED = 60;

    private final SessionManager sessionManager;
    private final SessionBackendService backendService;
    private final UserPreferences userPreferences;
    private final g tracker;
    private final DeviceInfo deviceInfo;
    /**
     * Decoded once in the constructor and used only as the prefix of the heartbeat hash input in
     * generateHash.
     */
    private final String apiKeyDecoded;
    /**
     * Subscription of the latest background ticket check; updateTicketStatusInBackground
     * unsubscribes it before starting a new one, so only one check stays subscribed.
     */
    private Subscription backgroundTicketCheck;

    /**
     * Null-checks each collaborator, then builds DeviceInfo from Build values and fixed app
     * identifiers, and records vendor and model as crash-report custom values.
     */
    public DCHSession(SessionManager sessionManager,
                      SessionBackendService backendService,
                      UserPreferences userPreferences,
                      g googleAnalyticsTracker) {
        this.tracker = Preconditions.checkNotNull(googleAnalyticsTracker);

        this.sessionManager = Preconditions.checkNotNull(sessionManager);
        this.backendService = Preconditions.checkNotNull(backendService);
        this.userPreferences = Preconditions.checkNotNull(userPreferences);

        String deviceModel = getDeviceModel();
        deviceInfo = new DeviceInfo(
                Build.MANUFACTURER,
                deviceModel,
                "dch.android",
                "v1.10.0-4",
                "google-play",
                "google-mobile");
        Log.d("initialized device info: " + deviceInfo);
        DCHApplication.addCustomValueToCrashlytics("DEVICE_VENDOR", deviceInfo.getDeviceVendor());
        DCHApplication.addCustomValueToCrashlytics("DEVICE_MODEL", deviceInfo.getDeviceModel());

        apiKeyDecoded = Obfuscator.deObfuscate("MafhLn6dnhEy3CGidUq7+wQEfB7Kh2hkt9qElARaLCU=");
    }

    /**
     * Each byte becomes exactly two uppercase hex digits, with a leading zero when it is below 16;
     * for example bytes {0x0A, 0xFF} give "0a" + "ff" and then "0AFF", so a 16-byte MD5 digest
     * gives 32 characters.
     */
    private static String byteArrayToHexString(byte[] b) {
        StringBuilder result = new StringBuilder(b.length * 2);
        for (byte aB : b) {
            int i = aB & ALL_ONES_MASK;
            if (i < SIXTEEN) {
                result.append('0');
            }
            result.append(Integer.toHexString(i));
        }
        // A fixed locale keeps the uppercasing independent of the device language.
        return result.toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Appends the product name in parentheses only when it is present, is not "?" and differs from
     * the model; for example model "X1" with product "x1_eu" gives "X1 (x1_eu)", while product
     * "X1" gives just "X1".
     */
    private static String getDeviceModel() {
        return Build.PRODUCT != null && !Build.PRODUCT.isEmpty() && !"?".equals(Build.PRODUCT) && !Build.PRODUCT.equals(Build.MODEL) ? Build.MODEL + " (" + Build.PRODUCT + ")" : Build.MODEL;
    }

    /**
     * Builds a heartbeat query string from the same arguments through PingApi and only logs it; no
     * request is made.
     */
    private static void logSkipped(int watchedSeconds, int totalSeconds, String channelId, boolean offlinePlayback, long userId, long timestamp, DeviceInfo deviceInfo, String generatedHash) {
        String offlineStr = offlinePlayback ? "offline" : "";
        String query = PingApi.createHeartbeatQueryString(userId, timestamp, watchedSeconds, totalSeconds,
                channelId, deviceInfo, generatedHash, offlinePlayback);
        Log.d("Debug mode. Skipping " + offlineStr + " heartbeat at streamlog.php with " + query);
    }

    /**
     * Returns the 16-byte MD5 digest; a missing MD5 provider becomes a DeveloperError, since every
     * Java platform is required to supply MD5.
     */
    private static byte[] md5(byte[] message) {
        final MessageDigest digest;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(message);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new DeveloperError("This should never happen", e);
        }
    }

    /**
     * Concatenates key, user id and timestamp as decimal text with no separators, encodes it with
     * the platform default charset and hex-encodes its MD5, giving 32 uppercase hex characters;
     * for example user 42 at 1500000000 hashes the key followed by "421500000000".
     */
    private String generateHash(long userId, long timestamp) {
        String generated = apiKeyDecoded + userId + timestamp;
        byte[] md5 = md5(generated.getBytes(Charset.defaultCharset()));
        return byteArrayToHexString(md5);
    }

    /**
     * @return whether we should do a background ticket check based on the user status (verified, valid ticket, ...)
     */
    private boolean ticketCheckIntervalReached() {
        // The branches go from the most trusted state down, so a valid ticket wins over
        // verification: after 90 seconds a verified user without a valid ticket gets a check, but
        // a user with a valid ticket waits until 3600.
        long secondsSinceLast = sessionManager.secondsSinceLastTicketCheck();
        if (isTicketValid()) {
            return secondsSinceLast >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VALID_TICKET;
        }
        if (isUserVerified()) {
            return secondsSinceLast >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_VERIFIED;
        }
        return secondsSinceLast >= BACKGROUND_TICKET_CHECK_MIN_INTERVAL_SECONDS_UNVERIFIED;
    }

    public boolean canTestLiveStream() {
        return sessionManager.canTestLiveStream();
    }

    /**
     * Asks the backend whether playback may continue for this token; a false answer is recorded as
     * a "stopped_concurrent_session" playback event before it is passed on.
     */
    public void checkContinuePlayback(final PlaybackCallback callback) {
        Preconditions.checkNotNull(callback);
        String token = sessionManager.getToken();

        if (DCHApplication.isTrackingEnabled()) {
            backendService.asyncContinueVideoReplay(token, new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean valid) {
                    if (!valid) {
                        tracker.a(new d_2.a_2("playback", "stopped_concurrent_session").a());
                    }
                    callback.continuePlaying(valid);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(e, "while pinging video replay");
                    // A failed request lets playback continue, so a network problem never stops
                    // the video.
                    callback.continuePlaying(true);
                }
            });
        } else {
            // With tracking disabled no request is made and playback always continues.
            Log.d("Debug mode. Skipping playback check at ping.php with token=" + token);
            callback.continuePlaying(true);
        }
    }

    /**
     * Refreshes the session with the stored token and DeviceInfo, returning the Subscription so
     * the caller can cancel it; unlike the sign-in flows, the callbacks do not check
     * isUnsubscribed.
     */
    public Subscription checkSessionStatus(final Context context,
                                           final SessionStatusCallback callback) {
        Preconditions.checkNotNull(callback);
        SingleSubscriber<SessionResponse> subscriber = new SingleSubscriber<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse sessionResponse) {
                boolean userNotFound = sessionResponse.getUser() == null;
                Log.v("check session status success: has user: " + !userNotFound);
                // A response without a user means the session is gone: local state is cleared and
                // onLogout is called instead of onError.
                if (userNotFound) {
                    sessionManager.logout(context);
                    callback.onLogout();
                } else {
                    // Status is stored before the token is replaced, and the refresh is tracked as
                    // an automatic login before onValidSession.
                    sessionManager.storeSessionStatus(sessionResponse);
                    sessionManager.overwriteSessionToken(sessionResponse.getToken());
                    trackLogin(false,
                            sessionManager.isTicketValid(),
                            sessionManager.getUserId());
                    callback.onValidSession();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(e, "Refreshing ticket failed, no connection?");
                callback.onError();
            }
        };
        return backendService.asyncRefreshTicket(sessionManager.getToken(), deviceInfo, subscriber);
    }

    /**
     * Tracks the logout before the request is sent, then clears the local session on both success
     * and error, so the user ends up logged out locally even if the sign-out call fails.
     */
    public void disconnect(final Context context, final DisconnectCallback callback) {
        Preconditions.checkNotNull(callback);
        trackLogout();
        SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean status) {
                sessionManager.logout(context);
                callback.onDisconnect(status);
            }

            @Override
            public void onError(Throwable e) {
                sessionManager.logout(context);
                // Any error, including a network failure, is reported as onTokenExpired rather
                // than through onDisconnect.
                callback.onTokenExpired();
                Log.e(e, "while disconnecting user");
            }
        };
        backendService.asyncSignOut(sessionManager.getToken(), subscriber);
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Online stream lookup; the same as passing offline = false.
     */
    public void getStream(final Context context, final String channelId,
                          StreamCallback streamCallback) {
        getStream(context, channelId, false, streamCallback);
    }

    /**
     * A response leads to one of three outcomes: success stores the new token, records the fetch
     * time as crash-report values and delivers the parsed list; login-required clears the session
     * and calls onTokenExpired; any other failure reports the server message as a non-fatal
     * problem and calls onStreamNotAvailable. Transport errors go to onError.
     */
    public void getStream(
            final Context context,
            final String channelId,
            final boolean offline,
            final StreamCallback streamCallback) {
        Preconditions.checkNotNull(streamCallback);
        SingleSubscriber<StreamUrlsResponse> subscriber = new SingleSubscriber<StreamUrlsResponse>() {
            @Override
            public void onSuccess(StreamUrlsResponse response) {
                if (response.isSuccess()) {
                    sessionManager.overwriteSessionToken(response.getToken());

                    // Seconds since the epoch; for example 1500000000123 ms becomes 1500000000.
                    long timeStamp = System.currentTimeMillis() / 1000L;

                    DCHApplication.addCustomValueToCrashlytics("stream_get_ts", timeStamp);
                    DCHApplication.addCustomValueToCrashlytics("stream_get_date", new Date());

                    streamCallback.onStreamsReceived(VideoStreamList.from(response));
                } else if (response.isLoginRequired()) {
                    sessionManager.logout(context);
                    streamCallback.onTokenExpired();
                } else {
                    String errorMessage = response.getMessage();
                    DCHApplication.reportNonFatalProblemToCrashlytics(new Exception("Reading stream urls failed with message: " + errorMessage));
                    streamCallback.onStreamNotAvailable();
                }
            }

            @Override
            public void onError(Throwable e) {
                streamCallback.onError();
                Log.e(e, "while reading stream urls");
            }
        };
        backendService.asyncGetStreamUrl(sessionManager.getToken(), channelId, offline, subscriber);
    }

    public TicketStatus getTicketStatus() {
        return sessionManager.getTicketStatus();
    }

    public String getToken() {
        return sessionManager.getToken();
    }

    public String getUserEmail() {
        return sessionManager.getUserEmail();
    }

    public long getUserId() {
        return sessionManager.getUserId();
    }

    /**
     * Heartbeat stamped with the current time in seconds, whose hash is built from the same user
     * id and timestamp that are sent with it. Results and errors are only logged and never reach
     * the caller.
     */
    public void heartBeat(int watchedSeconds, int totalSeconds, String channelId, boolean offlinePlayback) {
        long userId = sessionManager.getUserId();
        long timestamp = System.currentTimeMillis() / 1000L;

        String generatedHash = generateHash(userId, timestamp);

        if (DCHApplication.isTrackingEnabled()) {
            backendService.asyncHeartbeat(userId, timestamp, watchedSeconds, totalSeconds, channelId,
                    deviceInfo, generatedHash, offlinePlayback, new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean success) {
                            if (success) {
                                Log.d("heartbeat successful!");
                            } else {
                                Log.d("heartbeat failed!");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.w(e, "heartbeat failed!");
                        }
                    });
        } else {
            logSkipped(watchedSeconds, totalSeconds, channelId, offlinePlayback, userId, timestamp,
                    deviceInfo, generatedHash);
        }
    }

    public boolean isLoggedIn() {
        return sessionManager.isLoggedIn();
    }

    public boolean isTicketValid() {
        return sessionManager.isTicketValid();
    }

    public boolean isUserVerified() {
        return sessionManager.isVerified();
    }

    /**
     * Variant where the caller supplies the timestamp, which is both sent and hashed; with
     * tracking disabled it logs the query and emits true without contacting the backend.
     */
    public Single<Boolean> observeHeartBeat(long timestamp, int watchedSeconds, int totalSeconds, String channelId,
                                            boolean offlinePlayback) {
        long userId = sessionManager.getUserId();
        String generatedHash = generateHash(userId, timestamp);

        if (DCHApplication.isTrackingEnabled()) {
            return backendService.observeHeartbeat(userId, timestamp, watchedSeconds, totalSeconds,
                    channelId, deviceInfo, generatedHash, offlinePlayback);
        }
        logSkipped(watchedSeconds, totalSeconds, channelId, offlinePlayback, userId, timestamp,
                deviceInfo, generatedHash);
        return Single.just(true);
    }

    public Single<FavoriteResponse> observeSetFavorite(String channelId, boolean favorite) {
        return backendService.observeSetFavorite(sessionManager.getToken(), channelId, favorite);
    }

    /**
     * Success tracks a registration and hands the returned token to onRegisterSuccess; an
     * unsuccessful response delivers the server message. Callbacks are dropped once the returned
     * Subscription is unsubscribed.
     */
    public Subscription shortRegister(final Context context,
                                      final String name,
                                      final String email,
                                      final String password,
                                      final String birthdate,
                                      final String country,
                                      final SessionCallback sessionCallback) {
        Preconditions.checkNotNull(sessionCallback);
        SingleSubscriber<RegisterResponse> subscriber = new SingleSubscriber<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse registerResponse) {
                if (!isUnsubscribed()) {
                    if (registerResponse.isSuccess()) {
                        trackRegistered();
                        sessionCallback.onRegisterSuccess(registerResponse.getToken());
                    } else {
                        sessionCallback.onRegisterError(registerResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logout runs before the isUnsubscribed check, so a transport error clears the
                // local session even after the caller has unsubscribed.
                sessionManager.logout(context);
                if (!isUnsubscribed()) {
                    sessionCallback.onRegisterError(e.getMessage());
                }
            }
        };
        return backendService.asyncShortRegister(
                name, email, password, birthdate, country, deviceInfo, subscriber);
    }

    /**
     * Credentials are stored and the login is tracked as manual before the isUnsubscribed check,
     * so a sign-in that completes after unsubscribing still leaves the user logged in locally;
     * onLoginSuccess(false) marks a plain sign-in.
     */
    public Subscription signIn(final Context context,
                               final String email,
                               final String password,
                               final SessionCallback sessionCallback) {
        Preconditions.checkNotNull(sessionCallback);
        SingleSubscriber<SessionResponse> subscriber = new SingleSubscriber<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse sessionResponse) {
                long userId = sessionManager.storeLoginCredentials(sessionResponse, email);
                trackLogin(true, sessionManager.isTicketValid(), userId);
                if (!isUnsubscribed()) {
                    sessionCallback.onLoginSuccess(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                sessionManager.logout(context);
                if (!isUnsubscribed()) {
                    sessionCallback.onLoginError(e);
                }
            }
        };
        return backendService.asyncSignIn(email, password, deviceInfo, subscriber);
    }

    /**
     * Same flow as signIn, but it also sends a token with email and password, tracks the login as
     * automatic and reports onLoginSuccess(true).
     */
    public Subscription signInFromRegistration(final Context context,
                                               final String token,
                                               final String email,
                                               final String password,
                                               final SessionCallback sessionCallback) {
        Preconditions.checkNotNull(sessionCallback);
        SingleSubscriber<SessionResponse> subscriber = new SingleSubscriber<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse sessionResponse) {
                long userId = sessionManager.storeLoginCredentials(sessionResponse, email);
                trackLogin(false, sessionManager.isTicketValid(), userId);
                if (!isUnsubscribed()) {
                    sessionCallback.onLoginSuccess(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                sessionManager.logout(context);
                if (!isUnsubscribed()) {
                    sessionCallback.onLoginError(e);
                }
            }
        };
        return backendService.asyncSignInWithToken(token, email, password, deviceInfo, subscriber);
    }

    /**
     * Fetches the profile and passes the key set of its favorites map to storeFavorites; an empty
     * map stores an empty set, while a null map is only logged and nothing is stored. Errors are
     * only logged.
     */
    public Subscription updateFavoritesInBackground() {
        SingleSubscriber<ProfileResponse> singleSubscriber = new SingleSubscriber<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse response) {
                if (response.getFavorites() == null) {
                    Log.e("Favorites null in profile response");
                } else {
                    Set<String> favoritesSet = response.getFavorites().keySet();
                    Log.v("Got profile response with favorites: " + favoritesSet);
                    userPreferences.storeFavorites(favoritesSet);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(e, "Get favorites failed, no connection?");
            }
        };
        return backendService.asyncGetProfile(sessionManager.getToken(), singleSubscriber);
    }

    public void updateTicketStatus(SessionResponse.TicketStatus ticketStatus) {
        sessionManager.storeTicketStatus(ticketStatus);
    }

    /**
     * Throttled by ticketCheckIntervalReached; the check time is recorded before the request is
     * sent, so even a failing request waits a full interval before the next attempt.
     */
    public void updateTicketStatusInBackground() {
        if (!ticketCheckIntervalReached()) {
            Log.v("Background ticket check skipped (interval)");
            return;
        }
        sessionManager.setTicketChecked();
        // Unsubscribes the previous check before the field is replaced, so the earlier
        // subscriber's isUnsubscribed guard skips its result.
        if (backgroundTicketCheck != null) {
            backgroundTicketCheck.unsubscribe();
        }
        SingleSubscriber<SessionResponse> singleSubscriber = new SingleSubscriber<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse sessionResponse) {
                if (!isUnsubscribed()) {
                    if (sessionResponse.getUser() == null) {
                        // token expired, store new token so next check will succeed
                        Log.d("Background ticket check - token expired, storing new token in local session (next check will use valid token)");
                        sessionManager.overwriteSessionToken(sessionResponse.getToken());
                        sessionManager.setTicketNeedsCheck();
                    } else {
                        // A missing ticket status counts as not valid. Status and token are stored
                        // only when validity differs from the stored value, so an unchanged ticket
                        // leaves the session, including its token, as it is.
                        boolean ticketValid = sessionResponse.getUser().getTicketStatus() != null
                                && sessionResponse.getUser().getTicketStatus().isTimeticketValid();
                        boolean statusChanged = ticketValid != sessionManager.isTicketValid();
                        Log.v("Background ticket check - ticket valid: [" + ticketValid
                                + "], updating ticket status: [" + statusChanged + "]");
                        if (statusChanged) {
                            sessionManager.storeSessionStatus(sessionResponse);
                            sessionManager.overwriteSessionToken(sessionResponse.getToken());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("Background ticket check - error (ignoring)");
            }
        };
        backgroundTicketCheck = backendService.asyncCheckTicket(sessionManager.getToken(), deviceInfo, singleSubscriber);
    }

    /**
     * Sends the plan id and payload with the current token; nothing is stored here, and the caller
     * subscribes to the returned Single.
     */
    public Single<ValidateIAPResponse> validateIAP(String planId, l googleIAPPayload) {
        return backendService.observeValidateIAP(sessionManager.getToken(), planId, googleIAPPayload);
    }

    /**
     * Passes "&uid" and the user id to the tracker first, then a "user" hit with action "login"
     * when manual or "auto_login" otherwise, plus "Paying" or "NonPaying" under index 1; for
     * example trackLogin(false, true, 7) gives "auto_login" and "Paying".
     */
    private void trackLogin(boolean manual, boolean isPayingUser, long userId) {
        String action = manual ? "login" : "auto_login";
        String payingOrNonPaying = isPayingUser ? "Paying" : "NonPaying";
        tracker.a("&uid", String.valueOf(userId));
        d_2.a_2 hitBuilder = new d_2.a_2("user", action)
                .a(1, payingOrNonPaying);
        tracker.a(hitBuilder.a());
    }

    private void trackLogout() {
        d_2.a_2 hitBuilder = new d_2.a_2("user", "logout")
                .b();
        tracker.a(hitBuilder.a());
    }

    private void trackRegistered() {
        d_2.a_2 hitBuilder = new d_2.a_2("user", "register");
        tracker.a(hitBuilder.a());
    }

    /**
     * shouldContinue is false only when the backend answered false; errors and disabled tracking
     * pass true.
     */
    public interface PlaybackCallback {

        void continuePlaying(boolean shouldContinue);
    }

    /**
     * onDisconnect receives the backend's sign-out result, and onTokenExpired is used for any
     * sign-out error; local logout has already happened in both cases.
     */
    public interface DisconnectCallback {

        void onDisconnect(boolean hasError);

        void onTokenExpired();
    }

    /**
     * getStream calls exactly one of these methods per request.
     */
    public interface StreamCallback {

        void onError();

        void onStreamNotAvailable();

        void onStreamsReceived(VideoStreamList streamList);

        void onTokenExpired();
    }

    /**
     * onError is only for failed requests; a response without a user ends in onLogout.
     */
    public interface SessionStatusCallback {

        void onError();

        void onLogout();

        void onValidSession();
    }

    /**
     * Shared by the sign-in and registration flows; alsoRegistered is true only from
     * signInFromRegistration.
     */
    public interface SessionCallback {

        void onLoginError(Throwable e);

        void onLoginSuccess(boolean alsoRegistered);

        void onRegisterError(String error);

        void onRegisterSuccess(String token);
    }

}
