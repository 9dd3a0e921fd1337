/*
 * Declares read access to works as RxJava streams: a Single for one work with its parent concert,
 * and Flowables that emit list items for works related through shared artists, roles or epoch.
 */
package com.dalladex.db

import com.dalladex.model.common.Role
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkItem
import com.dalladex.model.item.WorkWithParentConcert
import io.reactivex.Flowable
import io.reactivex.Single

interface WorkManager {

    /**
     * Load the work and the parent concert.
     */
    fun getByIdWithParent(id: String, forceFullLoad: Boolean = true): Single<WorkWithParentConcert>

    fun getRelatedWorksWithSameArtistWithRoleAndFame(workItem: WorkItem, publicOnly: Boolean = false, role: Role? = null): Flowable<DCHListItem>

    /**
     * Same related-work search as the overload above, but seeded from a list of selected work ids
     * instead of a single work item.
     */
    fun getRelatedWorksWithSameArtistWithRoleAndFame(selectedWorkIds: List<String>, publicOnly: Boolean = false, role: Role? = null): Flowable<DCHListItem>

    fun getRelatedWorksWithSameArtistWithTwoMatchingRoles(workItem: WorkItem, mainRole: Role, alternateRole: Role): Flowable<DCHListItem>

    fun getRelatedWorksWithSameEpoch(workItem: WorkItem): Flowable<DCHListItem>

    /**
     * The Flowable is declared with out VideoItem, so implementations may emit any subtype; by
     * default ratings are looked up and sources are not loaded.
     */
    fun getVideoItemsByIds(workIds: Collection<String>, lookupRatings: Boolean = true, loadingSources: Boolean = false): Flowable<out VideoItem>
}
