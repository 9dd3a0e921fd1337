/*
 * Keeps this device's push-message registration with Amazon SNS in step with the locally stored
 * CloudMessageConfig. enableSubscriptions and updateSubscriptions both lead to
 * updateSubscriptionsInternal, which waits for a Firebase token, picks one of five update branches
 * and hands the resulting RxJava Single to runAsync. Each branch creates or deletes the device
 * endpoint and subscribes or unsubscribes topics one at a time. Along the way it changes one
 * shared config object and writes it back to UserPreferences at success points. A timestamp field
 * keeps two updates from overlapping, and SNS requests run on a five-thread pool that also backs
 * the Rx scheduler.
 */
package com.dalladex.cloudmessaging

import android.content.Context
import android.os.Build
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.sns.AmazonSNSAsyncClient
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult
import com.amazonaws.services.sns.model.DeleteEndpointRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest
import com.amazonaws.services.sns.model.SubscribeRequest
import com.amazonaws.services.sns.model.UnsubscribeRequest
import com.dalladex.api.Language
import com.dalladex.base.TestRun
import com.dalladex.base.UserPreferences
import com.dalladex.base.addCustomValueToCrashlytics
import com.dalladex.base.isLostConnection
import com.dalladex.base.reportNonFatalIfUnexpected
import com.dalladex.base.reportNonFatalProblemToCrashlytics
import com.dalladex.session.DCHLogging
import com.dalladex.session.DeviceInfo
import com.dalladex.util.GooglePlayServicesHelper
import com.dalladex.util.Log
import com.dalladex.util.Obfuscator
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Construct once with the application context. If no client is built, snsClient stays null and
 * enableSubscriptions, setLoggedIn and updateSubscriptions return early, while isPermissionAsked
 * reports true.
 */
class CloudMessagingManager(applicationContext: Context, private val deviceInfo: DeviceInfo, private val preferences: UserPreferences) {

    companion object {
        private const val IDENTITY_POOL = "dHv1aDqWJ3H6p5/RPT7RWi5nmdTcN0X33ZlSVtHrjPdfySyTSQ4/a0hx4+UoMAvy"
        /**
         * Protocol value for SubscribeRequest. With it, SNS delivers topic messages to the
         * platform endpoint ARN that is given as the subscription endpoint.
         */
        private const val AWS_PROTOCOL = "application"
    }

    /**
     * Built on the same fixed pool that is handed to the SNS client, so Rx work and the client's
     * async requests share five threads.
     */
    private val scheduler: Scheduler
    /**
     * Null during instrumented test runs or when client creation threw; hasSnsClient and the early
     * returns in the public methods depend on this.
     */
    private val snsClient: AmazonSNSAsyncClient?

    internal var updateRunningSince: Long = -1

    init {
        val workerThreads = Executors.newFixedThreadPool(5)
        scheduler = Schedulers.from(workerThreads)

        var client: AmazonSNSAsyncClient? = null
        // Instrumented tests never build a client, so they cause no SNS traffic.
        if (TestRun.isAndroidTestRun()) {
            Log.d("TEST RUN - skip amazon client init")
        } else {
            // init AWS sns
            try {
                // Credentials come from a Cognito identity pool in EU_WEST_1, while the SNS region
                // is set to EU_CENTRAL_1 below; the two regions are configured separately.
                val credentialsProvider = CognitoCachingCredentialsProvider(applicationContext,
                        Obfuscator.deObfuscate(IDENTITY_POOL), Regions.EU_WEST_1)
                client = AmazonSNSAsyncClient(credentialsProvider, ClientConfiguration(), workerThreads)
                client.setRegion(Region.getRegion(Regions.EU_CENTRAL_1)) // specific region Frankfurt
            } catch (e: Exception) {
                // A failure here only reports a non-fatal; the manager stays usable with a null
                // client, and messaging counts as disabled.
                reportNonFatalProblemToCrashlytics(Exception("Failed to initialize SNS client, SNS messaging disabled", e))
            }
        }
        snsClient = client
    }

    fun hasSnsClient(): Boolean = snsClient != null

