/*
 * Home screen that fills five section fragments with concert and collection highlights and shows
 * account prompts. onPostCreate reads ticket validity once. It then starts two asynchronous loads,
 * and each result passes through a DashboardDataSubscriber to showDashboard, which routes it by
 * section type to the matching fragment. The same validity value shows or hides the subscription
 * banner. Intent flags decide whether the verification dialog and the push-messaging check follow.
 * Item selections are routed to details screens by item type, and the push opt-in callback is
 * exposed for the subscription dialog.
 */
package com.novoda.dch.activities;

import android.os.Bundle;
import android.support.v4.app.as;
import android.view.Menu;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.cast.ChromeCastManager;
import com.novoda.dch.dialogs.CloudMessagingSubscriptionDialog;
import com.novoda.dch.dialogs.NotificationSettingsDialog;
import com.novoda.dch.dialogs.VerificationDialog;
import com.novoda.dch.fragments.concerts.SelectItemListener;
import com.novoda.dch.fragments.dashboard.DashboardArchiveFragment;
import com.novoda.dch.fragments.dashboard.DashboardCollectionFragment;
import com.novoda.dch.fragments.dashboard.DashboardFreeConcertFragment;
import com.novoda.dch.fragments.dashboard.DashboardLiveFragment;
import com.novoda.dch.fragments.dashboard.DashboardMoviesFragment;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.CollectionListItem;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.model.db.DashboardSection;
import com.novoda.dch.model.db.ListItem;
import com.novoda.dch.presentation.navigation.NavigationDrawerItemType;
import com.novoda.dch.presentation.navigation.OnDashboardInvalidTicketClick;
import com.novoda.dch.presentation.navigation.OnInvalidTicketClickListener;
import com.novoda.dch.util.Collections2;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.caster.Views;

import rx.Subscriber;

public class DashboardActivity extends BaseNavigatorDrawerActivity implements View.OnClickListener, SelectItemListener<ListItem> {

    public static final String EXTRA_CHECK_CLOUD_MESSAGING = "da.EXTRA_CHECK_CLOUD_MESSAGING";
    public static final String EXTRA_SHOW_VERIFICATION_ALERT = "da.EXTRA_SHOW_VERIFICATION_ALERT";

    /**
     * Static and shared by all instances; onClick passes in the current activity.
     */
    private static final OnInvalidTicketClickListener INVALID_TICKET_CLICK_LISTENER = new OnDashboardInvalidTicketClick();

    /**
     * These three dialog fields stay null until the matching show method runs, and those methods
     * check them, so each dialog is shown at most once per activity instance.
     */
    private VerificationDialog verificationDialog;
    private CloudMessagingSubscriptionDialog cloudMessagingDialog;
    private NotificationSettingsDialog notificationSettingsDialog;

