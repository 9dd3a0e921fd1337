/*
 * Wraps an interview together with the concert it belongs to. Most of the overridden getters
 * forward to the wrapped interview, so the id, timing, stream URL, titles and free status are all
 * the interview's. The parent concert is only stored and returned by getParent.
 */
package com.dalladex.model.item;

import java.util.Date;
import java.util.List;

public final class InterviewWithParentConcert extends SingleVideoItem {
    private final InterviewItem interview;
    private final ConcertItem parent;
    public static final int $stable = 8;

    @Override
    public List<CuePoint> getCuePoints() {
        return this.interview.getCuePoints();
    }

    @Override
    public Date getDate() {
        return this.interview.getDate();
    }

    @Override
    public int getDurationSeconds() {
        return this.interview.getDurationSeconds();
    }

    @Override
    public String getId() {
        return this.interview.getId();
    }

    public final InterviewItem getInterview() {
        return this.interview;
    }

    @Override
    public DCHItem.ItemType getItemType() {
        return this.interview.getItemType();
    }

    public final ConcertItem getParent() {
        return this.parent;
    }

    @Override
    public String getStreamAssetUrl() {
        return this.interview.getStreamAssetUrl();
    }

    @Override
    public String getTitleForItemView() {
        return this.interview.getTitleForItemView();
    }

    @Override
    public String getTitleForTextOnlyView() {
        return this.interview.getTitleForTextOnlyView();
    }

    @Override
    public boolean isFree() {
        return this.interview.isFree();
    }

    public InterviewWithParentConcert(InterviewItem interview, ConcertItem parent) {
        // The interview's concert id becomes parentId, and its texts, images and formats fill the
        // superclass fields. A null interview therefore fails here before either field is set.
        super(interview.getConcertId(), interview.getTitle(), interview.getShortTitle(), interview.getDescription(),
                interview.getShortDescription$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                interview.getImageVariants$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                interview.getAudioFormats(), interview.getBlockedCountryCodes());
        this.interview = interview;
        this.parent = parent;
    }
}
