/*
 * Presents a single work as a playable item while keeping a link to the concert that contains it.
 * The constructor copies the work's ids, titles, descriptions, images, audio formats and blocked
 * countries into the base class. The overridden getters read cue points, date, duration, id, type,
 * stream URL, titles and free status live from the same work object.
 */
package com.dalladex.model.item;

import java.util.Date;
import java.util.List;

/**
 * Wraps a work together with the concert it belongs to, delegating item data to the work.
 */
public final class WorkWithParentConcert extends SingleVideoItem {
    public static final int $stable = 8;
    private final ConcertItem parent;
    private final WorkItem work;

    public WorkWithParentConcert(WorkItem work, ConcertItem parent) {
        // The base class receives the work's concert id here, while getId below returns the work's
        // own id, so the two can differ.
        super(work.getConcertId(), work.getTitle(), work.getShortTitle(), work.getShortDescription$digitalconcerthall_v4_11_15_2023203_googleRelease(), work.getShortDescription$digitalconcerthall_v4_11_15_2023203_googleRelease(), work.getImageVariants$digitalconcerthall_v4_11_15_2023203_googleRelease(), work.getAudioFormats(), work.getBlockedCountryCodes());
        this.work = work;
        this.parent = parent;
    }

    @Override
    public List<CuePoint> getCuePoints() {
        return work.getCuePoints();
    }

    @Override
    public Date getDate() {
        return work.getDate();
    }

    @Override
    public int getDurationSeconds() {
        return work.getDurationSeconds();
    }

    @Override
    public String getId() {
        return work.getId();
    }

    @Override
    public DCHItem.ItemType getItemType() {
        return work.getItemType();
    }

    /**
     * The parent concert is kept only for callers; none of the getters in this class read from it.
     */
    public final ConcertItem getParent() {
        return parent;
    }

    @Override
    public String getStreamAssetUrl() {
        return work.getStreamAssetUrl();
    }

    @Override
    public String getTitleForItemView() {
        return work.getTitleForItemView();
    }

    @Override
    public String getTitleForTextOnlyView() {
        return work.getTitleForTextOnlyView();
    }

    public final WorkItem getWork() {
        return work;
    }

    @Override
    public boolean isFree() {
        return work.isFree();
    }
}
