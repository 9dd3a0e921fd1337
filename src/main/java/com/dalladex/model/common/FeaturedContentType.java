package com.dalladex.model.common;

import io.sentry.m;

import java.util.Iterator;

import unnamed.ax2;
import unnamed.dl4;
import unnamed.m52;
import unnamed.zw2;

/**
 * Keys must match the strings the server sends exactly; the first constant with an equal key wins.
 */
public enum FeaturedContentType {
    Main("main_fca"),
    IgnoreLiveConcert("fca_ignore_live_concert"),
    LiveListIgnore("live_list_ignore"),
    SeparateListMusikfest("separate_list_musikfest");

    public static final Companion Companion;
    private static final zw2 entries = ax2.a(values());
    private final String key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(m52 $constructor_marker) {
            this();
        }

        /**
         * Quiet lookup: null or an unknown key gives null with no report.
         */
        public final FeaturedContentType find(String type) {
            Object obj;
            Iterator it = FeaturedContentType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (dl4.b(((FeaturedContentType) obj).getKey(), type)) {
                    break;
                }
            }
            return (FeaturedContentType) obj;
        }

        /**
         * Same as find, but reports the failure before returning null.
         */
        public final FeaturedContentType of(String type) {
            FeaturedContentType found = find(type);
            if (found != null) {
                return found;
            }
            m.a("Invalid type: ", type);
            return null;
        }
    }

    public static zw2 getEntries() {
        return entries;
    }

    FeaturedContentType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    static {
        Companion = new Companion((m52) null);
    }
}
