package com.dalladex.model.common;

import java.util.Iterator;

import unnamed.ErrorReporter;
import unnamed.ax2;
import unnamed.dl4;
import unnamed.m52;
import unnamed.zw2;

/**
 * The string key is matched exactly and case-sensitively, so "VOD" or "Live" would not resolve.
 */
public enum ConcertType {
    Archive("vod"),
    Live("live");

    public static final Companion Companion = new Companion((m52) null);
    private static final zw2 entries = ax2.a(values());
    private final String type;

    ConcertType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    public static final class Companion {
        public Companion(m52 $constructor_marker) {
            this();
        }

        private Companion() {
        }

        /**
         * A null or unknown value is reported and returns null rather than falling back to a
         * default constant.
         */
        public final ConcertType of(String concertType) {
            Object obj;
            Iterator it = ConcertType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (dl4.b(((ConcertType) obj).getType(), concertType)) {
                    break;
                }
            }
            ConcertType type = (ConcertType) obj;
            if (type != null) {
                return type;
            }
            ErrorReporter.report("invalid concert type: '", concertType, "'");
            return null;
        }
    }

    public static zw2 getEntries() {
        return entries;
    }
}
