/*
 * Android runs onHandleIntent on a worker thread for each start request, and each request builds a
 * new RecommendedItemsRetriever from the application's backend service and starts retrieval.
 */
package com.novoda.dch.recommendations.notifications;

import android.app.IntentService;
import android.content.Intent;

import com.novoda.dch.base.DCHApplication;

public class UpdateRecommendationsService extends IntentService {

    public UpdateRecommendationsService() {
        super(UpdateRecommendationsService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DCHApplication application = (DCHApplication) getApplication();
        RecommendedItemsRetriever itemsRetriever = new RecommendedItemsRetriever(application.getConcertBackendService());
        itemsRetriever.retrieve();
    }
}
