/*
 * Abstract player activity that answers getPlayerFragment with whatever fragment its subclass
 * returns from getMiniPlayerFragment; onCreate adds nothing to the superclass.
 */
package com.dalladex.video;

import android.os.Bundle;

import androidx.compose.runtime.Stable;

/**
 * Player activity whose player fragment is its mini player fragment.
 */
@Stable
public abstract class MiniPlayerActivity extends BasePlayerActivity {
    public static final int $stable = 8;
    
    @java.lang.Override()
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @java.lang.Override()
    public PlayerFragment getPlayerFragment() {
        return getMiniPlayerFragment();
    }
    
    public abstract MiniPlayerFragment getMiniPlayerFragment();
    
    public MiniPlayerActivity() {
        super();
    }
}