    /**
     * Returns the stored isEnabled flag, but always false without a client, so callers treat a
     * clientless manager as switched off.
     */
    fun cloudMessagingEnabled(): Boolean {
        val enabled = if (!hasSnsClient()) {
            Log.d("No sns client, always return false (disabled)")
            false
        } else {
            val cloudMessageConfig = preferences.cloudMessagingConfig()
            Log.d("Push messages enabled: ${cloudMessageConfig.isEnabled}")
            cloudMessageConfig.isEnabled
        }

        return enabled
    }

    /**
     * Returns the stored flag so callers can decide whether to ask the user; without a client it
     * returns true so the dialog is never opened.
     */
    fun isPermissionAsked(): Boolean {
        val permissionAsked = if (!hasSnsClient()) {
            Log.d("No sns client, always return true (don't open permission dialog)")
            true
        } else {
            val cloudMessageConfig = preferences.cloudMessagingConfig()

            Log.d("Push message permission asked=${cloudMessageConfig.isPermissionAsked}, enabled=${cloudMessageConfig.isEnabled}, user=${cloudMessageConfig.arnUserId}, endpoint arn=${cloudMessageConfig.deviceEndpointArn}")

            // The config is only examined once the user has answered. A stored endpoint ARN is
            // attached to crash data, and being enabled with an empty topic set is logged as a
            // warning.
            if (cloudMessageConfig.isPermissionAsked) {
                // config exists => check for inconsistencies and report to crashlytics
                if (cloudMessageConfig.hasEndpointArn()) {
                    addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", cloudMessageConfig.deviceEndpointArn ?: "")
                }
                if (cloudMessageConfig.isEnabled && cloudMessageConfig.subscriptionTopics.isEmpty()) {
                    Log.w("Push messages enabled but no subscribed topics")
                }
            }

            cloudMessageConfig.isPermissionAsked
        }

        return permissionAsked
    }

    /**
     * Does not look at the client. The channel is created while messaging is on or the user has
     * not yet answered. Example: enabled=false with permissionAsked=false creates it;
     * enabled=false with permissionAsked=true skips it.
     */
    fun maybeCreatePushNotificationChannel(context: Context, logging: DCHLogging) {
        val cloudMessageConfig = preferences.cloudMessagingConfig()

        if (cloudMessageConfig.isEnabled || !cloudMessageConfig.isPermissionAsked) {
            // create channel if messaging is enabled, or if permission is not asked (yet)
            Log.d("maybeCreatePushNotificationChannel: Create channel (${Build.VERSION.SDK_INT}/${cloudMessageConfig.isEnabled}/${cloudMessageConfig.isPermissionAsked})")
            PushNotificationChannel.createPushNotificationChannel(context, logging)
        } else {
            Log.d("maybeCreatePushNotificationChannel: Don't create channel (${Build.VERSION.SDK_INT}/${cloudMessageConfig.isEnabled}/${cloudMessageConfig.isPermissionAsked})")
        }
    }

    /**
     * Records the user's choice and starts an update. completedCallback runs on the main thread
     * after the update ends, whether it succeeded or failed. It does not run when there is no
     * client or when the update is turned away because another is running.
     */
    fun enableSubscriptions(enabled: Boolean, userId: Long, language: Language,
                            isUserRegistered: Boolean, hasValidTicket: Boolean,
                            completedCallback: (() -> Unit)?) {

        if (snsClient == null) {
            Log.d("No client, skip setting push message subscriptions enabled: $enabled")
            return
        }

        Log.d("Setting push message subscriptions enabled: $enabled")

        val cloudMessageConfig = preferences.cloudMessagingConfig()

        // firstTime must be read before the flags below are overwritten. It is true only for a
        // device never asked and holding no endpoint ARN, which forces the register branch.
        val firstTime = (!cloudMessageConfig.isPermissionAsked && !cloudMessageConfig.hasEndpointArn())
        cloudMessageConfig.isEnabled = enabled
        cloudMessageConfig.isPermissionAsked = true
        // Stored before any network work starts, so the user's choice is kept even if the update
        // later fails.
        preferences.storeCloudMessageConfig(cloudMessageConfig)

        updateSubscriptionsInternal(snsClient, cloudMessageConfig, firstTime, userId, language, isUserRegistered, hasValidTicket, completedCallback)
    }

