/*
 * Shows a feedback screen with a block of support information and a button that opens an email
 * draft carrying that same text. Once the view exists, attachStuff gets the hosting BaseActivity
 * through doWithContext and hands it to setupFeedbackViews. That method builds the text from the
 * device info, the database status and the stored endpoint string, writes it into the view and
 * binds the button. The binding exists only between inflateContent and onDestroyView, so the
 * static helpers may touch it only in that span. The injected fields must be set before any getter
 * runs.
 */
package com.dalladex.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.UserPreferences;
import com.dalladex.databinding.FragmentAccountFeedbackBinding;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.session.DeviceInfo;
import com.dalladex.session.SessionManager;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.FeedbackEmailHelper;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FeedbackFragment extends Hilt_FeedbackFragment {
    @Inject
    public SessionManager sessionManager;
    @Inject
    public DCHDateTimeFormat dchDateTimeFormat;
    @Inject
    public DatabaseUpdater databaseUpdater;
    @Inject
    public UserPreferences userPreferences;

    /**
     * Set by inflateContent and cleared by onDestroyView, so the fragment holds no view tree once
     * the view is destroyed; getBinding returns null outside that span.
     */
    private FragmentAccountFeedbackBinding _binding;
    private FragmentAccountFeedbackBinding getBinding() { return _binding; }

    @Override
    public String appbarTitle() {
        // The title is the label of the Feedback navigation entry, resolved against the host
        // activity and the current session.
        return AccountNavType.Feedback
                .getLabel(requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease(), getDchSessionV2());
    }

    @Override
    public View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = FragmentAccountFeedbackBinding.inflate(inflater, container, false);
        NestedScrollView nestedScrollView = _binding.getRoot();
        return nestedScrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _binding = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStuff();
    }

    public final void attachStuff() {
        // Setup runs inside the doWithContext callback, which receives the host and casts it to
        // BaseActivity; the callback returns Unit because it is a Kotlin function type.
        doWithContext((baseActivity -> {
            setupFeedbackViews(this, (BaseActivity) baseActivity);
            return Unit.INSTANCE;
        }));
    }

    public static Unit setupFeedbackViews(FeedbackFragment deviceSettingsFragment, BaseActivity baseActivity) {
        DeviceInfo deviceInfo = deviceSettingsFragment.getDchSessionV2().getDeviceInfo();
        String systemInfo = deviceInfo.systemDebugInfo();
        String dbStatus = deviceSettingsFragment.getDatabaseUpdater().getDbStatus();
        String cloudMessagingEndpointArn = deviceSettingsFragment.getUserPreferences().cloudMessagingDeviceEndpointArn();
        // Splits on every slash with no limit; a null preference gives a null list, which takes
        // the shorter branch below.
        List split = cloudMessagingEndpointArn != null ? StringsKt.split(cloudMessagingEndpointArn, new String[]{"/"}, false, 0) : null;
        String appId;
        // More than two segments are needed. For "a/b/c" the list is [a, b, c], so sns_id is a and
        // sns_app is b. For "a/b" there are only two segments, so the text falls back to the app
        // id and database status alone.
        if (split != null && split.size() > 2) {
            String snsApolloId = (String)CollectionsKt.first(split);
            String snsAppId = (String)CollectionsKt.first(CollectionsKt.drop(split, 1));
            appId = "app_id: " + deviceInfo.getDeviceUUID() + "\nsns_id: " + snsApolloId + "\nsns_app: " + snsAppId + "\n" + dbStatus;
        } else {
            appId = "app_id: " + deviceInfo.getDeviceUUID() + "\n" + dbStatus;
        }

        // The same builder is shown on screen and captured by the click listener, so the email
        // body carries the text that was built at setup time.
        StringBuilder info = FeedbackEmailHelper.INSTANCE.supportInfo(baseActivity, systemInfo, appId);
        deviceSettingsFragment.getBinding().feedbackButton.setOnClickListener((view) -> {
            onFeedbackButtonClick(info, deviceSettingsFragment, baseActivity, view);
        });


        deviceSettingsFragment.getBinding().feedbackSupportInfo.setText(info);

        return Unit.INSTANCE;
    }

    private static final void onFeedbackButtonClick(StringBuilder info, FeedbackFragment deviceSettingsFragment, BaseActivity baseActivity, View view) {
        String subject = deviceSettingsFragment.getRailsString(R.string.DCH_feedback_mail_subject);
        // The support text follows four line breaks and a dashed rule, so the body starts empty
        // above it.
        String concatInfos = "\n\n\n\n----------\n" + info;

        FeedbackEmailHelper.INSTANCE.launchEmailIntent(subject, concatInfos, baseActivity);
    }

    /**
     * Throws Kotlin's uninitialized-property exception if injection has not run, so the return
     * null after it is never reached; the other three getters below follow the same pattern.
     */
    public final SessionManager getSessionManager() {
        SessionManager sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            return null;
        }
    }

    public final void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public final DCHDateTimeFormat getDchDateTimeFormat() {
        DCHDateTimeFormat dchDateTimeFormat = this.dchDateTimeFormat;
        if (dchDateTimeFormat != null) {
            return dchDateTimeFormat;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dchDateTimeFormat");
            return null;
        }
    }

    public final void setDchDateTimeFormat(DCHDateTimeFormat dchDateTimeFormat) {
        this.dchDateTimeFormat = dchDateTimeFormat;
    }

    public final DatabaseUpdater getDatabaseUpdater() {
        DatabaseUpdater databaseUpdater = this.databaseUpdater;
        if (databaseUpdater != null) {
            return databaseUpdater;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("databaseUpdater");
            return null;
        }
    }

    public final void setDatabaseUpdater(DatabaseUpdater databaseUpdater) {
        this.databaseUpdater = databaseUpdater;
    }

    public final UserPreferences getUserPreferences() {
        UserPreferences userPreferences = this.userPreferences;
        if (userPreferences != null) {
            return userPreferences;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userPreferences");
            return null;
        }
    }

    public final void setUserPreferences(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }
}