    /**
     * Both answers store the choice together with the current app language and record a
     * push_messages event.
     */
    private final CloudMessagingSubscriptionDialog.Callback cloudMessagingDialogCallback = new CloudMessagingSubscriptionDialog.Callback() {
        @Override
        public void noClicked() {
            getApp().getSessionManager().enableCloudMessaging(getApp().getLanguage(), false);
            trackEvent("push_messages", "opt_out");
        }

        @Override
        public void yesClicked() {
            getApp().getSessionManager().enableCloudMessaging(getApp().getLanguage(), true);
            trackEvent("push_messages", "opt_in");
            // The notification settings dialog follows an opt-in only when this check returns
            // false.
            if (!as.a(DashboardActivity.this).a()) {
                showNotificationSettingsDialog();
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected NavigationDrawerItemType getNavigationDrawerItemType() {
        return NavigationDrawerItemType.DASHBOARD;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_dashboard_subscription:
                // This banner receives the listener only when the ticket is invalid, as set in
                // ticketStatusDisplay.
                INVALID_TICKET_CLICK_LISTENER.onClick(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateMiniControllerFragmentIfGoogleServicesAreAvailable();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.dashboard, menu);
        ChromeCastManager.setUpMediaRouteButton(this, menu);
        return true;
    }


    @Override
    public void onItemSelected(ListItem listItem) {
        // Live concerts go to toRedConcertDetails, while other concerts and collections go to
        // toDetails. Any other item type throws, so each new item type needs a case here.
        switch (listItem.getItemType()) {
            case Concert:
                ConcertListItem concertListItem = (ConcertListItem) listItem;
                if (concertListItem.getConcertType() == ConcertType.LIVE) {
                    navigate().toRedConcertDetails(concertListItem);
                } else {
                    navigate().toDetails(concertListItem);
                }
                break;
            case Collection:
                navigate().toDetails(listItem);
                break;
            default:
                throw new IllegalArgumentException("Not defined for " + listItem.getItemType());
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Read once and reused. Example: a valid ticket requests sections with false and hides the
        // banner; an invalid one requests them with true and keeps the banner clickable.
        boolean isTicketValid = getApp().getSession().isTicketValid();
        // Each load gets its own subscriber, and both feed showDashboard, so sections are drawn
        // independently in whatever order results arrive.
        runAsyncIO(getApp().getConcertManager().observeGetDashboardSections(!isTicketValid), new DashboardDataSubscriber());
        runAsyncIO(getApp().getCollectionManager().observeGetDashboardSection(), new DashboardDataSubscriber());
        ticketStatusDisplay(isTicketValid);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_VERIFICATION_ALERT, false)) {
            showVerificationDialog();
        }
        if (getIntent().getBooleanExtra(EXTRA_CHECK_CLOUD_MESSAGING, false)) {
            checkCloudMessageSubscription();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getApp().getSession().updateTicketStatusInBackground();
    }

    private DashboardArchiveFragment findDashboardArchiveFragment() {
        return (DashboardArchiveFragment) getFragmentManager().findFragmentById(R.id.fragment_dashboard_archive);
    }

    private DashboardCollectionFragment findDashboardCollectionFragment() {
        return (DashboardCollectionFragment) getFragmentManager().findFragmentById(R.id.fragment_dashboard_collection);
    }

    private DashboardFreeConcertFragment findDashboardFreeConcertFragment() {
        return (DashboardFreeConcertFragment) getFragmentManager().findFragmentById(R.id.fragment_dashboard_free_concert);
    }

    private DashboardLiveFragment findDashboardLiveFragment() {
        return (DashboardLiveFragment) getFragmentManager().findFragmentById(R.id.fragment_dashboard_live);
    }

    private DashboardMoviesFragment findDashboardMoviesFragment() {
        return (DashboardMoviesFragment) getFragmentManager().findFragmentById(R.id.fragment_dashboard_movies);
    }

    /**
     * Counts are checked before display without stopping it. Example: if 4 items are expected and
     * 3 arrive, a warning is logged. If 0 arrive, a non-fatal report is sent and the empty list is
     * still passed on.
     */
    private <T extends ListItem> void showDashboard(DashboardSection<T> sectionResult) {
        int expectedItemCount = sectionResult.getType().getItemCount();
        int actualItemCount = sectionResult.getHighlights().size();
        if (actualItemCount < 1) {
            DCHApplication.reportNonFatalProblemToCrashlytics(new Exception("Empty result for dashboard section: " + sectionResult.getType() + " (total count: " + sectionResult.getTotalCount() + ")"));
        } else if (actualItemCount != expectedItemCount) {
            Log.w("Expected " + expectedItemCount + ", but got " + actualItemCount + " items for dashboard section " + sectionResult.getType());
        }
        // Each case finds its fragment by id and skips it when absent. Only Live passes no total
        // count, and Collection is the only case cast to CollectionListItem.
        switch (sectionResult.getType()) {
            case Live: {
                DashboardLiveFragment liveFragment = findDashboardLiveFragment();
                if (liveFragment != null) {
                    liveFragment.showConcerts(Collections2.castList(ConcertListItem.class, sectionResult.getHighlights()));
                }
                break;
            }
            case FreeConcert: {
                DashboardFreeConcertFragment dashboardFreeConcertFragment = findDashboardFreeConcertFragment();
                if (dashboardFreeConcertFragment != null) {
                    dashboardFreeConcertFragment.showConcerts(Collections2.castList(ConcertListItem.class, sectionResult.getHighlights()), sectionResult.getTotalCount());
                }
                break;
            }
            case Archive: {
                DashboardArchiveFragment dashboardArchiveFragment = findDashboardArchiveFragment();
                if (dashboardArchiveFragment != null) {
                    dashboardArchiveFragment.showConcerts(Collections2.castList(ConcertListItem.class, sectionResult.getHighlights()), sectionResult.getTotalCount());
                }
                break;
            }
            case Movie: {
                DashboardMoviesFragment dashboardMoviesFragment = findDashboardMoviesFragment();
                if (dashboardMoviesFragment != null) {
                    dashboardMoviesFragment.showConcerts(Collections2.castList(ConcertListItem.class, sectionResult.getHighlights()), sectionResult.getTotalCount());
                }
                break;
            }
            case Collection: {
                DashboardCollectionFragment dashboardCollectionFragment = findDashboardCollectionFragment();
                if (dashboardCollectionFragment != null) {
                    dashboardCollectionFragment.showCollections(Collections2.castList(CollectionListItem.class, sectionResult.getHighlights()), sectionResult.getTotalCount());
                }
                break;
            }
            // Section types with no fragment here are dropped without any report.
            default:
                break;
        }
    }

    private void showNotificationSettingsDialog() {
        if (notificationSettingsDialog == null) {
            notificationSettingsDialog = new NotificationSettingsDialog();
            notificationSettingsDialog.show(getFragmentManager(), "NotificationSettingsDialog");
        }
    }

    private void showVerificationDialog() {
        if (verificationDialog == null) {
            verificationDialog = new VerificationDialog();
            verificationDialog.show(getFragmentManager(), "VerificationDialog");
        }
    }

    /**
     * A valid ticket hides both the banner and the free-concert section. An invalid one only
     * attaches the click listener and leaves visibility as the layout defines it.
     */
    private void ticketStatusDisplay(boolean isTicketValid) {
        View view = Views.findById(this, R.id.view_dashboard_subscription);
        if (isTicketValid) {
            view.setVisibility(View.GONE);
            View freeConcertFragmentView = findDashboardFreeConcertFragment().getView();
            if (freeConcertFragmentView != null) {
                freeConcertFragmentView.setVisibility(View.GONE);
            }
        } else {
            view.setOnClickListener(this);
        }
    }

    public CloudMessagingSubscriptionDialog.Callback getCloudMessagingDialogCallback() {
        return cloudMessagingDialogCallback;
    }

    /**
     * Once messaging is initialized, subscriptions are only re-checked for the current language.
     * Otherwise the opt-in dialog is offered, but only when deviceToken was obtained.
     */
    private void checkCloudMessageSubscription() {
        if (getApp().getSessionManager().isCloudMessagingInitialized()) {
            getApp().getSessionManager().checkCloudMessagingSubscriptions(getApp().getLanguage());
        } else {
            boolean firebaseMessagingNotSupported = "play".equals("amazon");
            String deviceToken = null;
            // Any exception from this call is caught, leaving deviceToken null; it is reported
            // unless firebaseMessagingNotSupported is set.
            try {
                deviceToken = FirebaseInstanceId.a().d();
            } catch (Exception e) {
                if (!firebaseMessagingNotSupported) {
                    DCHApplication.reportNonFatalProblemToCrashlytics(e);
                }
            }
            // A non-null value leads to the opt-in dialog, shown once per instance; a null value
            // leads to a report with the device vendor and model unless the flag is set.
            if (deviceToken != null) {
                if (cloudMessagingDialog == null) {
                    cloudMessagingDialog = new CloudMessagingSubscriptionDialog();
                    cloudMessagingDialog.show(getFragmentManager(), "VerificationDialog");
                }
            } else if (!firebaseMessagingNotSupported) {
                DCHApplication.reportNonFatalProblemToCrashlytics(new RuntimeException("Firebase not available on device: " + getApp().getSession().getDeviceInfo().vendorAndModel()));
            }
        }
    }

    /**
     * onNext may run several times, once per section. onError reports and logs without rethrowing,
     * so a failed load leaves its sections as they were. onCompleted unsubscribes.
     */
    private final class DashboardDataSubscriber<T extends ListItem> extends Subscriber<DashboardSection<T>> {
        @Override
        public void onCompleted() {
            unsubscribe();
        }

        @Override
        public void onError(Throwable throwable) {
            DCHApplication.reportNonFatalProblemToCrashlytics(throwable);
            Log.e(throwable, "while loading data");
        }

        @Override
        public void onNext(DashboardSection<T> sectionResult) {
            showDashboard(sectionResult);
        }
    }
}
