package com.dalladex.base;

import android.view.animation.Animation;

/**
 * Animation whose duration is fixed at zero, so it ends at once.
 */
public final class SubContentFragment$noAnimation$1 extends Animation {
    public SubContentFragment$noAnimation$1() {
        setDuration(0L);
    }
}