    /**
     * Does no network work; it only edits stored flags and leaves the subscription update to a
     * later updateSubscriptions call.
     */
    fun setLoggedIn() {

        if (snsClient == null) {
            Log.d("No client, skip update sign in/register")
            return
        }

        val cloudMessageConfig = preferences.cloudMessagingConfig()
        if (cloudMessageConfig.isEnabled) {
            Log.d("Sign in/register: Cloud messaging already enabled => do nothing, subscriptions will be checked on return from login")
        } else {
            // reset permission asked state and do nothing
            // => AFTER user returns from login we get here again and call updateSubscriptions which will activate the subscriptions
            // this way we can show the dialog asking for setup AFTER the user is logged in (or registered)
            Log.d("Sign in/register: Cloud messaging not enabled => just reset permission checked, dialog will be displayed on return from login")
            cloudMessageConfig.isPermissionAsked = false
            preferences.storeCloudMessageConfig(cloudMessageConfig)
        }
    }

    /**
     * Re-checks with firstTime=false and no callback, so the stored isEnabled flag, endpoint ARN
     * and arnUserId decide the branch; the user's choice is not changed.
     */
    fun updateSubscriptions(userId: Long, language: Language,
                            isUserRegistered: Boolean, hasValidTicket: Boolean) {

        if (snsClient == null) {
            Log.d("No client, skip checking push message subscriptions")
            return
        }

        Log.d("Checking push message subscriptions")

        val cloudMessageConfig = preferences.cloudMessagingConfig()
        updateSubscriptionsInternal(snsClient, cloudMessageConfig, false, userId, language, isUserRegistered, hasValidTicket)
    }

    /**
     * The branch is picked inside the token callback, using the isEnabled value read before the
     * token arrives. updateRunningSince holds the start time in milliseconds while an update runs
     * and -1 otherwise. runAsync resets it after both success and failure.
     */
    private fun updateSubscriptionsInternal(snsClient: AmazonSNSAsyncClient,
                                            cloudMessageConfig: CloudMessageConfig, firstTime: Boolean, userId: Long, language: Language,
                                            isUserRegistered: Boolean, hasValidTicket: Boolean,
                                            completedCallback: (() -> Unit)? = null) {

        Log.d("Checking push message subscriptions: user=$userId, firstTime=$firstTime, lang=${language}, reg=${isUserRegistered}, ticket=$hasValidTicket")

        val enabled = cloudMessageConfig.isEnabled
        GooglePlayServicesHelper.runWithFirebaseToken(deviceInfo) { firebaseToken: String ->

            if (updateRunningSince > 0) {
                // Example: an update started at 10000 ms and a second call at 10400 ms reports
                // running for 400 ms. The second call returns without queuing anything and without
                // calling completedCallback.
                reportNonFatalProblemToCrashlytics(Exception("Topic update already running (for ${System.currentTimeMillis() - updateRunningSince} ms). Will check again later"))
                return@runWithFirebaseToken
            }
            // Set before the chain is built, so a call arriving while network work is still
            // pending is turned away.
            updateRunningSince = System.currentTimeMillis()

            // Branches are tried in order, so the first match wins. With enabled=true and a stored
            // ARN whose arnUserId is 7: userId 9 takes the new-user branch, userId 7 the endpoint
            // check, and userId 0 the not-logged-in branch. With enabled=false, every state goes
            // to unsubscribe-all.
            val updateSingle: Single<Unit> = when {
                enabled && (firstTime || !cloudMessageConfig.hasEndpointArn()) -> {

                    // enabled and first time or first time already but no endpoint ARN
                    Log.d("Enabled, first time or no endpoint ARN => register and subscribe")
                    observeRegisterAndSubscribe(snsClient, cloudMessageConfig, firebaseToken, userId,
                            language, isUserRegistered, hasValidTicket)
                }

                // A null stored arnUserId counts as a different user, so that endpoint is replaced
                // once a userId above zero is passed.
                enabled && (userId > 0 && (cloudMessageConfig.arnUserId == null || userId != cloudMessageConfig.arnUserId)) -> {

                    // enabled and logged in with new user ID => unsubscribe, get new endpoint for user and update subscriptions
                    Log.d("Enabled, logged in with new user ID => unsubscribe, get new endpoint ARN for user and update subscriptions")
                    observeGetNewEndpointAndResubscribe(snsClient, cloudMessageConfig, firebaseToken, userId,
                            language, isUserRegistered, hasValidTicket)
                }

                // Reached only when the stored arnUserId equals userId; the next step compares
                // against the user data held by SNS rather than the local copy.
                enabled && userId > 0 -> {

                    // enabled and logged in => we have endpoint ARN and one user ID => check user's own endpoint AGAINST this user id and update subscriptions
                    Log.d("Enabled, logged in => Check user ID against endpoint")
                    observeCheckEndpointUserAndUpdate(snsClient, cloudMessageConfig, firebaseToken, userId, language, hasValidTicket)
                }

                // userId is 0 or below here; the endpoint and its user data are kept, and only
                // topic subscriptions are brought in line.
                enabled -> {

                    // enabled but not logged in
                    Log.d("Enabled, not logged in => update subscriptions (keep ARN)")
                    observeCheckSubscriptions(snsClient, cloudMessageConfig, language, isUserRegistered, hasValidTicket)
                }

                else -> {
                    // disabled
                    Log.d("Disabled => unsubscribe all and delete endpoint")
                    observeUnsubscribeAll(snsClient, cloudMessageConfig)
                }
            }

            // The completion lambda runs once, on the main thread, after success or error, so the
            // running timestamp is cleared whenever a chain finishes.
            runAsync(updateSingle) {
                updateRunningSince = -1
                completedCallback?.invoke()
            }
        }
    }

