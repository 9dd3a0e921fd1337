/*
 * Routes the user when the app starts. It records the display size and density as crash-report
 * values and checks Google Play Services; when a resolvable problem shows a dialog, routing stops
 * there. Otherwise it starts the heartbeat and API retry services. A VIEW intent then opens the
 * linked concert; a logged-in user gets a session check and a database update before the
 * dashboard; anyone else is sent to the intro. Each navigation is followed by finish(), so this
 * screen does not stay on the back stack.
 */
package com.novoda.dch.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.DatabaseUpdateService;
import com.novoda.dch.db.DatabaseUpdater;
import com.novoda.dch.json.responses.session.DeviceInfo;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.services.ApiCallRetryService;
import com.novoda.dch.services.OfflineHeartbeatService;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;

import java.util.List;

import rx.Single;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * This activity checks for new content and redirects to Intro (if user is not logged in), Dashboard or
 * a concert linked in the starting intent.
 */
public class StartupActivity extends BaseActivity {

    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1;

    /**
     * Only a logout leads to the intro. A failed status check is treated like a valid session, so
     * a logged-in user still reaches the dashboard when the check fails.
     */
    private final DCHSession.SessionStatusCallback sessionStatusCallback = new DCHSession.SessionStatusCallback() {
        @Override
        public void onError() {
            Log.w("Failed to check session status, continuing to dashboard.");
            updateAndNavigateToDashboard();
        }

        @Override
        public void onLogout() {
            navigateToIntro();
        }

        @Override
        public void onValidSession() {
            updateAndNavigateToDashboard();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080 by 1920 pixel display is recorded as "1080x1920"; the density float goes
        // through the Float branch of addCustomValueToCrashlytics.
        DCHApplication.addCustomValueToCrashlytics("DISPLAY_SIZE", metrics.widthPixels + "x" + metrics.heightPixels);
        DCHApplication.addCustomValueToCrashlytics("DISPLAY_DENSITY", metrics.density);

        // When a dialog was shown, routing is skipped and this activity stays open behind it.
        if (checkPlayServices()) {
            startup();
        }
    }

    /**
     * Returns false only when a user-resolvable error dialog was shown. An error the user cannot
     * resolve is reported as a non-fatal problem with the device vendor and model, and the method
     * still returns true, so the app starts anyway.
     */
    private boolean checkPlayServices() {
        boolean result = true;
        com.google.android.gms.common.b_2 googleAPI = com.google.android.gms.common.b_2.a();
        int statusCode = googleAPI.a(this);
        // 0 means Play Services are available
        if (statusCode != 0) {
            if (isUserResolvableError(statusCode)) {
                googleAPI.a(this, statusCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                result = false;
            } else if (!"play".equals("amazon")) {
                DeviceInfo deviceInfo = getApp().getSession().getDeviceInfo();
                String errorMessage = "Play Services unavailable, result=" + googleAPI.c(statusCode)
                        + ", device: " + deviceInfo.vendorAndModel();
                DCHApplication.reportNonFatalProblemToCrashlytics(new IllegalStateException(errorMessage));
            }
        }

        return result;
    }

    // missing, update required or disabled
    private static boolean isUserResolvableError(int errorCode) {
        boolean result;
        // Codes 1, 2 and 3 count as resolvable; any other code gives false.
        switch (errorCode) {
            case 1:
            case 2:
            case 3:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    private void startup() {
        // Both services are started on every pass through startup, before any routing decision.
        startService(OfflineHeartbeatService.createIntentStartCheckPending(this));
        startService(ApiCallRetryService.createIntentStartCheckPending(this));

        // a VIEW intent links to a concert by the last path segment - navigate directly
        Intent intent = getIntent();
        String action = intent.getAction();
        String data = intent.getDataString();
        // Only a VIEW action with a data string counts as a concert link; any other launch follows
        // the login path below.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Uri uri = Uri.parse(data);
            List<String> pathSegments = uri.getPathSegments();
            int size = pathSegments.size();
            if (size >= 1) {
                // Example: a link whose path is /concert/1234 has the segments [concert, 1234], so
                // the id is 1234.
                final String id = pathSegments.get(size - 1);
                // The concert is refreshed in the database first, then its details are read.
                // flatMap discards the update result and starts the read only after the update
                // emits.
                runAsyncIO(getApp().getDatabaseUpdater().updateById(this, id)
                        .flatMap(new Func1<DatabaseUpdater.UpdateResult, Single<ConcertDetailItem>>() {
                            @Override
                            public Single<ConcertDetailItem> call(DatabaseUpdater.UpdateResult updateResult) {
                                return getApp().getConcertManager().getConcertDetails(id);
                            }
                        }), new Subscriber<ConcertDetailItem>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // something went wrong - bail out and continue to dashboard
                        navigate().toDashboard(false, true);
                        finish();
                    }

                    @Override
                    public void onNext(ConcertDetailItem concert) {
                        // A concert type that is not listed here navigates nowhere, yet the
                        // activity is still finished below.
                        switch (concert.getConcertType()) {
                            case EDUCATION:
                            case MOVIE:
                            case ARCHIVE:
                                navigate().toDetails(concert, true);
                                break;
                            case LIVE:
                                navigate().toRedConcertDetails(concert, true);
                                break;
                            default:
                                // do nothing
                        }
                        finish();
                    }
                });
            }
        } else {
            // A user who is not logged in goes straight to the intro without a session check.
            if (getApp().getSession().isLoggedIn()) {
                getApp().getSession().checkSessionStatus(this, sessionStatusCallback);
            } else {
                navigateToIntro();
            }
        }
    }

    private void navigateToIntro() {
        navigate().toIntro();
        finish();
    }

    private void updateAndNavigateToDashboard() {
        // The favorites update is started and not waited for before the dashboard update.
        getApp().getSession().updateFavoritesInBackground();

        // The Single is turned into an Observable to fit runAsyncIO, so onNext fires once with the
        // update result.
        runAsyncIO(getApp().getDatabaseUpdater().updateForDashboard(this).toObservable(),
                new Subscriber<DatabaseUpdater.UpdateResult>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed update is logged and reported, but the user is still taken to
                        // the dashboard.
                        Log.e(e, "problem in dashboard update");
                        DCHApplication.reportNonFatalProblemToCrashlytics(e);
                        // something broke - bail out and continue to dashboard
                        navigate().toDashboard(false, true);
                        finish();
                    }

                    @Override
                    public void onNext(DatabaseUpdater.UpdateResult updateResult) {
                        Log.d("Database updated for dashboard. Changed: " + updateResult.databaseChanged());
                        // The full result is logged only when the database changed.
                        if (updateResult.databaseChanged()) {
                            Log.d(updateResult.toString());
                        }

                        // trigger the complete update, not waiting for it to finish
                        startService(DatabaseUpdateService.triggerCompleteUpdateIntent(StartupActivity.this));

                        // navigate to dashboard
                        navigate().toDashboard(false, true);
                        finish();
                    }
                });
    }
}
