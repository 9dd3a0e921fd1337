/*
 * Shows a concert's biography or its booklet as a fragment, chosen by which intent extra is
 * present. The choice is made only on a fresh start. The home button simply finishes the activity.
 */
package com.novoda.dch.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import com.novoda.dch.R;
import com.novoda.dch.fragments.concerts.ConcertDetailBiography;
import com.novoda.dch.fragments.concerts.ConcertDetailBooklet;

public class ConcertInfoActivity extends BaseActivity {

    /**
     * Only the biography and booklet extras are read here, and only their presence matters, not
     * their value.
     */
    public static final String EXTRA_CONCERT_ID = "cbo.KEY_EXTRA_CONCERT";
    public static final String EXTRA_BIOGRAPHY = "cbo.KEY_EXTRA_BIOGRAPHY";
    public static final String EXTRA_BOOKLET = "cbo.KEY_EXTRA_BOOKLET";

    /**
     * The biography is checked first, so it wins when both extras are present. When neither is
     * present, nothing is added and the root container stays empty.
     */
    private void reactToParameters() {
        if (getIntent().hasExtra(EXTRA_BIOGRAPHY)) {
            showBiography();
        } else if (getIntent().hasExtra(EXTRA_BOOKLET)) {
            showBooklet();
        }
    }

    private void showBiography() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // add, not replace, is used here, so each call stacks another fragment in the root
        // container. onCreate therefore only calls this when there is no saved state to restore.
        fragmentTransaction.add(R.id.fragment_concert_info_root, new ConcertDetailBiography());
        fragmentTransaction.commit();
    }

    private void showBooklet() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_concert_info_root, new ConcertDetailBooklet());
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_info);
        setupSecondaryActionBar();
        if (savedInstanceState == null) {
            reactToParameters();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }
}
