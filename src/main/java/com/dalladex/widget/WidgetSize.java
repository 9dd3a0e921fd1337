/*
 * Defines widget size classes by minimum width and height in dp and picks the largest class that a
 * given size meets. Both minimums must be met, so width alone never decides the class.
 */
package com.dalladex.widget;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetSize {
    Small(90, 90),
    Medium(200, 90),
    Large(230, 260);

    private static final EnumEntries<WidgetSize> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    private final int minWidthDp;
    private final int minHeightDp;

    WidgetSize(int minWidthDp, int minHeightDp) {
        this.minWidthDp = minWidthDp;
        this.minHeightDp = minHeightDp;
    }

    // findSize as a static as well, which Kotlin callers reach on the class.
    public static WidgetSize findSize(int widthDp, int heightDp) {
        return Companion.findSize(widthDp, heightDp);
    }

    public static EnumEntries<WidgetSize> getEntries() {
        return $ENTRIES;
    }

    public final int getMinHeightDp() {
        return this.minHeightDp;
    }

    public final int getMinWidthDp() {
        return this.minWidthDp;
    }

    public static final class Companion {
        private Companion() {
        }

        @Nullable
        public final WidgetSize findSize(int widthDp, int heightDp) {
            // largest size first, so the biggest size that fits is chosen
            List sizes = CollectionsKt.listOf(new WidgetSize[]{WidgetSize.Large, WidgetSize.Medium, WidgetSize.Small});

            // Stays null when no size fits; for example 80×80 dp is below Small's 90×90.
            WidgetSize result = null;
            for (Iterator iterator = sizes.iterator(); iterator.hasNext(); ) {
                WidgetSize size = (WidgetSize) iterator.next();
                // Example: 210×100 dp fails Large (210 < 230), then meets Medium (210 ≥ 200, 100 ≥
                // 90), so Medium is returned; 300×100 also gets Medium because its height is below
                // Large's 260.
                if (widthDp >= size.getMinWidthDp() && heightDp >= size.getMinHeightDp()) {
                    result = size;
                    break;
                }
            }

            return result;
        }
    }
}