    /**
     * Reads CustomUserData from the stored endpoint. A missing attribute or a failed request falls
     * back to the current userId, which sends the chain to the plain subscription check instead of
     * rebuilding the endpoint. Both follow-ups pass isUserRegistered as true.
     */
    private fun observeCheckEndpointUserAndUpdate(snsClient: AmazonSNSAsyncClient,
                                                  cloudMessageConfig: CloudMessageConfig, firebaseToken: String, userId: Long, language: Language,
                                                  hasValidTicket: Boolean): Single<Unit> {

        Log.d("Checking user stored in AWS endpoint")

        val endpointAttributesRequest = GetEndpointAttributesRequest()
                .withEndpointArn(cloudMessageConfig.deviceEndpointArn)

        // Single.fromFuture blocks the thread it is subscribed on until SNS answers; here that is
        // the pool scheduler applied in runAsync.
        return Single.fromFuture(snsClient.getEndpointAttributesAsync(endpointAttributesRequest))
                .map {
                    val endpointAttributes = it.attributes
                    // SNS returns attributes as strings, so the comparison below uses
                    // userId.toString(); for example, the stored "7" matches userId 7.
                    endpointAttributes?.get("CustomUserData")
                            ?: throw Exception("No CustomUserData in device endpoint attributes")
                }
                .onErrorReturn {

                    // do nothing here, just fall back to updating subscriptions
                    Log.w(it, "Error getting attributes, returning current user ($userId): $it")

                    // return current user ID so the next step just updates the subscriptions
                    userId.toString()

                }.flatMap { userIdInPlatformEndpoint ->

                    if (userIdInPlatformEndpoint != userId.toString()) {

                        Log.d("Login/update with new user ($userIdInPlatformEndpoint vs $userId): unsubscribe/delete endpoint, create new endpoint with/without user id and subscribe again")
                        observeGetNewEndpointAndResubscribe(snsClient, cloudMessageConfig, firebaseToken, userId, language, true, hasValidTicket)
                    } else {

                        // correct user, just update the subscriptions
                        Log.d("Login/update with same user ($userIdInPlatformEndpoint == $userId): just update subscriptions")
                        observeCheckSubscriptions(snsClient, cloudMessageConfig, language, true, hasValidTicket)
                    }
                }
    }

    /**
     * Creates the endpoint, then syncs topics. If the first creation fails, the Firebase token is
     * deleted, a new one is fetched, and creation is retried once with error reporting on. A
     * second failure ends the Single with an error.
     */
    private fun observeRegisterAndSubscribe(snsClient: AmazonSNSAsyncClient, cloudMessageConfig: CloudMessageConfig,
                                            firebaseToken: String, userId: Long?, language: Language,
                                            isUserRegistered: Boolean, hasValidTicket: Boolean): Single<Unit> {

        return observeRegisterDeviceEndpoint(snsClient, firebaseToken, userId, cloudMessageConfig, false)
                .onErrorResumeNext {
                    Log.w("Failed to register platform endpoint, discarding and getting new firebase messaging token (old: $firebaseToken)")

                    // getToken runs only after deleteToken has finished, so the retry uses a newly
                    // issued token.
                    val firebaseMessaging = FirebaseMessaging.getInstance()
                    GooglePlayServicesHelper.taskAsSingle(firebaseMessaging.deleteToken())
                            .flatMap {
                                GooglePlayServicesHelper.taskAsSingle(firebaseMessaging.getToken())
                            }.flatMap { newFirebaseToken ->
                                observeRegisterDeviceEndpoint(snsClient, newFirebaseToken, userId, cloudMessageConfig, true)
                            }
                }
                .flatMap {
                    // Runs only after the new endpoint ARN has been stored, because each subscribe
                    // request uses deviceEndpointArn as its endpoint.
                    observeCheckSubscriptions(snsClient, cloudMessageConfig, language, isUserRegistered, hasValidTicket)
                }
    }

