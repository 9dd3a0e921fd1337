/*
 * Builds an ordered, read-only list of video streams from a stream URL response. The from method
 * turns each URL entry into a VideoStream and takes its bitrate from the entry's details. create
 * then copies the streams, sorts them from lowest to highest bitrate and wraps the result as
 * unmodifiable before storing it.
 */
package com.novoda.dch.model.api;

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
        public int compare(VideoStream one, VideoStream another) {
            // Orders by bitrate difference, so 500 comes before 1200.
            return one.getBitrate() - another.getBitrate();
        }
    };

    public static VideoStreamList create(List<VideoStream> streams) {
        // The input is copied before sorting, so the caller's list keeps its order.
        // Collections.sort is stable, so streams with equal bitrates stay in input order.
        List<VideoStream> sortedStreams = new ArrayList<>(streams);
        Collections.sort(sortedStreams, COMPARATOR);
        return new VideoStreamList(Collections.unmodifiableList(sortedStreams));
    }

    public static VideoStreamList from(StreamUrlsResponse streamUrlList) {
        List<StreamUrlsResponse.Urls> urlsList = streamUrlList.getUrls();
        List<VideoStream> videoStreams = new ArrayList<>(urlsList.size());
        for (StreamUrlsResponse.Urls streamUrls : urlsList) {
            VideoStream stream = VideoStream.create(streamUrls.getUrl(), getBitrate(streamUrls));
            videoStreams.add(stream);
        }
        return create(videoStreams);
    }

    /**
     * Only the first listed bitrate is used: an empty list or a null first entry gives 0. For
     * example, [null, 800] yields 0 and [800, 400] yields 800.
     */
    private static Integer getBitrate(StreamUrlsResponse.Urls streamUrls) {
        List<Integer> bitrates = streamUrls.getDetails().getBitRates();
        if (bitrates.isEmpty()) {
            return 0;
        }
        Integer bitrate = bitrates.get(0);
        return bitrate != null ? bitrate : 0;
    }

    private final List<VideoStream> streamsAscendingByBitrate;

    protected VideoStreamList(List<VideoStream> streamsAscendingByBitrate) {
        this.streamsAscendingByBitrate = streamsAscendingByBitrate;
    }

    public List<VideoStream> getStreamsAscendingByBitrate() {
        return streamsAscendingByBitrate;
    }
}
