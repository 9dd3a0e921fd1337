package com.novoda.dch.fragments.concerts;

import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.model.ConcertDetailItem;
import com.novoda.dch.util.Log;

import rx.SingleSubscriber;

/**
 * Receives the loaded details and hands them to the fragment; the concert field must be set before
 * presenting, since presenting reads it.
 */
class ConcertDetailsFragment$ConcertDetailsSubscriber extends SingleSubscriber<ConcertDetailItem> {
    final ConcertDetailsFragment fragment;

    ConcertDetailsFragment$ConcertDetailsSubscriber(ConcertDetailsFragment concertDetailsFragment) {
        this.fragment = concertDetailsFragment;
    }

    @Override
    public void onError(Throwable t) {
        // Load failures are logged and reported only; the content view stays unswitched.
        Log.e(t, new Object[]{"while loading data"});
        DCHApplication.reportNonFatalProblemToCrashlytics(t);
    }

    @Override
    public void onSuccess(ConcertDetailItem concertDetails) {
        this.fragment.concert = concertDetails;
        this.fragment.presentConcert(concertDetails);
    }
}
