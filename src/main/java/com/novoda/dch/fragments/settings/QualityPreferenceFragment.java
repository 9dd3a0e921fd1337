package com.novoda.dch.fragments.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.novoda.dch.R;

public class QualityPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.quality_preference);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No attachToRoot argument is passed, so the inflated layout is attached to the container
        // whenever one is given.
        View v = inflater.inflate(R.layout.download_quality_preference, container);
        return v;
    }
}