    /**
     * Topics on the old endpoint are unsubscribed and the endpoint is deleted before a new one is
     * created with userId. An error in that cleanup stops the chain before registration.
     */
    private fun observeGetNewEndpointAndResubscribe(snsClient: AmazonSNSAsyncClient, cloudMessageConfig: CloudMessageConfig,
                                                    firebaseToken: String, userId: Long?, language: Language,
                                                    isUserRegistered: Boolean, hasValidTicket: Boolean): Single<Unit> {

        return observeUnsubscribeAll(snsClient, cloudMessageConfig)
                .flatMap {
                    observeRegisterAndSubscribe(snsClient, cloudMessageConfig, firebaseToken, userId, language, isUserRegistered, hasValidTicket)
                }
    }

    /**
     * On success, the new ARN and userId are written to the config and persisted at once, before
     * any topic work.
     */
    private fun observeRegisterDeviceEndpoint(snsClient: AmazonSNSAsyncClient, firebaseToken: String,
                                              userId: Long?, cloudMessageConfig: CloudMessageConfig, reportErrorsToCrashlytics: Boolean): Single<CreatePlatformEndpointResult> {

        Log.d("Firebase APP TOKEN: \n${firebaseToken}\n")
        Log.i("SNS creating device endpoint for user: ${userId}")
        val createEndpointRequest = CreatePlatformEndpointRequest()
                .withPlatformApplicationArn("arn:aws:sns:eu-central-1:000000000000:app/GCM/PLATFORM_APPLICATION_PLACEHOLDER")
                .withToken(firebaseToken)

        // A null userId leaves CustomUserData null; otherwise it is the decimal id that
        // observeCheckEndpointUserAndUpdate later compares.
        val customUserData = userId?.toString()
        return Single.fromFuture(snsClient.createPlatformEndpointAsync(createEndpointRequest.withCustomUserData(customUserData)))
                .subscribeOn(scheduler)
                .doOnSuccess {
                    val endpointArn = it.endpointArn
                    Log.i("SNS creating device endpoint successful, got ARN: $endpointArn")
                    cloudMessageConfig.setDeviceEndpointArn(endpointArn, userId)
                    addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", endpointArn)
                    preferences.storeCloudMessageConfig(cloudMessageConfig)
                }
                .doOnError {
                    // Only the retry reports errors; an error from the first attempt is handled by
                    // the caller's token-refresh fallback.
                    if (reportErrorsToCrashlytics) {
                        reportNonFatalIfUnexpected(RuntimeException("SNS - Creating device endpoint failed: $it", it))
                    }
                }
    }

