/*
 * Turns a stream URLs response into streams ordered from lowest to highest bitrate. from builds
 * one VideoStream per URL entry, and create copies, sorts and freezes that list so readers can
 * rely on the stored order.
 */
package com.novoda.dch.model;

import com.novoda.dch.json.responses.session.StreamUrlsResponse;
import com.novoda.dch.json.responses.session.StreamUrlsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoStreamList implements Serializable {

    private static final long serialVersionUID = -9001197300756447941L;

    private static final Comparator<VideoStream> COMPARATOR = new Comparator<VideoStream>() {
        @Override
        public int compare(VideoStream s1, VideoStream s2) {
            return s1.getBitrate() - s2.getBitrate();
        }
    };

    /**
     * Sorting a copy leaves the caller's list untouched; Collections.sort is stable, so streams
     * with equal bitrates keep their input order.
     */
    public static VideoStreamList create(List<VideoStream> streams) {
        List<VideoStream> streamsCopy = new ArrayList<>(streams);
        Collections.sort(streamsCopy, COMPARATOR);
        return new VideoStreamList(Collections.unmodifiableList(streamsCopy));
    }

    public static VideoStreamList from(StreamUrlsResponse streamUrlsResponse) {
        List<StreamUrlsResponse.Urls> urls = streamUrlsResponse.getUrls();
        List<VideoStream> streams = new ArrayList<>(urls.size());
        for (StreamUrlsResponse.Urls url : urls) {
            streams.add(VideoStream.create(url.getUrl(), getBitrate(url)));
        }
        return create(streams);
    }

    /**
     * Uses only the first listed bitrate: for [800, 1200] it gives 800, and an empty list or a
     * null first entry gives 0, so such streams sort to the front.
     */
    private static Integer getBitrate(StreamUrlsResponse.Urls urls) {
        List<Integer> bitRates = urls.getDetails().getBitRates();
        return !bitRates.isEmpty() && bitRates.get(0) != null ? bitRates.get(0) : 0;
    }

    private final List<VideoStream> streamsAscendingByBitrate;

    protected VideoStreamList(List<VideoStream> streamsAscendingByBitrate) {
        this.streamsAscendingByBitrate = streamsAscendingByBitrate;
    }

    /**
     * @return unmodifiable list of streams with ascending bitrates
     */
    public List<VideoStream> getStreamsAscendingByBitrate() {
        return streamsAscendingByBitrate;
    }
}
