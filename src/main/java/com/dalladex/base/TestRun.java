package com.dalladex.base;

import android.os.Build;

import unnamed.Checks;

public final class TestRun {
    public static final TestRun INSTANCE = new TestRun();
    private static final boolean isAndroidTestRun;

    static {
        // The check holds only when Build.FINGERPRINT equals "robolectric" exactly; it is read
        // once when the class loads.
        isAndroidTestRun = Checks.areEqual("robolectric", Build.FINGERPRINT);
    }

    private TestRun() {
    }

    public final boolean isAndroidTestRun() {
        return isAndroidTestRun;
    }
}