    /**
     * When enabled, topics are checked in a fixed order: the dev test topic (never required),
     * ALL_DEVICES (always required), one topic per Language value, then the registered and
     * valid-ticket topics. concatWith runs the checks one at a time, and the first error stops the
     * rest. Changes made before that error stay in the config object, but this chain does not
     * store them.
     */
    private fun observeCheckSubscriptions(snsClient: AmazonSNSAsyncClient, cloudMessageConfig: CloudMessageConfig,
                                          language: Language, isUserRegistered: Boolean, hasValidTicket: Boolean): Single<Unit> {

        return if (cloudMessageConfig.isEnabled) {

            Log.i("Push messages enabled, checking topic subscriptions")

            var subscriptionFlow: Flowable<Unit> = observeCheckSubscription(snsClient, cloudMessageConfig, false, AWSSubscriptionTopic.X_DEV_TEST_PUSH)
                    .toFlowable()
                    .concatWith(observeCheckSubscription(snsClient, cloudMessageConfig, true, AWSSubscriptionTopic.ALL_DEVICES))

            // Only the topic for the passed language is required. Any other language topic that
            // the config lists as subscribed is unsubscribed, so passing a different language
            // moves the device to the new topic.
            for (subscriptionLang in Language.values()) {
                val isLanguageSubscribed = (subscriptionLang == language)
                subscriptionFlow = subscriptionFlow.concatWith(
                        observeCheckSubscription(snsClient, cloudMessageConfig, isLanguageSubscribed, AWSSubscriptionTopic.forLang(subscriptionLang))
                )
            }

            // toList waits for all checks, and map {} turns the list into Unit; the config is
            // stored only after every check has succeeded.
            subscriptionFlow.concatWith(
                    observeCheckSubscription(snsClient, cloudMessageConfig, isUserRegistered, AWSSubscriptionTopic.USER_REGISTERED)
            ).concatWith(
                    observeCheckSubscription(snsClient, cloudMessageConfig, hasValidTicket, AWSSubscriptionTopic.USER_VALID_TICKET)
            ).toList().map {
            }.doOnSuccess {
                Log.i("subscriptions completed, storing config")
                preferences.storeCloudMessageConfig(cloudMessageConfig)
            }.doOnError {
                // The endpoint ARN is attached to crash data before the failure is reported; the
                // error still propagates to the caller.
                addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", cloudMessageConfig.deviceEndpointArn ?: "")
                reportNonFatalIfUnexpected(RuntimeException("SNS update subscription failed: ${it.message}", it))
            }
        } else {

            Log.i("Push messages disabled, unsubscribing from all topics")
            observeUnsubscribeAll(snsClient, cloudMessageConfig)
        }
    }

    // checks a single subscription and subscribes or unsubscribes the topic if needed
    private fun observeCheckSubscription(snsClient: AmazonSNSAsyncClient, cloudMessageConfig: CloudMessageConfig,
                                         isSubscriptionRequired: Boolean, topic: AWSSubscriptionTopic): Single<Unit> {

        // Decides from the locally stored subscription list only; SNS is not queried here.
        val isSubscribedOnCloud = cloudMessageConfig.isSubscribed(topic)

        // Example: required and not stored subscribes; not required but stored unsubscribes; the
        // other two combinations change nothing.
        return when {
            isSubscriptionRequired && !isSubscribedOnCloud -> observeSubscribeToTopic(snsClient, cloudMessageConfig, topic)
            !isSubscriptionRequired && isSubscribedOnCloud -> observeUnsubscribe(snsClient, cloudMessageConfig, topic)
            else -> {
                Log.d("Topic already subscribed=$isSubscribedOnCloud, nothing to change: $topic")
                Single.just(Unit)
            }
        }
    }

    /**
     * The returned subscription ARN is added to the config in memory only; persisting it is left
     * to the calling chain.
     */
    private fun observeSubscribeToTopic(snsClient: AmazonSNSAsyncClient, cloudMessageConfig: CloudMessageConfig, topic: AWSSubscriptionTopic): Single<Unit> {

        Log.d("Subscribing to topic: $topic")
        val subscribeRequest = SubscribeRequest()
                .withTopicArn(topic.topicArn)
                .withProtocol(AWS_PROTOCOL)
                .withEndpoint(cloudMessageConfig.deviceEndpointArn)

        return Single.fromFuture(snsClient.subscribeAsync(subscribeRequest))
                .subscribeOn(scheduler)
                .map {
                    Log.i("SNS: successfully subscribed to topic ${topic.name}, got subscriptionARN: ${it.subscriptionArn}")
                    cloudMessageConfig.addSubscription(topic, it.subscriptionArn)
                    Unit
                }.doOnError {
                    reportNonFatalIfUnexpected(RuntimeException("SNS subscribe to topic ${topic.name} failed: $it", it))
                }
    }

