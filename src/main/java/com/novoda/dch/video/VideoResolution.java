/*
 * Maps each playback quality to a rule for picking one stream from an HLS stream list and to the
 * drawable shown for that quality. chooseFrom applies the rule and returns the chosen stream's
 * URL.
 */
package com.novoda.dch.video;

import com.google.common.base.Preconditions;
import com.novoda.dch.R;
import com.novoda.dch.model.ByBitrateStreamPicker;
import com.novoda.dch.model.HighestBitrateStreamPicker;
import com.novoda.dch.model.StreamPicker;
import com.novoda.dch.model.VideoStream;
import com.novoda.dch.model.VideoStreamList;

public enum VideoResolution {
    LOW(new ByBitrateStreamPicker(1000), R.drawable.hls_resolution_sd_l),
    HIGH(new HighestBitrateStreamPicker(), R.drawable.hls_resolution_hd_l);

    private final StreamPicker streamPicker;
    private final int iconResource;

    VideoResolution(StreamPicker streamPicker, int r) {
        this.streamPicker = streamPicker;
        this.iconResource = Preconditions.checkNotNull(r);
    }

    public String chooseFrom(VideoStreamList hlsMasterStream) {
        Preconditions.checkNotNull(hlsMasterStream);

        VideoStream stream = streamPicker.pickFrom(hlsMasterStream);
        // Returns null instead of throwing when the picker finds no matching stream, so callers
        // must handle a missing URL.
        return stream == null ? null : stream.getUrl();
    }

    public int getIconResource() {
        return iconResource;
    }
}
