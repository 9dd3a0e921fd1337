/*
 * Keeps this device's push-notification state in Amazon SNS in step with the settings kept in
 * UserPreferences. checkSubscriptions, enableSubscriptions and unregister load the
 * CloudMessageConfig, may change and store its flags, then pass an Rx chain to runAsync. That
 * chain runs on a pool of five threads that the SNS client also uses. The chains create a device
 * endpoint from the Firebase token when one is needed, then subscribe to or unsubscribe from each
 * AWSSubscriptionTopic so the recorded subscriptions match the wanted set, saving endpoint and
 * subscription ARNs in the config. Failures are reported to Crashlytics and otherwise dropped.
 */
package com.novoda.dch.session;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.services.sns.AmazonSNSAsyncClient;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;
import com.amazonaws.services.sns.model.UnsubscribeRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.DeleteEndpointRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.novoda.dch.api.Language;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.preference.AWSSubscriptionTopic;
import com.novoda.dch.preference.CloudMessageConfig;
import com.novoda.dch.preference.UserPreferences;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Obfuscator;
import com.novoda.dch.util.Preconditions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CloudMessagingManager {

    private static final String AWS_PROTOCOL = "application";

    private static final Scheduler ANDROID_MAIN_THREAD_SCHEDULER = AndroidSchedulers.mainThread();

    public static final String PART_1 = "TH3DfJFY9AS0Mnhj56ntSSrSRX6LOqQrevTboEapYSs=";
    public static final String PART_2 = "H5Os2E7U3NDWpK4Wxpy5iem7mnu1NelxTLhOn82P0AM+bqg7WG55tYmn4PTvFWj6";

    /**
     * Built once when the class is initialised, so the SNS client of every instance signs its
     * requests with this same key pair.
     */
    private static final AWSCredentials AWS_CREDENTIALS = new AWSCredentials() {
        private final String key = Obfuscator.deObfuscate(PART_1);
        private final String sec = Obfuscator.deObfuscate(PART_2);

        @Override
        public String getAWSAccessKeyId() {
            return key;
        }

        @Override
        public String getAWSSecretKey() {
            return sec;
        }
    };

    private final Scheduler scheduler;
    private final UserPreferences preferences;
    private final AmazonSNSAsyncClient snsClient;

    public CloudMessagingManager(UserPreferences preferences) {
        this.preferences = Preconditions.checkNotNull(preferences);

        // This one executor backs both the SNS client's async calls and the Rx scheduler, so at
        // most five of these tasks run at once.
        ExecutorService executor = Executors.newFixedThreadPool(5);
        scheduler = Schedulers.from(executor);

        ClientConfiguration configuration = new ClientConfiguration();
        snsClient = new AmazonSNSAsyncClient(AWS_CREDENTIALS, configuration, executor);
        snsClient.setRegion(Region.getRegion(Regions.EU_CENTRAL_1));
    }

    /**
     * Reconciles one topic: it subscribes when the topic is wanted but not recorded, and
     * unsubscribes when it is recorded but not wanted.
     */
    private Observable<Void> observeCheckSubscription(final CloudMessageConfig config, boolean enabled, final AWSSubscriptionTopic topic) {
        if (enabled && !config.isSubscribed(topic)) {
            return observeSubscribeToTopic(config, topic).toObservable();
        }

        if (!enabled && config.isSubscribed(topic)) {
            return observeUnsubscribe(config, topic);
        }

        // The topic is already in the wanted state, for example enabled is true and it is already
        // subscribed, so this completes at once with no request.
        return Observable.empty();
    }

    /**
     * Each SNS call starts when its observable is built here, because the async client submits the
     * request right away. concatWith then orders only how the results are handled, such as config
     * updates and logging, not the requests themselves.
     */
    private Observable<Void> observeCheckSubscriptions(final CloudMessageConfig config, Language language, boolean isRegistered, boolean hasValidTicket) {
        Observable<Void> observable;
        if (config.isEnabled()) {
            Log.i("Push messages enabled, checking topic subscriptions");
            // The dev-test topic is always passed false and ALL_DEVICES always true, so every
            // reconcile drops the first and keeps the second.
            Observable<Void> subscriptionObservable = observeCheckSubscription(config, false, AWSSubscriptionTopic.X_DEV_TEST_PUSH)
                    .concatWith(observeCheckSubscription(config, true, AWSSubscriptionTopic.ALL_DEVICES));
            for (Language lang : Language.values()) {
                // Only the topic of the current language is wanted. If language is the second
                // Language value, the topics of all other values are unsubscribed where recorded,
                // and the second is subscribed if missing.
                subscriptionObservable = subscriptionObservable.concatWith(observeCheckSubscription(config, lang == language, AWSSubscriptionTopic.forLang(lang)));
            }
            subscriptionObservable = subscriptionObservable.concatWith(observeCheckSubscription(config, isRegistered, AWSSubscriptionTopic.USER_REGISTERED));
            subscriptionObservable = subscriptionObservable.concatWith(observeCheckSubscription(config, hasValidTicket, AWSSubscriptionTopic.USER_VALID_TICKET));
            // The store runs only when every step completes. If any step fails, the chain ends
            // before this point, and subscription changes made to config in memory during this run
            // are not saved here.
            observable = subscriptionObservable.doOnCompleted(new Action0() {
                @Override
                public void call() {
                    Log.i("subscriptions completed, storing config");
                    preferences.storeCloudMessageConfig(config);
                }
            });
        } else {
            Log.i("Push messages disabled, unsubscribing from all topics");
            // When push is disabled, the per-topic checks are skipped and every recorded topic is
            // removed.
            observable = observeUnsubscribeAll(config);
        }
        return observable;
    }

    /**
     * Deletes the SNS endpoint whose ARN is recorded, or completes empty when none is recorded.
     */
    private Observable<Void> observeDeleteDeviceEndpoint(final CloudMessageConfig config) {
        Observable<Void> observeDeviceEndpointRegistration;
        if (config.hasEndpointArn()) {
            final String endpointArn = config.getDeviceEndpointArn();
            Log.i("SNS deleting device endpoint: " + endpointArn);
            DeleteEndpointRequest deleteRequest = new DeleteEndpointRequest();
            deleteRequest.setEndpointArn(endpointArn);
            // Observable.from(Future, scheduler) waits for the future on a pool thread and emits
            // nothing useful, since the delete has no result value.
            observeDeviceEndpointRegistration = Observable.from(snsClient.deleteEndpointAsync(deleteRequest), scheduler)
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            Log.i("SNS delete device endpoint successful, deleteing endpoint from config: " + endpointArn);
                            // Clearing the ARN makes hasEndpointArn false, so a later
                            // enableSubscriptions or checkSubscriptions with push enabled creates
                            // a new endpoint.
                            config.setDeviceEndpointArn(null);
                            preferences.storeCloudMessageConfig(config);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            DCHApplication.addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", endpointArn);
                            DCHApplication.reportNonFatalProblemToCrashlytics(new RuntimeException("SNS deleting device endpoint failed: " + throwable.getMessage(), throwable));
                        }
                    });
        } else {
            observeDeviceEndpointRegistration = Observable.empty();
        }
        return observeDeviceEndpointRegistration;
    }

    /**
     * Endpoint creation must finish before any subscription, because subscribe requests need the
     * endpoint ARN.
     */
    private Observable<Void> observeRegisterAndSubscribe(final long userId, final Language language, final boolean isRegistered, final boolean hasValidTicket, final CloudMessageConfig config) {
        return this.observeRegisterDeviceEndpoint(String.valueOf(userId), config).toObservable()
                .flatMap(new Func1<CreatePlatformEndpointResult, Observable<? extends Void>>() {
                    @Override
                    public Observable<? extends Void> call(CreatePlatformEndpointResult result) {
                        // The reconcile is built inside flatMap, after doOnSuccess has written the
                        // new ARN into config. observeSubscribeToTopic reads that ARN when it is
                        // built, so building it earlier would send the old value.
                        return observeCheckSubscriptions(config, language, isRegistered, hasValidTicket);
                    }

                });
    }

    /**
     * Creates an SNS platform endpoint for this device's Firebase token. On success the returned
     * ARN is recorded in config and stored.
     */
    private Single<CreatePlatformEndpointResult> observeRegisterDeviceEndpoint(final String userId, final CloudMessageConfig config) {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("Firebase APP TOKEN: \n" + token + "\n");
        Log.i("SNS creating device endpoint for user : " + userId);
        CreatePlatformEndpointRequest request = new CreatePlatformEndpointRequest();
        request.setPlatformApplicationArn("arn:aws:sns:eu-central-1:000000000000:app/GCM/PLATFORM_APPLICATION_NAME");
        request.setToken(token);
        // The user id goes on the endpoint as custom user data, which ties the SNS endpoint to the
        // user.
        request.setCustomUserData(userId);
        return Single.from(snsClient.createPlatformEndpointAsync(request), scheduler)
                .doOnSuccess(new Action1<CreatePlatformEndpointResult>() {
                    @Override
                    public void call(CreatePlatformEndpointResult result) {
                        String endpointArn = result.getEndpointArn();
                        Log.i("SNS creating device endpoint successful, got ARN: " + endpointArn);
                        // The ARN is stored at once rather than at the end of the reconcile, so an
                        // endpoint that was created stays recorded even if a later subscription
                        // fails.
                        config.setDeviceEndpointArn(endpointArn);
                        DCHApplication.addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", endpointArn);
                        preferences.storeCloudMessageConfig(config);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DCHApplication.reportNonFatalProblemToCrashlytics(new RuntimeException("SNS creating device endpoint failed: " + throwable.getMessage(), throwable));
                    }
                });
    }

    /**
     * Subscribes the recorded device endpoint to one topic and records the returned subscription
     * ARN in config, without storing it. Callers store the config when their chain completes.
     */
    private Single<Void> observeSubscribeToTopic(final CloudMessageConfig config, final AWSSubscriptionTopic topic) {
        Log.d("Subscribing to topic: " + topic);
        SubscribeRequest request = new SubscribeRequest();
        request.setTopicArn(topic.getTopicArn());
        request.setProtocol(AWS_PROTOCOL);
        // Read when the Single is built, not when it runs, so config must already hold the
        // endpoint ARN at that point.
        request.setEndpoint(config.getDeviceEndpointArn());
        return Single.from(snsClient.subscribeAsync(request), scheduler)
                .map(new Func1<SubscribeResult, Void>() {
                    @Override
                    public Void call(SubscribeResult response) {
                        Log.i("SNS: successfully subscribed to topic " + topic.name() + ", got subscriptionARN: " + response.getSubscriptionArn());
                        config.addSubscription(topic, response.getSubscriptionArn());
                        return null;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DCHApplication.reportNonFatalProblemToCrashlytics(new RuntimeException("SNS subscribe to topic " + topic.name() + " failed: " + throwable.getMessage(), throwable));
                    }
                });
    }

    /**
     * Unsubscribes using the subscription ARN recorded for the topic and removes the topic from
     * config once SNS succeeds.
     */
    private Observable<Void> observeUnsubscribe(final CloudMessageConfig config, final AWSSubscriptionTopic topic) {
        Log.d("Unsubscribing from topic: " + topic);
        String arn = config.getSubscriptionArn(topic);
        Observable<Void> observeUnsubscribeCompleted;
        if (arn != null) {
            UnsubscribeRequest request = new UnsubscribeRequest(arn);
            observeUnsubscribeCompleted = Single.from(snsClient.unsubscribeAsync(request), scheduler)
                    .doOnSuccess(new Action1<Void>() {
                        @Override
                        public void call(Void ignored) {
                            Log.i("SNS unsubscribe from topic " + topic.name() + " successful");
                            config.removeSubscription(topic);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            DCHApplication.reportNonFatalProblemToCrashlytics(new RuntimeException("SNS unsubscribe from topic " + topic.name() + " failed: " + throwable.getMessage(), throwable));
                        }
                    })
                    .toObservable();
        } else {
            Log.i("ARN missing for " + topic.name());
            // With no recorded ARN there is nothing to send to SNS, so the topic is only dropped
            // from config, and the chain completes empty.
            config.removeSubscription(topic);
            observeUnsubscribeCompleted = Observable.empty();
        }
        return observeUnsubscribeCompleted;
    }

    /**
     * flatMap merges the per-topic unsubscribes, so they may finish in any order. The topic list
     * is read when this is built.
     */
    private Observable<Void> observeUnsubscribeAll(final CloudMessageConfig config) {
        return Observable.from(config.getSubscriptionTopics())
                .flatMap(new Func1<AWSSubscriptionTopic, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(AWSSubscriptionTopic topic) {
                        return observeUnsubscribe(config, topic);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Log.i("unsubscribe all completed, storing config");
                        // This also runs when no topics were recorded, because the empty stream
                        // completes at once, so the config is still stored.
                        preferences.storeCloudMessageConfig(config);
                    }
                });
    }

    // Errors end the chain silently; each step reports its own failure.
    private <T> Subscription runAsync(Observable<T> observable) {
        // Turning an error into one null item followed by completion keeps subscribe() with no
        // arguments from throwing its missing-handler exception. The doOn side effects upstream
        // run on pool threads, and only the terminal events are moved to the main thread.
        return observable.onErrorReturn(new Func1<Throwable, T>() {
            @Override
            public T call(Throwable ignored) {
                return null;
            }
        })
                .observeOn(ANDROID_MAIN_THREAD_SCHEDULER)
                .subscribeOn(scheduler)
                .subscribe();
    }

    /**
     * If push is enabled but no endpoint is recorded, an endpoint is created before the reconcile.
     * Otherwise the reconcile runs directly, and when push is disabled that means unsubscribing
     * from everything.
     */
    public void checkSubscriptions(long userId, Language language, boolean isRegistered, boolean hasValidTicket) {
        Log.d("Checking push message subscriptions");
        CloudMessageConfig config = preferences.getCloudMessagingConfig();
        if (config.isEnabled() && !config.hasEndpointArn()) {
            runAsync(observeRegisterAndSubscribe(userId, language, isRegistered, hasValidTicket, config));
        } else {
            runAsync(observeCheckSubscriptions(config, language, isRegistered, hasValidTicket));
        }
    }

    public void enableSubscriptions(long userId, Language language, boolean enabled, boolean isRegistered, boolean hasValidTicket) {
        Log.d("Setting push message subscriptions enabled: " + enabled);
        CloudMessageConfig config = preferences.getCloudMessagingConfig();
        // Computed before the flags are overwritten. It is true only if permission was already
        // asked and an endpoint exists, so the first enable after unregister creates a new
        // endpoint even if an ARN is still recorded.
        boolean registered = config.isPermissionAsked() && config.hasEndpointArn();
        config.setEnabled(enabled);
        config.setPermissionAsked(true);
        // The new flags are stored before any async work, so they persist even if every SNS call
        // later fails.
        preferences.storeCloudMessageConfig(config);
        if (enabled && !registered) {
            runAsync(observeRegisterAndSubscribe(userId, language, isRegistered, hasValidTicket, config));
        } else {
            runAsync(observeCheckSubscriptions(config, language, isRegistered, hasValidTicket));
        }
    }

    /**
     * Returns the stored permission flag. When it is set, this also logs the state, attaches any
     * endpoint ARN to Crashlytics, and warns if push is enabled with no recorded topics.
     */
    public boolean isPermissionAsked() {
        CloudMessageConfig config = preferences.getCloudMessagingConfig();
        if (config.isPermissionAsked()) {
            Log.d("Got config, cloud messages enabled: " + config.isEnabled());
            if (config.hasEndpointArn()) {
                DCHApplication.addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", config.getDeviceEndpointArn());
            }
            if (config.isEnabled() && config.getSubscriptionTopics().isEmpty()) {
                Log.w("Cloud messages enabled but no subscribed topics");
            }
        }
        return config.isPermissionAsked();
    }

    public void unregister() {
        Log.d("Unregistering from push messaging and resetting permission");
        CloudMessageConfig config = preferences.getCloudMessagingConfig();
        // Both flags are cleared and stored before the async removal, so the stored state is reset
        // even if SNS cannot be reached.
        config.setEnabled(false);
        config.setPermissionAsked(false);
        preferences.storeCloudMessageConfig(config);
        // Removes all recorded subscriptions and then the device endpoint. Each step updates and
        // stores config, and an error in the first step ends the chain before the endpoint step
        // handles its result.
        runAsync(
                observeUnsubscribeAll(config)
                        .concatWith(observeDeleteDeviceEndpoint(config))
        );
    }
}
