package com.dalladex.model.common;

import com.dalladex.api.concert.responses.ManifestResponseLinkType;

import io.sentry.m;

import java.util.Iterator;

import unnamed.ErrorReporter;
import unnamed.ax2;
import unnamed.dl4;
import unnamed.m52;
import unnamed.rd3;
import unnamed.ue3;
import unnamed.zw2;

/**
 * Each constant pairs its string key with a manifest link type; both lookups in Companion scan
 * entries in declaration order and return the first match, so keys and link types should stay
 * unique.
 */
public enum CategoryType {
    Concert("concert", ManifestResponseLinkType.ConcertCategories),
    Film("film", ManifestResponseLinkType.FilmCategories),
    Interview("interview", ManifestResponseLinkType.InterviewCategories);

    public static final Companion Companion;
    private static final zw2 entries = ax2.a(values());
    private final ManifestResponseLinkType endpointType;
    private final String type;

    public static final class Companion {
        private Companion() {
        }

        public Companion(m52 $constructor_marker) {
            this();
        }

        public final CategoryType find(String categoryType) {
            // "work" is an alias for interviews
            if (dl4.b(categoryType, "work")) {
                return CategoryType.Interview;
            }
            for (Object next : CategoryType.getEntries()) {
                if (dl4.b(((CategoryType) next).getType(), categoryType)) {
                    return (CategoryType) next;
                }
            }
            // No match, including a null argument, gives null without reporting; callers that want
            // the failure logged use of(String).
            return null;
        }

        public final CategoryType of(String categoryType) {
            CategoryType type = find(categoryType);
            if (type != null) {
                return type;
            }
            // Unknown strings are reported and then yield null, so callers still have to handle a
            // null result.
            ErrorReporter.report("Invalid category type: '", categoryType, "'");
            return null;
        }

        public final rd3<CategoryType> flowable() {
            CategoryType[] array = (CategoryType[]) CategoryType.getEntries().toArray(new CategoryType[0]);
            return ue3.a(array);
        }

        /**
         * Matching uses reference equality on the link type, so a null or unlisted type falls
         * through to the report and returns null.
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
            m.a("Invalid category endpoint type ", endpointType);
            return null;
        }
    }

    public static zw2 getEntries() {
        return entries;
    }

    static {
        Companion = new Companion((m52) null);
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
