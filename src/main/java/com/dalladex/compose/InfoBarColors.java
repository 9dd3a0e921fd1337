/*
 * Holds an immutable pair of Compose colors stored as longs, one for an info bar's background and
 * one for its text, and returns each unchanged through its getter.
 */
package com.dalladex.compose;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Defines the color-settings for the various InfoBar types
 */
public final class InfoBarColors {
    public static final int $stable = 0;
    private final long background;
    private final long text;

    private InfoBarColors(long background, long text) {
        this.background = background;
        this.text = text;
    }

    /**
     * The marker argument is ignored; it only gives this public constructor a signature distinct
     * from the private one.
     */
    public InfoBarColors(long background, long text, DefaultConstructorMarker marker) {
        this(background, text);
    }

    public final long getBackground_0d7_KjU() {
        return this.background;
    }

    public final long getText_0d7_KjU() {
        return this.text;
    }
}
