/*
 * Runs RxJava work off the main thread for fragments and delivers its results on the Android main
 * thread. Each public runAsync method passes the source through the superclass's bindToLifecycle
 * transformer, switches delivery to the main thread, and subscribes on the computation or io
 * scheduler. The helpers getApp and navigate reach the application and the navigator through the
 * host activity, cast to BaseActivity.
 */
package com.novoda.dch.fragments;

import com.d.a.b.a_2;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.presentation.navigation.Navigator;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseFragment extends a_2 {

    /**
     * Created once and shared by every instance, since all results are delivered on the same main
     * thread.
     */
    private static final Scheduler ANDROID_MAIN_THREAD_SCHEDULER = AndroidSchedulers.mainThread();

    private <T> Observable<T> runAsyncComputationInternal(Observable<? extends T> observable) {
        return runAsyncInternal(observable).subscribeOn(Schedulers.computation());
    }

    private <T> Observable<T> runAsyncIOInternal(Observable<? extends T> observable) {
        return runAsyncInternal(observable).subscribeOn(Schedulers.io());
    }

    /**
     * The transformer comes first and observeOn comes second, so items reach the observer on the
     * main thread; the callers add subscribeOn afterwards to pick the thread the source runs on.
     */
    private <T> Observable<T> runAsyncInternal(Observable<? extends T> observable) {
        return observable
                .compose(this.<T>bindToLifecycle())
                .observeOn(ANDROID_MAIN_THREAD_SCHEDULER);
    }

    public DCHApplication getApp() {
        return getBaseActivity().getApp();
    }

    /**
     * Throws ClassCastException if the host is not a BaseActivity, and returns null when the
     * fragment is not attached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Navigator navigate() {
        return getBaseActivity().navigate();
    }

    public <T> Subscription runAsyncComputation(Observable<? extends T> observable, Observer<? super T> observer) {
        return runAsyncComputationInternal(observable).subscribe(observer);
    }

    public <T> Subscription runAsyncIO(Observable<? extends T> observable, Observer<? super T> observer) {
        return runAsyncIOInternal(observable).subscribe(observer);
    }

    /**
     * The Single goes through the Observable pipeline and comes back with toSingle, which signals
     * an error if the stream completes with no item or emits more than one.
     */
    public <T> Subscription runAsyncIO(Single<? extends T> single, SingleSubscriber<? super T> singleSubscriber) {
        return runAsyncIOInternal(single.toObservable()).toSingle().subscribe(singleSubscriber);
    }

}
