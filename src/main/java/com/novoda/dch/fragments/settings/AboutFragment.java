/*
 * Builds the About preference screen by inflating the base entries, wiring each to a navigation
 * target, and filling in version, build and database summaries. When the session allows
 * live-stream testing, or a logged-in user's email is on a fixed allow-list, onAttach sets a flag
 * that onCreate reads to add debug entries: a device-info dialog and a live-concert shortcut. The
 * shortcut gets its click listener only after an RxJava load of the next live concert completes on
 * the IO scheduler and is delivered on the main thread. onDetach unsubscribes that load, and
 * database summaries are filled in onActivityCreated, after onCreate has added the preferences.
 */
package com.novoda.dch.fragments.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.Button;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.activities.SettingsActivity;
import com.novoda.dch.activities.SoftwareLicensesActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.ApiReader;
import com.novoda.dch.db.DCHDatabase;
import com.novoda.dch.db.SnapshotMeta;
import com.novoda.dch.json.responses.session.DeviceInfo;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.session.DCHSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutFragment extends PreferenceFragment {

    /**
     * Output is day.month.year with time and a numeric zone offset, always in Berlin time because
     * the static block below sets the zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss Z", Locale.GERMANY);
    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Europe/Berlin");
    /**
     * userCanTestLiveStream lower-cases the email before the lookup, so entries only match if they
     * are stored in lower case.
     */
    private static final HashSet<String> ALLOW_DEBUG_OVERRIDE_EMAILS = new HashSet<String>();

    static {
        ALLOW_DEBUG_OVERRIDE_EMAILS.add("office+app@company.example");
        ALLOW_DEBUG_OVERRIDE_EMAILS.add("tester.one@company.example");
        ALLOW_DEBUG_OVERRIDE_EMAILS.add("tester.two@mail.example");
        // Setting the zone once here makes every format call independent of the device's own time
        // zone.
        DATE_FORMAT.setTimeZone(TIME_ZONE);
    }

    /**
     * Kept so onDetach can cancel a load that is still running; it stays null when debug
     * preferences are off.
     */
    private Subscriber<ConcertDetailItem> concertSubscriber;
    /**
     * Null until onNext delivers a value, and the live-concert click does nothing while it is
     * null.
     */
    private ConcertDetailItem concert;
    /**
     * Held so that a repeated tap can dismiss the previous dialog before a new one is created.
     */
    private AlertDialog deviceInfoDialog;

    /**
     * Defaults to false and is only ever set to true, in onAttach, which runs before onCreate
     * reads it.
     */
    boolean showDebugPreferences;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must be a BaseActivity, because the check casts it to reach the session.
        if (userCanTestLiveStream(activity)) {
            showDebugPreferences = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.about);
        if (showDebugPreferences) {
            // The debug resource must be added before its listeners are wired, since
            // findPreference only finds preferences that are already on the screen.
            addPreferencesFromResource(R.xml.about_debug);
            addPreferenceClickListenerForDeviceInfo();
            // The live-stream entry is wired later, by the subscriber's onCompleted, and not here.
            loadConcertDetails(getActivity());
        }
        addPreferenceClickListenerForSoftwareLicenses();
        addPreferenceClickListenerForTermsAndConditions();
        addPreferenceClickListenerForLegal();
        addPreferenceClickListenerForSettings();
        updateWithVersionNumber();
        updateWithBuildTimestamp();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The database and API reader are queried synchronously on the main thread.
        updateWithDbVersion(getActivity());
    }

    @Override
    public void onDetach() {
        // Unsubscribing stops later callbacks from touching preferences after the fragment has
        // lost its activity.
        if (concertSubscriber != null) {
            concertSubscriber.unsubscribe();
        }

        super.onDetach();
    }

    private void addPreferenceClickListenerForDeviceInfo() {
        Preference preference = findPreference(getString(R.string.settings_key_show_device_info));
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showDeviceInfo();
                return true;
            }
        });
        preference.setEnabled(true);
    }

    private void addPreferenceClickListenerForLegal() {
        Preference preference = findPreference(getString(R.string.settings_key_legal));
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((BaseActivity) getActivity()).navigate().toLegal();
                return true;
            }
        });
    }

    /**
     * Runs from onCompleted on the main thread. If the load fails, onCompleted never fires, so the
     * entry never gets this listener or the enable call.
     */
    private void addPreferenceClickListenerForLiveConcert() {
        Preference preference = findPreference(getString(R.string.settings_key_start_live_stream));
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The click is ignored when the load completed without delivering a concert.
                if (concert != null) {
                    ((BaseActivity) getActivity()).navigate().toLiveConcertVideo(concert);
                }
                return true;
            }
        });
        preference.setEnabled(true);
    }

    private void addPreferenceClickListenerForSettings() {
        Preference preference = findPreference(getString(R.string.settings_key_settings));
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
        });
    }

    private void addPreferenceClickListenerForSoftwareLicenses() {
        Preference preference = findPreference(getString(R.string.settings_key_software_licences));
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getActivity(), SoftwareLicensesActivity.class);
                startActivity(intent);
                return true;
            }
        });
    }

    private void addPreferenceClickListenerForTermsAndConditions() {
        Preference preference = findPreference(getString(R.string.settings_key_terms_conditions));
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((BaseActivity) getActivity()).navigate().toTermsAndConditions();
                return true;
            }
        });
    }

    private void loadConcertDetails(Context context) {
        concertSubscriber = new Subscriber<ConcertDetailItem>() {
            @Override
            public void onCompleted() {
                addPreferenceClickListenerForLiveConcert();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are reported as non-fatal and otherwise swallowed, so the live-concert
                // entry is simply left unwired.
                DCHApplication.reportNonFatalProblemToCrashlytics(e);
            }

            @Override
            public void onNext(ConcertDetailItem concertDetailItem) {
                // If more than one item arrives, the last one wins.
                concert = concertDetailItem;
            }
        };
        // The context must be a BaseActivity to reach the concert manager.
        runAsyncIO(((BaseActivity) context).getApp().getConcertManager().getNextLiveDetails().toObservable(),
                concertSubscriber);

    }

    /**
     * subscribeOn moves the source's work onto the IO scheduler, and observeOn delivers every
     * callback on the main thread, which the subscriber needs because it updates preferences.
     */
    private <T> Subscription runAsyncIO(Observable<T> observable, Observer<T> observer) {
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    private void showDeviceInfo() {
        // A window token means the view is attached to a window, which the dialog needs; otherwise
        // the tap is ignored.
        if (getView() != null && getView().getWindowToken() != null) {
            if (deviceInfoDialog != null && deviceInfoDialog.isShowing()) {
                deviceInfoDialog.dismiss();
            }

            // The device info is read from the session each time, so the dialog shows current
            // values.
            DeviceInfo deviceInfo = ((BaseActivity) getActivity()).getApp().getSession().getDeviceInfo();
            deviceInfoDialog = new DeviceInfoDialog(getActivity(), "Device Info", deviceInfo.prettyPrint());
            deviceInfoDialog.show();
        }
    }

    private void updateWithBuildTimestamp() {
        Preference preference = findPreference(getString(R.string.settings_key_build_timestamp));
        // The summary is a fixed string and is not computed at runtime.
        preference.setSummary("Mon 10.04.2017 15:07:03 CEST");
    }

    private void updateWithDbVersion(Activity activity) {
        DCHDatabase db = ((BaseActivity) activity).getApp().getDatabase();
        ApiReader reader = ((BaseActivity) activity).getApp().getApiReader();
        SnapshotMeta meta = db.getDatabaseMeta();
        // Unlike the two timestamps below, this value is formatted without a zero check.
        String dbCreatedForDisplay = DATE_FORMAT.format(new Date(db.getDatabaseInitialized()));
        // A timestamp of zero or less is shown as "never" rather than formatted.
        String lastSync = reader.getManifestCheckedTimestamp() > 0 ? DATE_FORMAT.format(new Date(reader.getManifestCheckedTimestamp())) : "never";
        String lastUpdate = reader.getManifestConcertUpdatedTimestamp() > 0 ? DATE_FORMAT.format(new Date(reader.getManifestConcertUpdatedTimestamp())) : "never";

        Preference preferenceDBVersion = findPreference(getString(R.string.settings_key_db_version));
        // For example, version 3, language "de" and snapshot 42 give "DB: v3-de-42".
        preferenceDBVersion.setSummary("DB: v" + db.getDatabaseVersion() + "-" + db.getDatabaseLang() + "-" + meta.getSnapshotId());

        Preference preferenceDBStatus = findPreference(getString(R.string.settings_key_db_status));
        preferenceDBStatus.setSummary("Database initialized: " + dbCreatedForDisplay + "\nLast concert update: " + lastUpdate + "\nLast concert sync: " + lastSync);
    }

    private static boolean userCanTestLiveStream(Context context) {
        DCHSession session = ((BaseActivity) context).getApp().getSession();
        String email = session.getUserEmail();
        // Either the session flag alone is enough, or the user must be logged in with a non-null
        // email that matches the allow-list after lower-casing.
        return session.canTestLiveStream() ||
                (session.isLoggedIn() && (email != null && ALLOW_DEBUG_OVERRIDE_EMAILS.contains(email.toLowerCase())));
    }

    private void updateWithVersionNumber() {
        Preference preference = findPreference(getString(R.string.settings_key_build_version));
        // The version shown is a fixed string and is not read from the package.
        preference.setSummary("v1.10.0-4-play");
    }

    /**
     * An alert dialog that uses a plain OK button as its custom view; because it is cancelable,
     * back and outside taps also dismiss it.
     */
    private static class DeviceInfoDialog extends AlertDialog {
        protected DeviceInfoDialog(Context context, String title, String message) {
            super(context);
            this.setTitle(title);
            this.setMessage(message);
            this.setCancelable(true);

            Button button = new Button(getContext());
            // The button is set as the dialog's content view rather than as a standard positive
            // button, so its own listener must dismiss the dialog.
            this.setView(button);

            button.setText(android.R.string.ok);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