    /**
     * The topic is removed locally after SNS confirms, or at once when no subscription ARN is
     * stored. On an SNS error the topic stays listed, so a later run tries it again.
     */
    private fun observeUnsubscribe(snsClient: AmazonSNSAsyncClient, cloudMessageConfig: CloudMessageConfig, topic: AWSSubscriptionTopic): Single<Unit> {

        Log.d("Unsubscribing from topic: $topic")

        val subscriptionArn = cloudMessageConfig.getSubscriptionArn(topic)
        return if (subscriptionArn != null) {

            // Maybe plus defaultIfEmpty makes a null future result still yield one Unit.
            val callback: Single<Unit> = Maybe.fromFuture(snsClient.unsubscribeAsync(UnsubscribeRequest(subscriptionArn)))
                    .map { }
                    .defaultIfEmpty(Unit)
                    .doOnSuccess {
                        Log.i("SNS unsubscribe from topic ${topic.name} successful")
                        cloudMessageConfig.removeSubscription(topic)
                    }.doOnError {
                        reportNonFatalIfUnexpected(RuntimeException("SNS unsubscribe from topic ${topic.name} failed: $it", it))
                    }

            callback

        } else {

            // arn missing => just remove the subscription locally
            Log.i("ARN missing for ${topic.name}")
            cloudMessageConfig.removeSubscription(topic)
            Single.just(Unit)
        }
    }

    /**
     * Unsubscribes the stored topics one at a time (maxConcurrency 1), then deletes the endpoint,
     * and stores the config only if every step succeeded. An unsubscribe error skips deleting the
     * endpoint.
     */
    private fun observeUnsubscribeAll(snsClient: AmazonSNSAsyncClient, cloudMessageConfig: CloudMessageConfig): Single<Unit> {

        // we basically just use the list of current subscriptions that we store locally
        return Flowable.fromIterable(cloudMessageConfig.subscriptionTopics)
            .flatMapSingle({ topic ->
                observeUnsubscribe(snsClient, cloudMessageConfig, topic)
            }, false, 1)
            .toList()
            .flatMap {
                observeDeleteDeviceEndpoint(snsClient, cloudMessageConfig)
            }
            .doOnSuccess {
                Log.i("unsubscribe all completed, storing config")
                preferences.storeCloudMessageConfig(cloudMessageConfig)
            }
    }

    /**
     * Deleting the endpoint is best effort. Any error except a lost connection is reported and
     * swallowed, and the ARN is then cleared as if the delete had worked. A lost connection ends
     * with an error and keeps the ARN stored.
     */
    private fun observeDeleteDeviceEndpoint(snsClient: AmazonSNSAsyncClient, cloudMessageConfig: CloudMessageConfig): Single<Unit> {

        return if (cloudMessageConfig.hasEndpointArn()) {

            val endpointArn = cloudMessageConfig.deviceEndpointArn

            // try deleting the endpoint from SNS, but ignore any errors (this is only cleanup)
            // unless it is a lost connection exception
            Single.fromCallable {
                Log.i("SNS deleting device endpoint: $endpointArn")
            }.flatMap {
                val endpointRequest = DeleteEndpointRequest().withEndpointArn(endpointArn)
                // The delete request is created inside flatMap, so it is only sent once the chain
                // is subscribed. In the other methods here, the SNS future starts as soon as the
                // Single is built.
                Maybe.fromFuture(snsClient.deleteEndpointAsync(endpointRequest)).map { }.defaultIfEmpty(Unit)
            }.onErrorResumeNext {

                // catch errors but pass on lost connection exceptions, otherwise delete ARN from config
                Log.e(it, "Error delete endpoint ARN $endpointArn")
                addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", endpointArn ?: "")
                if (isLostConnection(it)) Single.error(it)
                else {
                    reportNonFatalIfUnexpected(RuntimeException("SNS deleting device endpoint failed: $it", it))
                    Single.just(Unit)
                }
            }.doOnSuccess {

                Log.i("Deleted SNS device endpoint, deleting endpoint from config: $endpointArn")
                // Clears both the ARN and the stored user id, then persists the config.
                cloudMessageConfig.setDeviceEndpointArn(null, null)
                preferences.storeCloudMessageConfig(cloudMessageConfig)
            }

        } else Single.just(Unit)
    }

    /**
     * Every update ends here. The result is mapped to Unit and any error is replaced by Unit, so
     * onComplete runs on the main thread in both cases. The chain is subscribed on the shared
     * pool, where the blocking future waits happen. The returned Disposable is not kept by the
     * caller.
     */
    private fun <T> runAsync(single: Single<T>, onComplete: (Unit) -> Unit) = single.map{}.onErrorReturnItem(Unit).run {
        subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onComplete(it) }, { onComplete(Unit) })
    }

}
