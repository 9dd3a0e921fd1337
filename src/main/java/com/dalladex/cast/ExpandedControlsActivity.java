/*
 * Cast controller screen that the cast options name as both the notification target and the
 * expanded controller. It draws behind the system bars and adds a media route button to its
 * inflated menu.
 */
package com.dalladex.cast;

import android.os.Bundle;
import android.view.Menu;

import androidx.core.view.WindowCompat;

import com.dalladex.R;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class ExpandedControlsActivity extends ExpandedControllerActivity {
    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false lets the content draw under the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.dch_menu_cast_expanded_controller, menu);
        ChromeCastManager.INSTANCE.setUpMediaRouteButton(this, menu);
        return true;
    }
}
