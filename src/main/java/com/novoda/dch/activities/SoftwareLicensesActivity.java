/*
 * Shows the software licenses layout under a secondary action bar, closes when the home button is
 * pressed, and passes its start and stop to reportActivityStart and reportActivityStop.
 */
package com.novoda.dch.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.novoda.dch.R;

public class SoftwareLicensesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSecondaryActionBar();

        setContentView(R.layout.activity_software_licenses);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home (up) button just finishes this screen; every other menu item is handled
                // by the base class.
                this.finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        reportActivityStop(this);
    }
}
