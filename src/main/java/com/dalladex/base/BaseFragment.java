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

import unnamed.dl4;
import unnamed.eo3;
import unnamed.gh8;
import unnamed.kv6;
import unnamed.rd3;
import unnamed.sda;
import unnamed.uk;
import unnamed.vx8;
import unnamed.wf2;
import unnamed.xk2;

public abstract class BaseFragment extends Hilt_BaseFragment {
    private boolean contentViewInitialized;
    private final boolean keepViewInstanceOnDestroyView=false;
    private View contentView;
    @Inject
    public DCHSessionV2 dchSessionV2;

    /**
     * Simple class name, so log lines show which subclass they come from.
     */
    private final String name() {
        return this.getClass().getSimpleName();
    }

    /**
     * Subclasses override this to return true to keep the inflated view between onDestroyView and
     * the next onCreateView. The field is always false.
     */
    public boolean getKeepViewInstanceOnDestroyView() {
        return this.keepViewInstanceOnDestroyView;
    }

    /**
     * Nothing here resets the flag, so once set it stays true for this instance. With keep on, a
     * reused view can skip binding again.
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
     * Needs an attached BaseActivity, because the required activity is dereferenced directly.
     */
    public final Navigator getNavigator() {
        return this.requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease().getNavigator();
    }

    /**
     * Called only when no kept view exists. With keep off, that is on every onCreateView.
     */
    public abstract View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public boolean getShowMainToolbar() {
        return true;
    }

