/*
 * Bridges Google Play Services and Firebase calls into RxJava Singles and checks whether Play
 * Services is usable. taskAsSingle and voidTaskAsSingle build a Single that attaches success and
 * failure listeners to the Task when subscribed. On success, a caller-supplied function receives
 * the outer emitter and returns an inner Single, which runAsyncIOUnbound subscribes
 * fire-and-forget, so completing the outer Single is the inner Single's job. Failures reach the
 * emitter the same way. firebaseTokenSingle and hasFirebaseToken fetch the messaging token on this
 * path, and checkGooglePlayServicesAvailability routes a status code to one of three callbacks.
 */
package com.dalladex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;
import com.dalladex.session.DeviceInfo;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.google.android.gms.common.GoogleApiAvailability;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;

public final class GooglePlayServicesHelper {
    public static final GooglePlayServicesHelper INSTANCE = new GooglePlayServicesHelper();
    public static final int $stable = 0;

    private GooglePlayServicesHelper() {
    }

    // Fire-and-forget subscription: the result is discarded and errors are swallowed.
    private static <T> Disposable runAsyncIOUnbound(Single<T> single) {
        // The wrapped Single's create body runs when this subscribes, and subscribeOn places that
        // on the Android main thread; mapping every item to Unit lets Singles of any type share
        // this one subscriber.
        Disposable disposable = single.map(new Function() {
            @Override
            public Object apply(Object obj) {
                return Unit.INSTANCE;
            }
        }).onErrorReturnItem(Unit.INSTANCE).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe();
        return disposable;
    }

    /**
     * Runs inside Single.create, so listeners are attached once per subscription; converter gets
     * the emitter and the task result and must return a Single that signals that emitter, as
     * emitFirebaseToken does.
     */
    public static void subscribeTask(Task task, Function2 converter, SingleEmitter emitter) {
        Function1 onTaskSuccess = result -> taskAsSingle$lambda$1$0(converter, emitter, result);
        task.addOnSuccessListener(result -> taskAsSingle$lambda$1$1(onTaskSuccess, result));
        task.addOnFailureListener(e -> taskAsSingle$lambda$1$2(emitter, e));
    }

    /**
     * Like subscribeTask, but onSuccess receives only the emitter and never the task result.
     */
    public static void subscribeVoidTask(Task task, Function1 onSuccess, SingleEmitter emitter) {
        Function1 onTaskSuccess = result -> handleVoidTaskSuccess(onSuccess, emitter, (Void) result);
        task.addOnSuccessListener(result -> taskAsSingle$lambda$0$1(onTaskSuccess, result));
        task.addOnFailureListener(e -> taskAsSingle$lambda$0$2(emitter, e));
    }

    /**
     * Drops the Void result and runs onSuccess from inside one more Single.create than the typed
     * path uses.
     */
    public static Unit handleVoidTaskSuccess(Function1 onSuccess, SingleEmitter emitter, Void result) {
        return taskAsSingle$lambda$0$0(onSuccess, emitter, result);
    }

