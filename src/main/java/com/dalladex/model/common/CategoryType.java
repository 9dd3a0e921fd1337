/*
 * Maps category strings and manifest link types to three category constants, each pairing a
 * lowercase type string with the link type used to fetch that category. Lookups go through the
 * nested Companion, and the static find and of methods on the enum just forward to it.
 * find(String) returns null when nothing matches, while both of overloads throw
 * IllegalArgumentException, so a caller can pick a soft or a strict lookup. flowable() emits the
 * same constants as a reactive stream.
 */
package com.dalladex.model.common;

import com.dalladex.api.concert.responses.ManifestResponseLinkType;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Flowable;
import kotlin.enums.EnumEntries;

public enum CategoryType {
    Concert("concert", ManifestResponseLinkType.ConcertCategories),
    Film("film", ManifestResponseLinkType.FilmCategories),
    Interview("interview", ManifestResponseLinkType.InterviewCategories);

    public static final Companion Companion;
    /**
     * Holds the constants in declaration order (Concert, Film, Interview). Every lookup and
     * flowable() iterates this list, so this order decides which constant is returned first.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final ManifestResponseLinkType endpointType;
    private final String type;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final CategoryType find(String categoryType) {
            // "work" is an alias for interviews
            if (Intrinsics.areEqual(categoryType, "work")) {
                return CategoryType.Interview;
            }
            // The comparison is exact and case-sensitive: "film" returns Film, but "Film" returns
            // null.
            for (Object next : CategoryType.getEntries()) {
                if (Intrinsics.areEqual(((CategoryType) next).getType(), categoryType)) {
                    return (CategoryType) next;
                }
            }
            // No match, including a null argument, gives null without an error; callers that want
            // a failure use of(String).
            return null;
        }

        public final CategoryType of(String categoryType) {
            CategoryType type = find(categoryType);
            if (type != null) {
                return type;
            }
            throw new IllegalArgumentException("Invalid category type: '" + categoryType + "\'");
        }

        public final Flowable<CategoryType> flowable() {
            // Copies the entries into an array so Flowable.fromArray emits Concert, Film and
            // Interview in that order and then completes.
            CategoryType[] array = (CategoryType[]) CategoryType.getEntries().toArray(new CategoryType[0]);
            return Flowable.fromArray(array);
        }

        /**
         * Matching uses reference equality on the link type, so a null or unlisted type falls
         * through to an IllegalArgumentException.
         */
        public final CategoryType of(ManifestResponseLinkType endpointType) {
            Object obj;
            Iterator it = CategoryType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((CategoryType) obj).getEndpointType() == endpointType) {
                    break;
                }
            }
            CategoryType e = (CategoryType) obj;
            if (e != null) {
                return e;
            }
            throw new IllegalArgumentException("Invalid category endpoint type " + endpointType);
        }
    }

    public static CategoryType find(String categoryType) {
        return Companion.find(categoryType);
    }

    public static CategoryType of(ManifestResponseLinkType endpointType) {
        return Companion.of(endpointType);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    static {
        // Companion is assigned here, after the constants and entries exist. The static find and
        // of forwarders rely on it being non-null.
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    CategoryType(String type, ManifestResponseLinkType endpointType) {
        this.type = type;
        this.endpointType = endpointType;
    }

    public final String getType() {
        return this.type;
    }

    public final ManifestResponseLinkType getEndpointType() {
        return this.endpointType;
    }
}
