/*
 * Shows a notification settings screen with an enable control, a shortcut into the system
 * notification settings, and a table with one row per push notification channel that says whether
 * that channel is on. onViewCreated runs setup, which wires the buttons and builds the channel
 * rows. onResume greys out the controls, asks PushNotificationSettingsHelper to sync its enabled
 * state with the system permission, and redraws everything in the callback.
 * updateActionsAndChannels works out what to show from the SNSSubscriptionManager flags, the
 * runtime permission and the list of enabled channels. All view access goes through the binding,
 * which exists only between inflateContent and onDestroyView, so async callbacks check it for null
 * first.
 */
package com.dalladex.cloudmessaging;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;
import com.dalladex.base.TestRun;
import com.dalladex.databinding.FragmentSettingsNotificationsBinding;
import com.dalladex.util.Log;
import com.dalladex.util.Views;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
final public class NotificationSettingsFragment extends Hilt_NotificationSettingsFragment {

    // ----- Members -----
    private FragmentSettingsNotificationsBinding _binding;

    /**
     * The members injector sets this before the fragment is used; it is read through
     * getSnsSubscriptionManager, which throws if it is still null.
     */
    @Inject
    public SNSSubscriptionManager snsSubscriptionManager;

    @Inject
    public PushNotificationSettingsHelper pushNotificationSettingsHelper;

    // ----- Init -----

    public NotificationSettingsFragment() {
    }

    // ABSTRACT BASEFRAGMENT METHODS
    @NonNull
    @Override
    public String appbarTitle() {
        return getRailsString(R.string.DCH_setting_notifications_title);
    }