    public final BaseActivity getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return (BaseActivity) super.getActivity();
    }

    /**
     * When no activity is attached, the call below runs and no activity can be returned.
     */
    public final BaseActivity requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        BaseActivity activity = this.getBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();
        if (activity != null) {
            return activity;
        } else {
            io.sentry.util.m.a("Fragment ", this, " not attached to an activity.");
            return null;
        }
    }

    /**
     * Returns null instead of failing when the fragment has no activity.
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
     * Returns null when there is no activity or when the block throws. A host that is not a
     * BaseActivity makes the cast throw, and that is reported and swallowed too.
     */
    public final <T> T doWithContext(final eo3 block) {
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

    /**
     * The varargs array is copied before it is passed on, so the callee cannot change the caller's
     * array.
     */
    public final String getRailsString(int resId, kv6... args) {
        return Strings.INSTANCE.getRailsString(this, resId, this.getDchSessionV2(), Arrays.copyOf(args, args.length));
    }

    /**
     * Return true to consume the back press. The default false leaves it to the back stack.
     */
    public boolean handleBackPressed() {
        Log.d("back pressed, no specific impl in fragment -> let backstack handle it.");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Hands back the same view instance, so inflateContent is not called again and the
        // contentViewInitialized state carries over.
        if (this.getKeepViewInstanceOnDestroyView() && this.contentView != null) {
            Log.d(this.name() + " onCreateView: (keep: " + this.getKeepViewInstanceOnDestroyView() + ", existing:" + (this.contentView != null) + ", init:" + this.contentViewInitialized + ") => Reusing: " + this.contentView);
            return this.contentView;
        }

        Log.d(this.name() + " onCreateView: (keep: " + this.getKeepViewInstanceOnDestroyView() + ", existing:" + (this.contentView != null) + ", init:" + this.contentViewInitialized + ") => Creating content view");
        view = this.inflateContent(inflater, container, savedInstanceState);
        // The view is cached only when keeping is enabled. Otherwise a fresh view is inflated
        // every time.
        if (this.getKeepViewInstanceOnDestroyView()) {
            this.contentView = view;
        }

        return view;
    }

    /**
     * Relies on injection having run. The field is written by BaseFragment_MembersInjector.
     */
    public final DCHSessionV2 getDchSessionV2() {
        DCHSessionV2 session = this.dchSessionV2;
        if (session != null) {
            return session;
        } else {
            dl4.k("dchSessionV2");
            return null;
        }
    }

    /**
     * True when there is no host activity or the fragment is detached. Check this before touching
     * UI from async callbacks.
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
     * A CancellationException, or a subclass of it, counts as cancelled even while the fragment is
     * still attached.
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

    @wf2
    public final void runOnUiThread(final eo3 block) {
        // This try covers only posting the block. Exceptions thrown later inside the block, on the
        // UI thread, are not caught here.
        try {
            final BaseActivity baseActivity = (BaseActivity) this.getActivity();
            if (baseActivity != null) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Uses the activity captured when the block was posted, even if the
                        // fragment detaches before it runs.
                        block.invoke(baseActivity);
                    }
                });
                return;
            }
            // With no activity the block never runs; this is only reported.
            ErrorTracker.reportNonFatalErrorMessage("Context detached");
        } catch (Throwable e) {
            ErrorTracker.reportNonFatalException(new Exception("Run on ui thread failed", e));
        }

    }

    /**
     * Stops when the activity's fragment manager returns true from T0. Otherwise it falls through
     * to the navigator, which does nothing when no activity is attached.
     */
    public final void safeNavigateBack() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                if (fragmentManager.T0()) {
                    return;
                }
            }
        }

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

    private final <T> vx8<T> runAsyncInternal(vx8<? extends T> single) {
        // All lifecycle-bound variants build on this. The unbound IO variant skips
        // bindToLifecycle().
        vx8 result = single.d(this.bindToLifecycle()).A(uk.d());
        return result;
    }

    private final <T> vx8<T> runAsyncMainThreadInternal(vx8<? extends T> single) {
        vx8 result = this.runAsyncInternal(single).J(uk.d());
        return result;
    }

    private final <T> vx8<T> runAsyncComputationInternal(vx8<? extends T> single) {
        vx8 result = this.runAsyncInternal(single).J(gh8.a());
        return result;
    }

    private final <T> vx8<T> runAsyncIOInternal(vx8<? extends T> single) {
        vx8 result = this.runAsyncInternal(single).J(gh8.d());
        return result;
    }

    public final <T> xk2 runAsyncMainThread(vx8<? extends T> single, eo3 onSuccess, eo3 onError) {
        xk2 disposable = this.runAsyncMainThreadInternal(single).H(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError));
        return disposable;
    }

    public final <T> xk2 runAsyncIO(vx8<? extends T> single, eo3 onSuccess, eo3 onError) {
        xk2 disposable = this.runAsyncIOInternal(single).H(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError));
        return disposable;
    }

    // Not bound to the fragment lifecycle
    public final <T> xk2 runAsyncIOUnbound$digitalconcerthall_v4_11_15_2023203_googleRelease(vx8<? extends T> single, eo3 onSuccess, eo3 onError) {
        // Keeps running after the fragment goes away, so the callbacks must not assume a view or
        // an activity.
        xk2 disposable = single.A(uk.d()).J(gh8.d()).H(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError));
        return disposable;
    }

    public final xk2 runAsyncMainThread(Function0 onSuccess) {
        // The function's result is cast to sda. Success is ignored and errors go only to the error
        // tracker.
        vx8 single = vx8.w(() -> (sda) onSuccess.invoke());
        xk2 disposable = this.runAsyncMainThreadInternal(single).H(AsyncSuccessConsumer.INSTANCE, AsyncErrorConsumer.INSTANCE);
        return disposable;
    }

    private final <T> rd3<T> runAsyncInternal(rd3<? extends T> flowable) {
        rd3 result = flowable.j(this.bindToLifecycle()).c0(uk.d());
        return result;
    }

    private final <T> rd3<T> runAsyncComputationInternal(rd3<? extends T> flowable) {
        rd3 result = this.runAsyncInternal(flowable).q0(gh8.a());
        return result;
    }

    private final <T> rd3<T> runAsyncIOInternal(rd3<? extends T> flowable) {
        rd3 result = this.runAsyncInternal(flowable).q0(gh8.d());
        return result;
    }

    public final <T> xk2 runAsyncIO(rd3<? extends T> flowable, eo3 onSuccess, eo3 onError, Function0 onComplete) {
        xk2 disposable = this.runAsyncIOInternal(flowable).n0(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError), () -> onComplete.invoke());
        return disposable;
    }

    public final <T> xk2 runAsyncComputation(rd3<? extends T> flowable, eo3 onSuccess, eo3 onError, Function0 onComplete) {
        xk2 disposable = this.runAsyncComputationInternal(flowable).n0(new ConsumerAdapter(onSuccess), new ConsumerAdapter(onError), () -> onComplete.invoke());
        return disposable;
    }
}
