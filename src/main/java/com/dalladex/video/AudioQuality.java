/*
 * Describes the three audio qualities a player can request, each with its MIME type, codec,
 * channel count and sample rate, and decides which one to use. A numeric fallback order ranks
 * them. all() lists them from highest to lowest rank, and the fallback methods walk down that
 * list, so at worst they end at StereoStandard. Lookups by stored setting id or by MIME type scan
 * the declaration order instead.
 */
package com.dalladex.video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum AudioQuality {
    /**
     * Rank 0 is the bottom of the fallback chain, and it is returned whenever no lower or
     * available quality is found.
     */
    StereoStandard(0, 1, "audio/mp4a-latm", "stereo", "aac", 2, 48000),
    StereoHiRes(1, 2, "audio/flac", "stereo", "flac", 2, 48000),
    DolbyAtmos(2, 2, "audio/eac3-joc", "immersive", "eac3", 6, 48000);

    private static final EnumEntries<AudioQuality> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Ranks the qualities 0, 1 and 2, with higher preferred; it is package-visible so the
     * companion's comparator can read it.
     */
    final int fallbackOrder;
    private final int roleFlag;
    private final String mimeType;
    private final String settingId;
    private final String audioFormatType;
    private final String audioFormatKey;
    private final int channels;
    private final int sampleRate;

    AudioQuality(int fallbackLevel, int roleFlag, String mimeType, String audioFormatType, String audioFormatKey, int channels, int sampleRate) {
        this.fallbackOrder = fallbackLevel;
        this.roleFlag = roleFlag;
        this.mimeType = mimeType;
        this.audioFormatType = audioFormatType;
        this.audioFormatKey = audioFormatKey;
        this.channels = channels;
        this.sampleRate = sampleRate;
        // The derived key kept in settings, e.g. "stereo" + "_" + "aac" gives "stereo_aac"; the
        // three ids differ, so fromSetting matches at most one.
        this.settingId = audioFormatType + "_" + audioFormatKey;
    }

    public final int getRoleFlag() {
        return roleFlag;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getSettingId() {
        return settingId;
    }

    public final String getAudioFormatType() {
        return audioFormatType;
    }

    public final String getAudioFormatKey() {
        return audioFormatKey;
    }

    public final int getChannels() {
        return channels;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final AudioQuality getErrorFallback() {
        AudioQuality fallback = null;
        for (AudioQuality availableQuality : Companion.all()) {
            // Because all() runs from highest to lowest rank, the first entry below this rank is
            // the next step down: the rank-2 entry yields StereoHiRes, StereoHiRes yields
            // StereoStandard, and StereoStandard finds none and returns itself.
            if (availableQuality.fallbackOrder < this.fallbackOrder) {
                fallback = availableQuality;
                break;
            }
        }
        return fallback != null ? fallback : StereoStandard;
    }

    public final List<AudioQuality> getWithFallback() {
        List<AudioQuality> fallbackList = new ArrayList<>();
        for (AudioQuality availableQuality : Companion.all()) {
            // Keeps this quality and every lower one in descending order, e.g. StereoHiRes gives
            // [StereoHiRes, StereoStandard]; the list is never empty because it always holds this.
            if (availableQuality.fallbackOrder <= this.fallbackOrder) {
                fallbackList.add(availableQuality);
            }
        }
        return fallbackList;
    }

    public final AudioQuality qualityOrFallbackInList(List<? extends AudioQuality> availableList) {
        AudioQuality quality = null;
        // Takes the best entry of this quality's fallback list that appears in the given list, so
        // the rank-2 entry checked against [StereoStandard, StereoHiRes] picks StereoHiRes. An
        // empty or non-overlapping list ends in StereoStandard even when that is not listed.
        for (AudioQuality availableQuality : getWithFallback()) {
            if (availableList.contains(availableQuality)) {
                quality = availableQuality;
                break;
            }
        }
        return quality != null ? quality : StereoStandard;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * @return all [AudioQuality] values in descending priority order
         */
        public final List<AudioQuality> all() {
            // Sorts a fresh copy of values() on every call; passing the arguments to compareValues
            // in swapped order makes the sort descending, so the result starts at rank 2 and ends
            // at StereoStandard.
            return ArraysKt.sortedWith(values(), new Comparator<AudioQuality>() {
                @Override
                public final int compare(AudioQuality t, AudioQuality t2) {
                    return ComparisonsKt.compareValues(t2.fallbackOrder, t.fallbackOrder);
                }
            });
        }

        /**
         * @return [AudioQuality] matching setting id, otherwise [AudioQuality.StereoStandard]
         */
        public final AudioQuality fromSetting(String setting) {
            // An unknown or null setting matches no id, since every id is a non-null
            // concatenation, and so yields StereoStandard.
            for (AudioQuality quality : AudioQuality.getEntries()) {
                if (Intrinsics.areEqual(quality.getSettingId(), setting)) {
                    return quality;
                }
            }
            return AudioQuality.StereoStandard;
        }

        /**
         * @return [AudioQuality] matching mime type, otherwise null
         */
        public final AudioQuality forMimeType(String mimeType) {
            for (AudioQuality quality : AudioQuality.getEntries()) {
                if (Intrinsics.areEqual(quality.getMimeType(), mimeType)) {
                    return quality;
                }
            }
            // Unlike fromSetting there is no default here, so callers must handle null for an
            // unlisted MIME type.
            return null;
        }
    }

    // Static forms of the companion's functions, as @JvmStatic writes them, for Kotlin callers.
    public static List<AudioQuality> all() {
        return Companion.all();
    }

    public static AudioQuality fromSetting(String setting) {
        return Companion.fromSetting(setting);
    }

    public static AudioQuality forMimeType(String mimeType) {
        return Companion.forMimeType(mimeType);
    }

    public static EnumEntries<AudioQuality> getEntries() {
        return ENTRIES;
    }
}
