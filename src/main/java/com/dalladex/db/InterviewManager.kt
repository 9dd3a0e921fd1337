/*
 * Declares the interview lookups as RxJava types: lists come back as Flowable streams, and counts
 * and single items come back as Single values. Filtered browsing pairs its items with a separate
 * total count.
 */
package com.dalladex.db

import com.dalladex.model.common.Role
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.InterviewItem
import com.dalladex.model.item.InterviewWithParentConcert
import com.dalladex.model.item.VideoItem
import io.reactivex.Flowable
import io.reactivex.Single

interface InterviewManager {
    fun getFeaturedInterviewItem(): Single<InterviewItem>
    fun getWorkIntroductions(): Flowable<DCHListItem>
    fun getWorkIntroductionsCount(): Single<Long>
    fun getCountForContentList(onlyHighlighted: Boolean = false): Single<Long>
    /**
     * withParent defaults to true unless the caller passes false.
     */
    fun getByIdWithParent(id: String, withParent: Boolean = true): Single<InterviewWithParentConcert>
    fun getVideoItemsByIds(ids: Collection<String>, retrieveInterviews: Boolean = true, lookupHidden: Boolean = false): Flowable<out VideoItem>
    /**
     * ascending defaults to false and offset to 0 when omitted.
     */
    fun getInterviewListItemsByBeginDate(ascending: Boolean = false, offset: Int = 0): Flowable<DCHListItem>
    /**
     * Uses the same defaults as the begin-date variant: ascending is false and offset is 0.
     */
    fun getInterviewListItemsByPublishedDate(ascending: Boolean = false, offset: Int = 0): Flowable<DCHListItem>
    fun getInterviewItemsFiltered(item: BrowseItem, offset: Int = 0): ItemsFlowableWithCount
    /**
     * When omitted, includeOthers is false and role is null.
     */
    fun getRelatedInterviewsWithSameArtistWithRoleAndFame(concert: InterviewWithParentConcert, includeOthers: Boolean = false, role: Role? = null): Flowable<DCHListItem>
}