    /**
     * Status 0 runs onSuccess; codes 1, 2 and 3 show the Play Services dialog, whose cancel runs
     * onDialogDismissed; any other code passes the code and its error string to onFailure. Exactly
     * one branch runs per call.
     */
    public static void checkGooglePlayServicesAvailability(final Activity activity, final int requestCode, final Function0<Unit> onSuccess, final Function0<Unit> onDialogDismissed, Function2 onFailure) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int status = googleApi.isGooglePlayServicesAvailable(activity);
        String errorString = googleApi.getErrorString(status);
        Log.d("Google play services status: " + status + " (" + errorString + ")");
        if (status == 0) {
            onSuccess.invoke();
        } else if (isUserResolvableError(status)) {
            showGooglePlayServicesAvailabilityErrorDialog(activity, status, requestCode, onDialogDismissed);
        } else {
            onFailure.invoke(Integer.valueOf(status), errorString);
        }
    }

    public static Single<String> firebaseTokenSingle(final DeviceInfo deviceInfo) {
        Function2 tokenConverter = new Function2() {
            @Override
            public Object invoke(Object emitter, Object token) {
                return emitFirebaseToken((SingleEmitter) emitter, (String) token);
            }
        };
        // getToken is called when this Single is built, not when it is subscribed; only the
        // listeners wait for subscription.
        Task tokenTask = FirebaseMessaging.getInstance().getToken();
        // Reports the failure with the device vendor and model, then lets the same error continue
        // downstream.
        Single<String> tokenSingle = GooglePlayServicesHelper.<String>taskAsSingle(tokenTask, tokenConverter).doOnError(new Consumer() {
            @Override
            public void accept(Object obj) {
                accept((Throwable) obj);
            }

            public final void accept(Throwable it) {
                ErrorTracker.reportNonFatalException(new RuntimeException("Firebase not available on device: " + deviceInfo.vendorAndModel(), it));
            }
        });
        return tokenSingle;
    }

    /**
     * Any token counts as true and any error becomes false, so subscribers of this Single never
     * see an error.
     */
    public static Single<Boolean> hasFirebaseToken(BaseActivity activity) {
        Single<Boolean> hasToken = firebaseTokenSingle(activity.getSessionV2().getDeviceInfo()).map(new Function() {
            @Override
            public Object apply(Object obj) {
                return apply((String) obj);
            }

            public final Boolean apply(String it) {
                return Boolean.TRUE;
            }
        }).onErrorReturnItem(Boolean.FALSE);
        return hasToken;
    }

    /**
     * Adapts the dialog's cancel listener to a Kotlin Function0; the DialogInterface argument is
     * ignored.
     */
    public static void invokeDialogCallback(Function0 function0, DialogInterface dialogInterface) {
        function0.invoke();
    }

    /**
     * Treats the codes 1, 2 and 3, and only these, as fixable by the user through the dialog.
     */
    private static boolean isUserResolvableError(int status) {
        if (status != 1 && status != 2) {
            if (status == 3) {
                return true;
            }
            return false;
        }
        return true;
    }

    private static void showGooglePlayServicesAvailabilityErrorDialog(Activity activity, int status, int requestCode, final Function0<Unit> function0) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        Dialog dialog = googleApi.getErrorDialog(activity, status, requestCode, dialogInterface -> invokeDialogCallback(function0, dialogInterface));
        // getErrorDialog can return null, in which case nothing is shown and onDialogDismissed
        // never runs.
        if (dialog != null) {
            dialog.show();
        }
    }

    private static final void firebaseTokenSingle$lambda$0$0(SingleEmitter emitter, String token, SingleEmitter subscriber) {
        emitter.onSuccess(token);
    }

    private static final Unit taskAsSingle$lambda$0$0(Function1 onSuccess, SingleEmitter emitter, Void result) {
        Single single = Single.create(subscriber -> taskAsSingle$lambda$0$0$0(onSuccess, emitter, subscriber));
        INSTANCE.runAsyncIOUnbound(single);
        return Unit.INSTANCE;
    }

    /**
     * The subscriber handed in by Single.create is not signalled; the work happens through the
     * captured outer emitter.
     */
    private static final void taskAsSingle$lambda$0$0$0(Function1 onSuccess, SingleEmitter emitter, SingleEmitter subscriber) {
        INSTANCE.runAsyncIOUnbound((Single) onSuccess.invoke(emitter));
    }

    private static final void taskAsSingle$lambda$0$1(Function1 onTaskSuccess, Object result) {
        onTaskSuccess.invoke(result);
    }

    /**
     * The error reaches the emitter from inside a fire-and-forget Single, so emitter.onError runs
     * in that Single's create body on the main thread.
     */
    private static final void taskAsSingle$lambda$0$2(SingleEmitter emitter, Exception exc) {
        Single single = Single.create(subscriber -> taskAsSingle$lambda$0$2$0(emitter, exc, subscriber));
        INSTANCE.runAsyncIOUnbound(single);
    }

    private static final void taskAsSingle$lambda$0$2$0(SingleEmitter emitter, Exception exc, SingleEmitter subscriber) {
        emitter.onError(exc);
    }

    /**
     * If the converter's Single fails, runAsyncIOUnbound swallows the error, so the outer emitter
     * completes only when the converter's Single signals it.
     */
    private static final Unit taskAsSingle$lambda$1$0(Function2 converter, SingleEmitter emitter, Object result) {
        INSTANCE.runAsyncIOUnbound((Single) converter.invoke(emitter, result));
        return Unit.INSTANCE;
    }

    private static final void taskAsSingle$lambda$1$1(Function1 onTaskSuccess, Object result) {
        onTaskSuccess.invoke(result);
    }

    private static final void taskAsSingle$lambda$1$2(SingleEmitter emitter, Exception exc) {
        Single single = Single.create(subscriber -> taskAsSingle$lambda$1$2$0(emitter, exc, subscriber));
        INSTANCE.runAsyncIOUnbound(single);
    }

    private static final void taskAsSingle$lambda$1$2$0(SingleEmitter emitter, Exception exc, SingleEmitter subscriber) {
        emitter.onError(exc);
    }

    /**
     * T is the type of whatever the converter's Single delivers to the emitter.
     */
    public static <T> Single<T> taskAsSingle(Task task, Function2 converter) {
        Single<T> single = Single.create(emitter -> subscribeTask(task, converter, emitter));
        return single;
    }

    // The returned Single completes the given emitter with the token once it is subscribed.
    public static Single<String> emitFirebaseToken(SingleEmitter emitter, String token) {
        // Nothing is emitted until the returned Single is subscribed, which runAsyncIOUnbound does
        // once the task succeeds.
        Single<String> single = Single.create(subscriber -> firebaseTokenSingle$lambda$0$0(emitter, token, subscriber));
        return single;
    }

    /**
     * Whether the returned Single completes depends on the Single from onSuccess signalling the
     * emitter it was given.
     */
    public static Single<Unit> voidTaskAsSingle(Task task, Function1 onSuccess) {
        Single<Unit> single = Single.create(emitter -> subscribeVoidTask(task, onSuccess, emitter));
        return single;
    }
}
