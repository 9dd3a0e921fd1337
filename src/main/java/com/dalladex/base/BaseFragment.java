/*
 * Abstract base for the app's fragments that gives subclasses the hosting BaseActivity, its
 * application and navigator, an injected DCHSessionV2, and helpers that report errors instead of
 * throwing them. Subclasses build their view in inflateContent, which onCreateView calls unless a
 * kept view can be reused. The runAsync family wraps RxJava Single and Flowable sources. Its
 * private Internal methods bind the source to the lifecycle with bindToLifecycle, deliver results
 * on the Android main thread and pick a subscribe scheduler. The public methods then subscribe
 * with ConsumerAdapter-wrapped callbacks and return the Disposable. detached and
 * detachedOrCancelled let callbacks check whether touching the UI still makes sense.
 */
package com.dalladex.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.AndroidUtils;
import com.dalladex.util.Log;
import com.dalladex.util.Strings;

import java.util.Arrays;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import io.reactivex.Flowable;
import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import androidx.annotation.Keep;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Hilt_BaseFragment {
    /**
     * Starts false and is only ever set to true by setContentViewInitialized; nothing in this
     * class clears it again.
     */
    private boolean contentViewInitialized;
    /**
     * Fixed at false here; onCreateView reads it only through getKeepViewInstanceOnDestroyView,
     * which a subclass may override to turn view reuse on.
     */
    private final boolean keepViewInstanceOnDestroyView=false;
    /**
     * Set only when the keep getter returns true at inflation time; otherwise it stays null and
     * every onCreateView inflates afresh.
     */
    private View contentView;
    /**
     * Written by BaseFragment_MembersInjector; read through getDchSessionV2, which throws while it
     * is still null.
     */
    @Inject
    public DCHSessionV2 dchSessionV2;

    /**
     * Simple class name, used only as a prefix for the debug log lines.
     */
    private final String name() {
        return this.getClass().getSimpleName();
    }

    public boolean getKeepViewInstanceOnDestroyView() {
        return this.keepViewInstanceOnDestroyView;
    }

    /**
     * Logs the flag together with the keep setting and whether a cached view exists, then returns
     * the flag unchanged.
     */
    public final boolean isContentViewInitialized() {
        Log.d(this.name() + " isContentViewInitialized:" + this.contentViewInitialized + " (keep: " + this.getKeepViewInstanceOnDestroyView() + ", existing:" + (this.contentView != null) + ")");
        return this.contentViewInitialized;
    }

    public final void setContentViewInitialized() {
        Log.d(this.name() + " setContentViewInitialized (keep: " + this.getKeepViewInstanceOnDestroyView() + ", existing:" + (this.contentView != null) + ")");
        this.contentViewInitialized = true;
    }

    public BaseFragment() {
        this.contentViewInitialized = false;
    }

    public final void hideKeyboard() {
        AndroidUtils.INSTANCE.requestHideKeyboard(this);
    }

    /**
     * Goes through the require variant, so it throws IllegalStateException when the fragment has
     * no activity.
     */
    public final Navigator getNavigator() {
        return this.requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease().getNavigator();
    }

    /**
     * Called by onCreateView to build the view whenever no kept instance is reused.
     */
    public abstract View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Defaults to true; subclasses can override it to return false.
     */
    public boolean getShowMainToolbar() {
        return true;
    }

    /**
     * Casts the host activity, so it returns null when detached and throws ClassCastException if
     * the host is not a BaseActivity.
     */
    public final BaseActivity getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return (BaseActivity) super.getActivity();
    }

    /** The plain name Kotlin callers use: {@code baseActivity}. */
    public final BaseActivity getBaseActivity() {
        return getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
    }

    /** The plain name Kotlin callers use. */
    public final BaseActivity requireBaseActivity() {
        return requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
    }

    /**
     * Non-null variant that throws IllegalStateException, naming this fragment, when there is no
     * host activity.
     */
    public final BaseActivity requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        BaseActivity activity = this.getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
        if (activity != null) {
            return activity;
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
    }

    /**
     * Returns null instead of throwing when the fragment has no activity.
     */
    public final DCHApplication getApp() {
        BaseActivity activity = this.getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
        if (activity != null) {
            return activity.getApp();
        } else {
            return null;
        }
    }

    /**
     * Runs block with the host activity and returns its result. It returns null when there is no
     * activity, and also when the cast or block throws, after reporting that throwable wrapped in
     * a new Exception, so callers cannot tell these cases apart.
     */
    public final <T> T doWithContext(final Function1<? super BaseActivity, ? extends T> block) {
        try {
            BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) {
                return (T) block.invoke(activity);
            }
            return null;
        } catch (Throwable e) {
            ErrorTracker.reportNonFatalException(new Exception("Do with context failed", e));
            return null;
        }
    }

    public final String getRailsString(int resId, Pair... args) {
        // Passes this fragment, the session and a copy of the pair arguments to
        // Strings.getRailsString; it throws if the session was never injected.
        return Strings.INSTANCE.getRailsString(this, resId, this.getDchSessionV2(), Arrays.copyOf(args, args.length));
    }

    /**
     * Returning false means the press was not consumed; overrides return true to claim it.
     */
    public boolean handleBackPressed() {
        Log.d("back pressed, no specific impl in fragment -> let backstack handle it.");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Returning the cached view skips inflateContent entirely, so a subclass that keeps its
        // view must not rely on inflateContent running again.
        if (this.getKeepViewInstanceOnDestroyView() && this.contentView != null) {
            Log.d(this.name() + " onCreateView: (keep: " + this.getKeepViewInstanceOnDestroyView() + ", existing:" + (this.contentView != null) + ", init:" + this.contentViewInitialized + ") => Reusing: " + this.contentView);
            return this.contentView;
        }

        Log.d(this.name() + " onCreateView: (keep: " + this.getKeepViewInstanceOnDestroyView() + ", existing:" + (this.contentView != null) + ", init:" + this.contentViewInitialized + ") => Creating content view");
        view = this.inflateContent(inflater, container, savedInstanceState);
        // Caches only when keeping is on, so that without it each call produces a new view.
        if (this.getKeepViewInstanceOnDestroyView()) {
            this.contentView = view;
        }

        return view;
    }

    /**
     * If injection has not happened, the Kotlin helper throws an exception naming dchSessionV2, so
     * callers never get null back that way.
     */
    public final DCHSessionV2 getDchSessionV2() {
        DCHSessionV2 session = this.dchSessionV2;
        if (session != null) {
            return session;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dchSessionV2");
            return null;
        }
    }

    /**
     * True when there is no activity or isDetached reports the fragment detached; an attached
     * fragment with a live activity gives false.
     */
    public final boolean detached() {
        Activity activity = this.getActivity();
        boolean result;
        if (activity == null) {
            result = true;
        } else if (this.isDetached()) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * True for any CancellationException, or for any error while detached. For example, an
     * IOException on an attached fragment gives false, so the caller should treat it as a real
     * error.
     */
    public final boolean detachedOrCancelled(Throwable error) {
        boolean result;
        if (!(error instanceof CancellationException) && !this.detached()) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Keep
    public final void runOnUiThread(final Function1<? super BaseActivity, Unit> block) {
        try {
            final BaseActivity baseActivity = (BaseActivity) this.getActivity();
            if (baseActivity != null) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        block.invoke(baseActivity);
                    }
                });
                // Returns early so the detached report below runs only when no activity was found.
                return;
            }
            ErrorTracker.reportNonFatalErrorMessage("Context detached");
        } catch (Throwable e) {
            ErrorTracker.reportNonFatalException(new Exception("Run on ui thread failed", e));
        }

    }

    /**
     * Tries the activity's back stack first and falls back to the navigator only when nothing was
     * popped.
     */
    public final void safeNavigateBack() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // popBackStackImmediate returns true only if an entry was popped, which means
                // navigation is already done.
                if (fragmentManager.popBackStackImmediate()) {
                    return;
                }
            }
        }

        // Reached when there is no activity or the back stack was empty; with no activity this
        // lookup also returns null and nothing happens.
        BaseActivity baseActivity = this.getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
        if (baseActivity != null) {
            Navigator navigator = baseActivity.getNavigator();
            if (navigator != null) {
                navigator.navigateBack();
            }
        }

    }

    public final void setDchSessionV2(DCHSessionV2 dchSessionV2) {
        this.dchSessionV2 = dchSessionV2;
    }

    /**
     * Shared Single step: the lifecycle transformer ends the stream with the fragment, and
     * observeOn moves the callbacks to the main thread; callers then add subscribeOn to choose
     * where the source runs.
     */
    private final <T> Single<T> runAsyncInternal(Single<? extends T> single) {
        Single result = single.compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    private final <T> Single<T> runAsyncMainThreadInternal(Single<? extends T> single) {
        // subscribeOn still decides where the source starts even though it is applied after
        // observeOn; here both the source and the callbacks run on the main thread.
        Single result = this.runAsyncInternal(single).subscribeOn(AndroidSchedulers.mainThread());
        return result;
    }

    private final <T> Single<T> runAsyncComputationInternal(Single<? extends T> single) {
        // The source runs on the computation scheduler while results still arrive on the main
        // thread.
        Single result = this.runAsyncInternal(single).subscribeOn(Schedulers.computation());
        return result;
    }

    private final <T> Single<T> runAsyncIOInternal(Single<? extends T> single) {
        // The source runs on the IO scheduler while results still arrive on the main thread.
        Single result = this.runAsyncInternal(single).subscribeOn(Schedulers.io());
        return result;
    }

    /**
     * Dispose the returned Disposable to stop early; otherwise the lifecycle binding ends the
     * stream.
     */
    public final <T> Disposable runAsyncMainThread(Single<? extends T> single, Function1<? super T, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        Disposable disposable = this.runAsyncMainThreadInternal(single).subscribe(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError));
        return disposable;
    }

    public final <T> Disposable runAsyncIO(Single<? extends T> single, Function1<? super T, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        Disposable disposable = this.runAsyncIOInternal(single).subscribe(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError));
        return disposable;
    }

    // Not bound to the fragment lifecycle
    public final <T> Disposable runAsyncIOUnbound$digitalconcerthall_v4_11_15_2023203_googleRelease(Single<? extends T> single, Function1 onSuccess, Function1 onError) {
        // The source runs on IO and the callbacks on the main thread, with nothing tying them to
        // this fragment, so onSuccess or onError may run after it is gone and should check
        // detached first.
        Disposable disposable = single.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError));
        return disposable;
    }

    public final Disposable runAsyncMainThread(Function0<Unit> onSuccess) {
        // Runs onSuccess on the main thread; its Unit result is dropped by AsyncSuccessConsumer,
        // and any throwable goes to AsyncErrorConsumer for non-fatal reporting.
        Single single = Single.fromCallable(() -> (Unit) onSuccess.invoke());
        Disposable disposable = this.runAsyncMainThreadInternal(single).subscribe(AsyncSuccessConsumer.INSTANCE, AsyncErrorConsumer.INSTANCE);
        return disposable;
    }

    /**
     * Flowable counterpart of the Single step: bound to the lifecycle, with items delivered on the
     * main thread.
     */
    private final <T> Flowable<T> runAsyncInternal(Flowable<? extends T> flowable) {
        Flowable result = flowable.compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    private final <T> Flowable<T> runAsyncComputationInternal(Flowable<? extends T> flowable) {
        Flowable result = this.runAsyncInternal(flowable).subscribeOn(Schedulers.computation());
        return result;
    }

    private final <T> Flowable<T> runAsyncIOInternal(Flowable<? extends T> flowable) {
        Flowable result = this.runAsyncInternal(flowable).subscribeOn(Schedulers.io());
        return result;
    }

    /**
     * Besides the per-item and error callbacks, onComplete runs once after the last item, and only
     * if no error ended the stream.
     */
    public final <T> Disposable runAsyncIO(Flowable<? extends T> flowable, Function1<? super T, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        Disposable disposable = this.runAsyncIOInternal(flowable).subscribe(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError), () -> onComplete.invoke());
        return disposable;
    }

    /**
     * Same as runAsyncIO for Flowable, but the source runs on the computation scheduler.
     */
    public final <T> Disposable runAsyncComputation(Flowable<? extends T> flowable, Function1<? super T, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        Disposable disposable = this.runAsyncComputationInternal(flowable).subscribe(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError), () -> onComplete.invoke());
        return disposable;
    }
}
