/*
 * Supplies black through ColorProducer. The resume button content remembers the single INSTANCE
 * and passes it to BasicText as the label color.
 */
package com.dalladex.dashboard.resumewatching;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorProducer;

// Constant text color for the resume button label.
final class ResumeWatchingPlayButtonColor implements ColorProducer {
    public static final ResumeWatchingPlayButtonColor INSTANCE = new ResumeWatchingPlayButtonColor();

    public ResumeWatchingPlayButtonColor() {
    }

    @Override
    public final long invoke_0d7_KjU() {
        return Color.Companion.getBlack_0d7_KjU();
    }
}
