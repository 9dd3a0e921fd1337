/*
 * Shows the settings layout under a secondary action bar, closes the activity on the home button
 * and reports its start and stop.
 */
package com.novoda.dch.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.novoda.dch.R;

public class SettingsActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setupSecondaryActionBar();
		setContentView(R.layout.activity_settings);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The home (up) button closes the activity and consumes the event; other items go to the
		// base class.
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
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
