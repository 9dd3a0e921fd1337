/*
 * Chooses which backend items become recommendation notifications and sends each one, with its
 * poster bitmap, to RecommendationNotification. Each candidate stream is filtered to items that
 * have not been selected and that are valid for a RecommendationType. It is then sorted into one
 * list with that type's comparator. The movie list gives its first item to the MOVIE slot. The
 * archive list is held as an Observable and used only inside the live chain, which fills either
 * LIVE plus CONCERT or CONCERT plus CONCERT_EXTRA. A slot is cleared by sending an item built from
 * ConcertItem.EMPTY with a null bitmap.
 */
package com.novoda.dch.recommendations.notifications;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.g.n;

import com.novoda.dch.api.ConcertBackendService;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.imageloader.OnBitmapLoadedListener;
import com.novoda.dch.model.ConcertItem;
import com.novoda.dch.util.Log;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class RecommendedItemsRetriever {

    /**
     * Width and height passed to getTeaserImageUrl, so posters are requested at the card size.
     */
    public static final int RECOMMENDATIONS_CARD_WIDTH = 540;
    public static final int RECOMMENDATIONS_CARD_HEIGHT = 400;

    private final ConcertBackendService concertBackendService;

    public RecommendedItemsRetriever(ConcertBackendService concertBackendService) {
        this.concertBackendService = concertBackendService;
    }

    /**
     * Sets up two separate subscriptions: one for movies, and one for live items combined with
     * archive items.
     */
    void retrieve() {
        // toSortedList emits one list even when the filters let nothing through, so the empty
        // check comes after it: an empty list clears the MOVIE slot and is then filtered out
        // before getFirst, which would fail on it.
        concertBackendService.getMovieItems()
                .filter(hasNotBeenSelected())
                .filter(isValid(RecommendationType.MOVIE))
                .toSortedList(sortFor(RecommendationType.MOVIE))
                .doOnNext(removeRecommendationIfEmpty(RecommendationType.MOVIE))
                .filter(notEmpty())
                .map(getFirst())
                .subscribe(new Observer<ConcertItem>() {
                    @Override
                    public void onCompleted() {
                        // no op
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; no slot is updated or cleared.
                        Log.e(e, "while loading MOVIE recommendation");
                    }

                    @Override
                    public void onNext(ConcertItem item) {
                        getRecommendationReadyFor(item, RecommendationType.MOVIE);
                    }
                });


        // The sorted archive items are flattened back into single items; this Observable is not
        // subscribed here but is zipped inside the live chain below.
        final Observable<ConcertItem> observable = concertBackendService.getArchiveItems()
                .filter(hasNotBeenSelected())
                .filter(isValid(RecommendationType.CONCERT))
                .toSortedList(sortFor(RecommendationType.CONCERT))
                .flatMap(iterate());

        // Worked cases with sorted archive items [a, b, c]: no live items gives (a, CONCERT) and
        // (b, CONCERT_EXTRA), with c dropped because zip ends with its shorter source; live items
        // [l, m] give (l, LIVE) first and then (a, CONCERT), and CONCERT_EXTRA is cleared.
        concertBackendService.getLiveItems()
                .filter(hasNotBeenSelected())
                .filter(isValid(RecommendationType.LIVE))
                .toSortedList(sortFor(RecommendationType.LIVE))
                .doOnNext(removeRecommendationIfEmpty(RecommendationType.LIVE))
                .flatMap(new Func1<List<ConcertItem>, Observable<n<ConcertItem, RecommendationType>>>() {
                    @Override
                    public Observable<n<ConcertItem, RecommendationType>> call(List<ConcertItem> concertItems) {
                        if (concertItems.isEmpty()) {
                            return takeFirstTwoConcerts(observable);
                        } else {
                            // With a live item only one concert slot is filled, so the extra slot
                            // is cleared.
                            removeRecommendationType(RecommendationType.CONCERT_EXTRA);
                            return takeFirstConcertAndLive(observable, concertItems.get(0));
                        }
                    }
                })
                .subscribe(new Observer<n<ConcertItem, RecommendationType>>() {
                    @Override
                    public void onCompleted() {
                        // no op
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(e, "while loading LIVE recommendation");
                    }

                    @Override
                    public void onNext(n<ConcertItem, RecommendationType> item) {
                        getRecommendationReadyFor(item.a, item.b);
                    }
                });
    }

    @NonNull
    private static Func1<List<ConcertItem>, Boolean> notEmpty() {
        return new Func1<List<ConcertItem>, Boolean>() {
            @Override
            public Boolean call(List<ConcertItem> items) {
                return !items.isEmpty();
            }
        };
    }

    /**
     * Expects a non-empty list; the notEmpty filter ahead of it in the movie chain ensures this.
     */
    @NonNull
    private static Func1<List<ConcertItem>, ConcertItem> getFirst() {
        return new Func1<List<ConcertItem>, ConcertItem>() {
            @Override
            public ConcertItem call(List<ConcertItem> items) {
                return items.get(0);
            }
        };
    }

    /**
     * Adapts the type's Comparator to the Func2 form that toSortedList takes.
     */
    @NonNull
    private static Func2<ConcertItem, ConcertItem, Integer> sortFor(final RecommendationType type) {
        return new Func2<ConcertItem, ConcertItem, Integer>() {
            @Override
            public Integer call(ConcertItem concert, ConcertItem concert2) {
                return type.getComparator().compare(concert, concert2);
            }
        };
    }

    @NonNull
    private static Func1<List<ConcertItem>, Observable<ConcertItem>> iterate() {
        return new Func1<List<ConcertItem>, Observable<ConcertItem>>() {
            @Override
            public Observable<ConcertItem> call(List<ConcertItem> concertItems) {
                return Observable.from(concertItems);
            }
        };
    }

    /**
     * Drops items whose concert id SelectedRecommendationsManager has recorded as selected, so a
     * chosen item is not offered again.
     */
    @NonNull
    private static Func1<ConcertItem, Boolean> hasNotBeenSelected() {
        return new Func1<ConcertItem, Boolean>() {
            @Override
            public Boolean call(ConcertItem concert) {
                return !SelectedRecommendationsManager.INSTANCE.hasBeenSelectedAlready(concert.getConcertId());
            }
        };
    }

    @NonNull
    private static Func1<ConcertItem, Boolean> isValid(final RecommendationType type) {
        return new Func1<ConcertItem, Boolean>() {
            @Override
            public Boolean call(ConcertItem concert) {
                return type.acceptAsValid(concert);
            }
        };
    }

    /**
     * Side effect only: the list still passes downstream, so later steps see the empty list too.
     */
    @NonNull
    private static Action1<List<ConcertItem>> removeRecommendationIfEmpty(final RecommendationType type) {
        return new Action1<List<ConcertItem>>() {
            @Override
            public void call(List<ConcertItem> items) {
                if (items.isEmpty()) {
                    removeRecommendationType(type);
                }
            }
        };
    }

    /**
     * Each type given sends its own clearing update; with no arguments nothing is sent.
     */
    static void removeRecommendationType(RecommendationType... types) {
        for (RecommendationType type : types) {
            updateRecommendationWith(new RecommendedItem(ConcertItem.EMPTY, null, type));
        }
    }

    /**
     * zip passes the type first, but the n is built with the item first, matching the item.a and
     * item.b reads in the live subscriber.
     */
    @NonNull
    private static Func2<RecommendationType, ConcertItem, n<ConcertItem, RecommendationType>> wrap() {
        return new Func2<RecommendationType, ConcertItem, n<ConcertItem, RecommendationType>>() {
            @Override
            public n<ConcertItem, RecommendationType> call(RecommendationType recommendationType, ConcertItem concertItem) {
                return new n<>(concertItem, recommendationType);
            }
        };
    }

    /**
     * zip pairs the two slot types in order with the first two archive items; with one archive
     * item only CONCERT is filled, and an empty archive fills neither.
     */
    final Observable<n<ConcertItem, RecommendationType>> takeFirstTwoConcerts(Observable<ConcertItem> observable) {
        return Observable.zip(
                Observable.from(Arrays.asList(RecommendationType.CONCERT, RecommendationType.CONCERT_EXTRA)),
                observable,
                wrap()
        );
    }

    /**
     * The LIVE pair is emitted first via startWith, ahead of the CONCERT pair; only the first
     * archive item is used.
     */
    final Observable<n<ConcertItem, RecommendationType>> takeFirstConcertAndLive(Observable<ConcertItem> observable, ConcertItem liveItem) {
        return Observable.zip(
                Observable.just(RecommendationType.CONCERT),
                observable,
                wrap()
        )
                .startWith(new n<>(liveItem, RecommendationType.LIVE));
    }

    /**
     * The update is sent only from the image loader's onLoaded callback, so an item whose poster
     * never loads never reaches the notification.
     */
    static void getRecommendationReadyFor(final ConcertItem concertItem, final RecommendationType type) {
        loadPosterFrom(concertItem, new OnBitmapLoadedListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                updateRecommendationsWithNewItem(concertItem, bitmap, type);
            }
        });
    }

    static void updateRecommendationsWithNewItem(ConcertItem concertItem, Bitmap bitmap, RecommendationType type) {
        updateRecommendationWith(new RecommendedItem(concertItem, bitmap, type));
    }

    /**
     * Each update goes through a new RecommendationNotification from newInstance.
     */
    private static void updateRecommendationWith(RecommendedItem firstRecommendation) {
        RecommendationNotification.newInstance().updateWith(firstRecommendation);
    }

    private static void loadPosterFrom(ConcertItem concertItem, OnBitmapLoadedListener onBitmapLoadedListener) {
        DchGlideImageLoader glideImageLoader = DchGlideImageLoader.create(DCHApplication.context());
        String teaserImageUrl = concertItem.getTeaserImageUrl(RECOMMENDATIONS_CARD_WIDTH, RECOMMENDATIONS_CARD_HEIGHT);
        glideImageLoader.load(teaserImageUrl).using(onBitmapLoadedListener);
    }
}
