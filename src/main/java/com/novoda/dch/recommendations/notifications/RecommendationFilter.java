/*
 * Decides whether a concert qualifies for a given recommendation type.
 */
package com.novoda.dch.recommendations.notifications;

import com.novoda.dch.model.ConcertItem;

interface RecommendationFilter {

    boolean isValid(ConcertItem concertItem);

}
