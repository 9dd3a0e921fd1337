/*
 * Displays the bundled software licence text by loading a raw resource into a RawWebView taken
 * from the fragment's layout.
 */
package com.novoda.dch.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.novoda.dch.R;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.util.RawWebView;
import com.novoda.dch.util.caster.Views;

public class SoftwareLicensesFragment extends BaseFragment {

    private RawWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_software_licenses, container, false);

        // The view is looked up here so that onViewCreated can use it.
        webView = (RawWebView) Views.findById(view, R.id.software_licenses_webview);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content is loaded only after onCreateView has returned the inflated layout.
        webView.loadRawResource(R.raw.software_licenses);
    }
}
