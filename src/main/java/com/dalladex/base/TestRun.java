/*
 * Decides once, at class load, whether the app runs under Robolectric by comparing the build
 * fingerprint with "robolectric".
 */
package com.dalladex.base;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class TestRun {
    public static final TestRun INSTANCE = new TestRun();
    private static final boolean isAndroidTestRun;

    static {
        isAndroidTestRun = Intrinsics.areEqual("robolectric", Build.FINGERPRINT);
    }

    private TestRun() {
    }

    public static boolean isAndroidTestRun() {
        return isAndroidTestRun;
    }
}