    @Override
    @NonNull
    public View inflateContent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The binding is kept so later methods can reach the views; the inflated root is not
        // attached to container here but returned to the caller.
        _binding = FragmentSettingsNotificationsBinding.inflate(inflater, container, false);
        //noinspection ConstantConditions
        return _binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets pending helper callbacks see that the view is gone and skip
        // their updates.
        _binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        doWithContext(context -> {

            // The cast means the hosting context must be a BaseActivity; the activity is captured
            // by every listener and callback set below.
            final BaseActivity activity = (BaseActivity) context;
            if (getSnsSubscriptionManager().hasSnsClient()) {
                updateActionsAndChannels(activity);
                // While the helper re-checks the permission, the enable action is dimmed and
                // ignores clicks, and the topics section is dimmed with its edit link hidden.
                setEnableButtonStatus(activity, false);
                enableTopicsSection(false);
                // The callback runs once the helper has synced its stored enabled flag with the
                // current system permission, which may have changed in system settings; only then
                // is the enable button made clickable again.
                getPushNotificationSettingsHelper().checkEnabledAndSyncWithSystemPermission(activity, () -> {
                    // The callback may arrive after the view has been destroyed; the binding check
                    // guards against touching views then.
                    if (getBinding() != null) {
                        updateActionsAndChannels(activity);
                        setEnableButtonStatus(activity, true);
                    }
                    return Unit.INSTANCE;
                });
            } else {
                // Without an SNS client nothing is refreshed; setup has already hidden the
                // navigation item and left the enable button inert.
                ErrorTracker.reportNonFatalErrorMessage("Notification settings, but no SNS client");
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attachStuff needs the binding, so it must run after inflateContent has created it.
        attachStuff();
    }

    // ----- Private methods -----

    private void attachStuff() {
        doWithContext(context -> {
            setup((BaseActivity) context);
            return Unit.INSTANCE;
        });
    }

    // Enables the settings when a firebase token turns up on an Amazon device
    private static Unit onFirebaseTokenChecked(NotificationSettingsFragment fragment, BaseActivity activity, boolean hasFirebaseToken) {
        if (hasFirebaseToken) {
            ErrorTracker.reportNonFatalErrorMessage("Amazon device but we have a firebase token (unexpected) => enable notification settings");
            fragment.setup(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Wires the controls and fills the channel table for this view; rows are appended in channel
     * entry order, so a row's index equals its channel's ordinal, which updateActionsAndChannels
     * relies on to find each row.
     */
    private void setup(final BaseActivity activity) {
        if (getSnsSubscriptionManager().hasSnsClient()) {
            // The system-settings navigation action and the topics edit link both open the same
            // app notification settings page.
            setEnableButtonStatus(activity, true);
            getBinding().notificationSettingsEnableInSystemNavigationAction.setOnClickListener(view -> goToSystemSettings(activity));
            getBinding().notificationSettingsTopicsEdit.setOnClickListener(view -> goToSystemSettings(activity));
        } else {
            // Without a client the enable button stays dimmed and inert and the system-settings
            // shortcut is hidden; the message carries the device vendor and model and goes to
            // error tracking except during Android test runs.
            setEnableButtonStatus(activity, false);
            getBinding().notificationSettingsEnableNavigationItem.setVisibility(View.GONE);
            final String message = "No cloud messaging client, disabling setting (device=" + activity.getSessionV2().getDeviceInfo().vendorAndModel() + ")";
            Log.d(message);
            if (!TestRun.INSTANCE.isAndroidTestRun()) {
                ErrorTracker.reportNonFatalErrorMessage(message);
            }
        }

        for (final PushNotificationChannel it : PushNotificationChannel.getEntries()) {
            // The loop stops at the first TESTING entry, so TESTING and any entries after it get
            // no row in the table.
            if (it == PushNotificationChannel.TESTING) {
                break;
            }
            // Each row is inflated unattached, given its title, then added to the table
            // explicitly.
            final View row = inflateChannelView(getBinding().notificationSettingsTopicsTable);
            final TextView title = (TextView) Views.INSTANCE.findById(row, R.id.notificationChannelTitle);
            Number res = it.getChannelNameRes();
            // A channel with no name resource, or whose string lookup returns null, is shown as
            // "Test".
            String text = res != null ? activity.getRailsString(res.intValue()) : null;
            if (text == null) {
                text = "Test";
            }
            title.setText(text);
            getBinding().notificationSettingsTopicsTable.addView(row);
        }
    }

    /**
     * The button is dimmed first so repeated taps do nothing while the helper stores enabled=true,
     * checks the permission and updates subscriptions; the callback refreshes only the action and
     * channel views and leaves the button inert.
     */
    private void enableFromButton(final BaseActivity activity) {
        Log.d("App notification enable button clicked");
        setEnableButtonStatus(activity, false);
        getPushNotificationSettingsHelper().updateEnabledCheckPermissionAndUpdateSubscriptions(activity, true, () -> {
            if (getBinding() != null) {
                updateActionsAndChannels(activity);
            }
            return Unit.INSTANCE;
        });
    }

    private void goToSystemSettings(final BaseActivity activity) {
        // Opens the system notification settings page for this app, identified by its package
        // name.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        startActivity(intent);
    }

    /**
     * Example: permission not granted, opt-in asked before, not denied on enable, API 33 gives
     * canRequestPermission true, so the in-app enable action shows and the navigation item hides;
     * on API 32 the same flags show the navigation item instead.
     */
    private void updateActionsAndChannels(final BaseActivity activity) {
        final boolean awsEndpointAddedToTopic = getSnsSubscriptionManager().cloudMessagingEnabled();
        final boolean previouslyAsked = getSnsSubscriptionManager().isOptInAsked();
        final boolean permissionGranted = getPushNotificationSettingsHelper().permissionGranted(activity);
        final boolean permissionDeniedByUser = getSnsSubscriptionManager().permissionDeniedOnEnable();
        // The runtime notification permission can only be requested on API 33 (TIRAMISU) and
        // later, and not after the user denied it on enable; otherwise system settings is the only
        // route left.
        final boolean canRequestPermission = !permissionGranted && !permissionDeniedByUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        final List<PushNotificationChannel> enabledChannels = PushNotificationChannel.Companion.enabledNotificationChannels(activity);
        Log.d("Update actions: " + awsEndpointAddedToTopic + " / " + enabledChannels + ", permission granted: " + permissionGranted + ", can request: " + canRequestPermission);

        if (permissionGranted && awsEndpointAddedToTopic) {
            // push notifications enabled
            getBinding().notificationSettingsEnableActionItem.setVisibility(View.GONE);
            getBinding().notificationSettingsEnableNavigationItem.setVisibility(View.GONE);
        } else if (!previouslyAsked) {
            // push notifications never enabled
            getBinding().notificationSettingsEnableActionItem.setVisibility(View.VISIBLE);
            getBinding().notificationSettingsEnableNavigationItem.setVisibility(View.GONE);
        } else {
            // push notifications enabled, but there was no push notification dialog yet and user hasn't rejected checkbox
            if (canRequestPermission) {
                getBinding().notificationSettingsEnableActionItem.setVisibility(View.VISIBLE);
                getBinding().notificationSettingsEnableNavigationItem.setVisibility(View.GONE);
            } else {
                getBinding().notificationSettingsEnableActionItem.setVisibility(View.GONE);
                getBinding().notificationSettingsEnableNavigationItem.setVisibility(View.VISIBLE);
            }
        }

        // The topics section is active only when the permission is granted and the opt-in was
        // asked, whatever the SNS endpoint flag says.
        final boolean topicsSectionEnabled = permissionGranted && previouslyAsked;
        enableTopicsSection(topicsSectionEnabled);

        // update channel status
        for (final PushNotificationChannel it : PushNotificationChannel.getEntries()) {
            // Rows are looked up by ordinal because setup added them in entry order; a channel
            // with no row, such as any from TESTING on, is reported and skipped.
            final View row = getBinding().notificationSettingsTopicsTable.getChildAt(it.ordinal());
            if (row == null) {
                int channel = it.ordinal();
                int size = getBinding().notificationSettingsTopicsTable.getChildCount();
                ErrorTracker.reportNonFatalErrorMessage("No channel view for " + it + " [" + channel + "], table has children: " + size);
                continue;
            }
            // A channel counts as on only if it is in the list returned by
            // enabledNotificationChannels for this activity.
            final int text = enabledChannels.contains(it) ? R.string.DCH_setting_notifications_topic_on : R.string.DCH_setting_notifications_topic_off;
            final TextView title = (TextView) Views.INSTANCE.findById(row, R.id.notificationChannelStatus);
            title.setText(activity.getRailsString(text));
        }
    }

    private View inflateChannelView(final ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notification_settings_channel_row, parent, false);
    }

    /**
     * The disabled state uses half opacity and a no-op click listener instead of View.setEnabled,
     * so the button still takes clicks but does nothing.
     */
    private void setEnableButtonStatus(final BaseActivity activity, boolean isEnabled) {
        if (isEnabled) {
            getBinding().notificationSettingsEnableActionItem.setAlpha(1.0f);
            getBinding().notificationSettingsEnableButton.setOnClickListener(view -> enableFromButton(activity));
        } else {
            getBinding().notificationSettingsEnableActionItem.setAlpha(0.5f);
            getBinding().notificationSettingsEnableButton.setOnClickListener(NotificationSettingsFragment::ignoreClick);
        }
    }

    private static void ignoreClick(View view) {
    }

    private static Unit ignored(Throwable throwable) {
        return Unit.INSTANCE;
    }

    /**
     * When disabled, the edit link that opens system settings is hidden and the whole section is
     * drawn at half opacity.
     */
    private void enableTopicsSection(final boolean isEnabled) {
        if (isEnabled) {
            getBinding().notificationSettingsTopicsEdit.setVisibility(View.VISIBLE);
            getBinding().notificationSettingsTopicsSection.setAlpha(1.0f);
        } else {
            getBinding().notificationSettingsTopicsEdit.setVisibility(View.GONE);
            getBinding().notificationSettingsTopicsSection.setAlpha(0.5f);
        }
    }

    // ----- Private Properties -----

    private FragmentSettingsNotificationsBinding getBinding() {
        // Null before inflateContent and after onDestroyView; only the async callbacks check for
        // that before using it.
        return _binding;
    }

    /**
     * Returns the injected manager or throws Kotlin's UninitializedPropertyAccessException when
     * injection has not run; the trailing return null is never reached because that call throws.
     */
    public final SNSSubscriptionManager getSnsSubscriptionManager() {
        SNSSubscriptionManager manager = this.snsSubscriptionManager;
        if (manager != null) return manager;
        Intrinsics.throwUninitializedPropertyAccessException("snsSubscriptionManager");
        return null;
    }

    /**
     * Public setter for the injected field; setting null makes the getter throw on its next call.
     */
    public final void setSnsSubscriptionManager(SNSSubscriptionManager snsSubscriptionManager) {
        this.snsSubscriptionManager = snsSubscriptionManager;
    }

    /**
     * Same pattern as getSnsSubscriptionManager: it throws on a missing helper instead of
     * returning null.
     */
    public final PushNotificationSettingsHelper getPushNotificationSettingsHelper() {
        PushNotificationSettingsHelper helper = this.pushNotificationSettingsHelper;
        if (helper != null) return helper;
        Intrinsics.throwUninitializedPropertyAccessException("pushNotificationSettingsHelper");
        return null;
    }

    public final void setPushNotificationSettingsHelper(PushNotificationSettingsHelper pushNotificationSettingsHelper) {
        this.pushNotificationSettingsHelper = pushNotificationSettingsHelper;
    }
}
