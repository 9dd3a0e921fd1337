package com.dalladex.model.common;

import io.sentry.m;

import java.util.Iterator;

import unnamed.ax2;
import unnamed.dl4;
import unnamed.m52;
import unnamed.zw2;

/**
 * The keys separate live and on-demand concerts with prefixes that differ from ConcertType's
 * "live" and "vod".
 */
public enum FeaturedContentItemType {
    Live("concert_live"),
    Archive("concert_vod"),
    Film("film"),
    Playlist("playlist");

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
        public final FeaturedContentItemType find(String type) {
            Object obj;
            Iterator it = FeaturedContentItemType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (dl4.b(((FeaturedContentItemType) obj).getKey(), type)) {
                    break;
                }
            }
            return (FeaturedContentItemType) obj;
        }

        /**
         * Same as find, but reports the failure before returning null.
         */
        public final FeaturedContentItemType of(String type) {
            FeaturedContentItemType found = find(type);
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

    static {
        Companion = new Companion((m52) null);
    }

    FeaturedContentItemType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
