/*
 * Lists the app's widget providers, pairing each with the job id used to schedule its update job,
 * the provider class that receives its broadcasts, and a default WidgetSize. Companion.of turns a
 * stored enum name back into an entry, as the job service does when it reads its extras.
 */
package com.dalladex.widget;

import androidx.annotation.Nullable;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum ProviderType {
    SmallProvider(
            2001,
            SmallWidgetProvider.class,
            WidgetSize.Small
    ),
    LargeProvider(
            2002,
            LargeWidgetProvider.class,
            WidgetSize.Large
    );

    private static final EnumEntries<ProviderType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    private final Class<? extends WidgetProvider> providerClass;
    /**
     * Distinct per entry (2001 and 2002) and used as the JobScheduler job id, so a new schedule
     * for a type replaces that type's pending job.
     */
    private final int jobId;
    private final WidgetSize defaultSize;

    ProviderType(int jobId, Class<? extends WidgetProvider> providerClass, WidgetSize defaultSize) {
        this.jobId = jobId;
        this.providerClass = providerClass;
        this.defaultSize = defaultSize;
    }

    public final WidgetSize getDefaultSize() {
        return defaultSize;
    }

    public final int getJobId() {
        return jobId;
    }

    public final Class<? extends WidgetProvider> getProviderClass() {
        return providerClass;
    }

    public static EnumEntries<ProviderType> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        private Companion() {}

        @Nullable
        public final ProviderType of(@Nullable String nameOrNull) {
            ProviderType providerType = null;
            Iterator iterator = ProviderType.getEntries().iterator();
            while (iterator.hasNext()) {
                ProviderType candidate = (ProviderType) iterator.next();
                if (Intrinsics.areEqual(candidate.name(), nameOrNull)) {
                    providerType = candidate;
                    break;
                }
            }
            if (providerType == null) {
                throw new IllegalStateException("Invalid widget type: " + nameOrNull);
            }

            return providerType;
        }
    }
}
