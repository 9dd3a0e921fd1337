/*
 * PlayerControlView subclass whose one change is a 5000 ms show timeout, set in the three-argument
 * constructor that every other constructor reaches. The one- and two-argument constructors go
 * through the mask constructor, which swaps in defaults bit by bit: bit 2 replaces attrs with null
 * and bit 4 replaces defStyleAttr with 0.
 */
package com.dalladex.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.PlayerControlView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A player control view that hides its controls after a fixed timeout.
 */
public final class LandscapePlayerControlView extends PlayerControlView {
    /**
     * Agrees with the 5000 ms passed to setShowTimeoutMs, but nothing links the two, so changing
     * one leaves the other as it was.
     */
    public static final int INTERFACE_TIMEOUT_SECONDS = 5;
    public static final Companion Companion = new Companion(null);
    public static final int $stable;

    public LandscapePlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Example: mask 6 is 2 plus 4 and yields (context, null, 0); mask 4 keeps attrs and yields
        // defStyleAttr 0.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public LandscapePlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public LandscapePlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor, so it replaces whatever timeout that constructor
        // set, including one read from layout attributes.
        super.setShowTimeoutMs(5000);
    }

    public LandscapePlayerControlView(Context context) {
        this(context, null, 0, 6, null);
    }
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        private Companion() {
            super();
        }
    }
    
    static {
        $stable = 8;
    }
}
