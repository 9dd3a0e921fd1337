/*
 * Shows a privacy screen whose crash-reporting checkbox mirrors a flag in the app's
 * UserPreferences. onAttach fetches that object before onCreate uses it to set the checkbox from
 * the stored value and then attaches a change listener. When the user toggles the box, the
 * listener stores the new value, shows a confirmation toast and tracks an analytics event, but
 * only if the value differs from the stored one.
 */
package com.novoda.dch.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.preference.UserPreferences;
import com.novoda.dch.util.Log;

public class PrivacyPreferencesFragment extends PreferenceFragment {

    /**
     * Set in onAttach, which runs before onCreate, so it is available when the checkbox is
     * initialised.
     */
    private UserPreferences userPreferences;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        userPreferences = ((BaseActivity) activity).getApp().getUserPreferences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.privacy_preferences);
        // The state is synced before the listener is attached. setChecked does not call the change
        // listener in any case, so setting it here never triggers a save or a toast.
        updateFabricPreferenceState();
        addPreferenceChangeListenerForFabric();
    }

    private void updateFabricPreferenceState() {
        CheckBoxPreference preference = (CheckBoxPreference) findPreference(getString(R.string.settings_key_fabric_switch));
        boolean crashlyticsEnabled = userPreferences.isFabricEnabled();
        Log.i("Initializing crashlytics enabled to: " + crashlyticsEnabled);
        preference.setChecked(crashlyticsEnabled);
    }

    private void addPreferenceChangeListenerForFabric() {
        CheckBoxPreference preference = (CheckBoxPreference) findPreference(getString(R.string.settings_key_fabric_switch));
        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // A CheckBoxPreference passes its new state as a Boolean, which is unboxed here.
                boolean fabricEnabled = (boolean) newValue;
                Log.i("Settings crashlytics enabled to: " + fabricEnabled);
                // If the new value equals the stored one, nothing is saved, shown or tracked, but
                // true is still returned so the checkbox is updated.
                if (fabricEnabled != userPreferences.isFabricEnabled()) {
                    userPreferences.setFabricEnabled(fabricEnabled);
                    Toast.makeText(getActivity(), R.string.text_fabric_confirm, Toast.LENGTH_LONG).show();
                    ((BaseActivity) getActivity()).getApp().trackEvent("settings", "crashlytics_" + (fabricEnabled ? "enabled" : "disabled"));
                }
                // always update checkbox regardless to give direct feedback to user
                return true;
            }
        });
    }
}
