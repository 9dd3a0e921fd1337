/*
 * Keeps this device's push registration with Amazon SNS in step with the user's stored
 * notification settings: a platform endpoint created from the Firebase token, plus one topic
 * subscription per enabled channel, endpoint and language. enableOrDisableSubscriptions merges the
 * system permission state and the manual switch into the stored SNSSubscriptionConfig and decides
 * whether an update is needed. If one is, updateDeviceRegistrationAndSubscriptionsInternal picks a
 * path: register, re-register for a new user, check the endpoint's user, only adjust topics, or
 * unsubscribe everything and delete the endpoint. Each path is built from observe* Singles that
 * run one after another on the IO scheduler and write their results back into the shared config,
 * which is then persisted through preferences.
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
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.base.ErrorTracker
import com.dalladex.base.TestRun
import com.dalladex.base.UserPreferences
import com.dalladex.session.DeviceInfo
import com.dalladex.session.UsageLogService
import com.dalladex.util.GooglePlayServicesHelper
import com.dalladex.util.Log
import com.dalladex.util.Obfuscator
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

/**
 * Manages/updates the current device's endpoint ARN and its subscriptions to the push message topics.
 *
 * The user ID the endpoint was registered for is remembered here to detect a changed user ID.
 */
class SNSSubscriptionManager(
		context: Context,
		private val deviceInfo: DeviceInfo,
		private val preferences: UserPreferences,
		private val endpoint: Endpoint,
		private val usageLogService: UsageLogService,
		private val accessStatus: AccessStatusDataSource
) {
	/**
	 * Start time in milliseconds of the update run in progress. A value of zero or less means no
	 * run is active. It is set before a run starts and reset to -1 in finishUpdateRun1.
	 */
	private var updateRunningSince = -1L
	// null on android test runs
	private val snsClient = if (!TestRun.isAndroidTestRun()) {
		// Any exception while building the credentials provider or the client is reported and
		// leaves the client null, so the app keeps running without push messages.
		try {
			// The Cognito credentials use EU_WEST_1, while the SNS client itself is switched to
			// EU_CENTRAL_1 below.
			val credentialsProvider = CognitoCachingCredentialsProvider(
					context,
					Obfuscator.deObfuscate(IDENTITY_POOL),
					Regions.EU_WEST_1
			)
			// The async client runs its futures on these 5 threads. Each Single.fromFuture in this
			// class blocks an IO thread until its future finishes.
			val executorService = Executors.newFixedThreadPool(5)
			// touches the RxJava IO scheduler before the client is created
			Schedulers.io()
			AmazonSNSAsyncClient(
					credentialsProvider,
					ClientConfiguration(),
					executorService
			).apply {
				setRegion(Region.getRegion(Regions.EU_CENTRAL_1))
			}
		} catch (e: Exception) {
			ErrorTracker.reportNonFatalException(Exception("Failed to initialize SNS client, SNS messaging disabled", e))
			null
		}
	} else {
		Log.d("TEST RUN - skip amazon client init")
		null
	}

	/**
	 * Without a client this returns false whatever is stored. Otherwise it returns only the
	 * persisted enabled flag; the permission state is logged but not checked.
	 */
	fun cloudMessagingEnabled(): Boolean {
		if (!hasSnsClient()) {
			Log.d("No sns client, always return false (disabled)")
			return false
		}
		val config = preferences.snsSubscriptionConfig()
		Log.d("Push messages enabled: ${config.isEnabled}, permission: ${config.pushNotificationPermissionState}")
		return config.isEnabled
	}

	/**
	 * Single entry point for both system permission syncs (systemPermissionChanged = true) and
	 * manual switches. It updates and stores the config, then starts an async SNS update only if
	 * something relevant differs. finishRun is invoked once in every path, including the early
	 * return below, except when there is no client.
	 */
	fun enableOrDisableSubscriptions(
			enable: Boolean,
			newEnabledChannels: Collection<PushNotificationChannel>,
			systemPermissionGranted: Boolean,
			systemPermissionChanged: Boolean,
			userId: Long,
			language: Language,
			finishRun: (() -> Unit)?
	) {
		if (snsClient == null) {
			Log.d("No client, skip setting push message subscriptions enabled: $enable")
			return
		}

		val config = preferences.snsSubscriptionConfig()
		val oldEnabled = config.isEnabled
		val oldPermissionState = config.pushNotificationPermissionState
		val apiVersion = Build.VERSION.SDK_INT
		val currentState = "[current: $oldEnabled/$oldPermissionState, set: $enable/$systemPermissionGranted][API: $apiVersion]"
		// sync of enabled state with system permission, or manual settings change
		var isEnabledChanged = false
		var enabledChannels = newEnabledChannels

		// Branches are tried in order and only the first match runs. Example: permission changed,
		// currently enabled, now not granted → first branch, which turns notifications off and
		// records Denied. Permission changed, currently disabled, granted, state Granted → fourth
		// branch, which only reports the mismatch.
		when {
			systemPermissionChanged && oldEnabled && !systemPermissionGranted -> {
				Log.d("Sync: Currently on, notification permission denied in system => disable notifications $currentState")
				config.setEnabled(false)
				config.pushNotificationPermissionState = PushNotificationPermissionState.Denied
				isEnabledChanged = true
			}
			// The Denied check makes a repeated denial a no-op, because it falls through to the
			// final else.
			systemPermissionChanged && !oldEnabled && !systemPermissionGranted && oldPermissionState != PushNotificationPermissionState.Denied -> {
				// permission denied, remember it as deny
				Log.d("Sync: Currently off, permission denied in system => remember permission state $currentState")
				config.pushNotificationPermissionState = PushNotificationPermissionState.Denied
				isEnabledChanged = true
			}
			// This is the only sync case that turns notifications on by itself, and it requires an
			// earlier stored Denied.
			systemPermissionChanged && !oldEnabled && systemPermissionGranted && oldPermissionState == PushNotificationPermissionState.Denied -> {
				// permission granted, previously denied, get messages now
				Log.d("Sync: Currently off, notification permission granted in system, previously denied => enable notifications $currentState")
				config.setEnabled(true)
				config.pushNotificationPermissionState = PushNotificationPermissionState.Granted
				isEnabledChanged = true
			}
			systemPermissionChanged && !oldEnabled && systemPermissionGranted && oldPermissionState == PushNotificationPermissionState.Granted -> {
				ErrorTracker.reportNonFatalErrorMessage("Sync: Notifications disabled, but permission granted (unexpected) $currentState")
				Log.d("Sync: No sync $currentState")
			}
			// handling manual settings changes
			!systemPermissionChanged -> {
				when {
					// Asking to enable without system permission stores the opposite: disabled
					// with Denied, so the switch snaps back off.
					enable && !systemPermissionGranted -> {
						Log.d("Manual switch: no system permission granted => enable rejected $currentState")
						config.setEnabled(false)
						config.pushNotificationPermissionState = PushNotificationPermissionState.Denied
						isEnabledChanged = true
					}
					enable -> {
						Log.d("Manual enable: permission granted => enable $currentState")
						config.setEnabled(true)
						config.pushNotificationPermissionState = PushNotificationPermissionState.Granted
						isEnabledChanged = true
					}
					else -> {
						// The permission state is left untouched, so a later system grant can
						// still be compared against it.
						Log.d("Manual switch: disable, ignore permission $currentState")
						config.setEnabled(false)
						isEnabledChanged = true
					}
				}
			}
			else -> {
				Log.d("Sync: No sync $currentState")
			}
		}

		// disabling global "enable" setting disables all channels implicitly
		if (!config.isEnabled) enabledChannels = emptyList()
		// Compared as sets in both directions, so order and duplicates don't count. Example: old
		// [A, B] and new [B, A, A] give false, so nothing is stored. Old [A] and new [] give true.
		val oldEnabledChannels = config.enabledChannels
		val enabledChannelsChanged = !(enabledChannels.containsAll(oldEnabledChannels) && oldEnabledChannels.containsAll(enabledChannels))
		if (isEnabledChanged || enabledChannelsChanged) {
			config.setEnabledChannels(enabledChannels)
			preferences.storeSNSSubscriptionConfig(config)
		}

		// Besides settings changes, any of these also forces a run: a different language or
		// backend endpoint than last subscribed, an earlier failed sync, or a user ID that differs
		// from the one the ARN was created for.
		val languageChanged = config.subscribedLanguage != language
		val endpointChanged = config.subscribedEndpointKey != endpoint.key
		val syncNecessary = !config.successfullySynced
		// Negative user IDs never count as new. Example: arnUserId null with userId -1 → false;
		// arnUserId 7 with userId 42 → true.
		val newUserId = config.arnUserId.let { it == null || it != userId } && userId >= 0
		if (isEnabledChanged || enabledChannelsChanged || languageChanged || endpointChanged || syncNecessary || newUserId) {
			Log.d("Changed to enabled:${config.isEnabled} / language: $language -> update subscriptions")
			// The endpoint key is set on the config before the async run, and reaches storage only
			// when a later step stores the config.
			config.setSubscribedEndpointKey(endpoint.key)
			updateDeviceRegistrationAndSubscriptionsInternal(snsClient, config, userId, language, finishRun)
		} else {
			Log.d("Settings not changed (enabled:${config.isEnabled}, $language) => no update")
			finishRun?.invoke()
		}
	}

	/**
	 * Other classes can ask this before calling into the manager; without a client every other
	 * call is a no-op or a fixed answer.
	 */
	fun hasSnsClient() = snsClient != null

	/**
	 * Returns true without a client so that callers treat opt-in as done and never show the
	 * permission dialog.
	 */
	fun isOptInAsked(): Boolean {
		if (!hasSnsClient()) {
			Log.d("No sns client, always return true (don't open permission dialog)")
			return true
		}
		val config = preferences.snsSubscriptionConfig()
		// opt-in is checked separately for logged in and anonymous users
		val isAnonymous = !accessStatus.invoke().isLoggedIn
		val optInAsked = config.isOptInAsked(isAnonymous)
		val enabled = config.isEnabled
		val arnUserId = config.arnUserId
		val endpointArn = config.deviceEndpointArn
		Log.d("Push message opt-in asked=$optInAsked, enabled=$enabled, user=$arnUserId, endpoint ARN=$endpointArn")
		if (config.isOptInAsked(isAnonymous) && config.hasEndpointArn()) {
			// The endpoint ARN is attached to error reports only once opt-in was asked and an ARN
			// exists.
			ErrorTracker.addExtraValue("SNS_DEVICE_ENDPOINT_ARN", config.deviceEndpointArn ?: "")
		}
		return config.isOptInAsked(isAnonymous)
	}

	/**
	 * True only while the stored permission state is exactly DeniedOnEnable.
	 */
	fun permissionDeniedOnEnable() = preferences.snsSubscriptionConfig().pushNotificationPermissionState == PushNotificationPermissionState.DeniedOnEnable

	/**
	 * Remembers that the opt-in has been asked for.
	 */
	fun setOptInAsked() {
		// The config is read, changed and written back as a whole, so it must not be held across
		// other updates of the same preferences.
		val config = preferences.snsSubscriptionConfig()
		config.setOptInAsked(true)
		preferences.storeSNSSubscriptionConfig(config)
	}

	/**
	 * Any value is mapped to Unit and any error to Unit, so onComplete always runs exactly once,
	 * on the main thread. The inner chains therefore must log and report their own errors. The
	 * returned Disposable is the only handle for cancelling the run.
	 */
	private fun <T : Any> runAsyncIOUnbound(iO: Single<T>, onComplete: (Unit) -> Unit): Disposable =
		iO.map { Unit }.onErrorReturnItem(Unit) // errors have to be logged & reported in inner observables
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(onComplete, { onComplete(Unit) })

	private fun finishUpdateRun1(finishRun: (() -> Unit)?, unit: Unit) {
		// Clears the running marker before calling back, so the callback may start the next update
		// right away.
		updateRunningSince = -1L
		finishRun?.invoke()
	}

	private fun updateDeviceRegistrationAndSubscriptionsInternal(
			snsClient: AmazonSNSAsyncClient,
			config: SNSSubscriptionConfig,
			userId: Long,
			language: Language,
			finishRun: (() -> Unit)? = null
	) {
		// Subscribing needs both the global switch and at least one channel. Enabled with an empty
		// channel list goes down the unsubscribe-all path.
		val subscribe = config.isEnabled && config.enabledChannels.isNotEmpty()
		Log.d("Checking push message subscriptions: user=$userId, lang=$language, enable=${config.isEnabled}, subscribe=$subscribe")
		// This guard prevents two overlapping runs from writing the same config. A run finishes,
		// and reopens the guard, on success and on error alike, because runAsyncIOUnbound turns
		// errors into completion.
		if (updateRunningSince <= 0L) {
			updateRunningSince = System.currentTimeMillis()
			runAsyncIOUnbound(
					GooglePlayServicesHelper.firebaseTokenSingle(deviceInfo)
						.flatMap<Unit> { firebaseToken ->
							when {
								// First match wins. Example: subscribe with an ARN, userId 42,
								// arnUserId 7 → second branch (new endpoint). userId 42, arnUserId
								// 42 → third branch. userId 0 or below → fourth branch, which
								// keeps whatever ARN exists.
								subscribe && !config.hasEndpointArn() -> {
									Log.d("Enabled, first time or no endpoint ARN => register and subscribe")
									observeRegisterAndSubscribe(snsClient, config, firebaseToken, userId, language)
								}
								subscribe && userId > 0 && userId != config.arnUserId -> {
									Log.d("Enabled, logged in with new user ID => unsubscribe, get new endpoint ARN for user and update subscriptions")
									observeGetNewEndpointAndResubscribe(snsClient, config, firebaseToken, userId, language)
								}
								subscribe && userId > 0 -> {
									Log.d("Enabled, logged in => Check user ID against endpoint")
									observeCheckEndpointUserAndUpdate(snsClient, config, firebaseToken, userId, language)
								}
								subscribe -> {
									Log.d("Enabled, not logged in => update subscriptions (keep ARN)")
									observeCheckTopicSubscriptions(snsClient, config, language)
								}
								else -> {
									Log.d("Disabled => unsubscribe all and delete endpoint")
									observeUnsubscribeAll(snsClient, config)
								}
							}
						},
					{ finishUpdateRun1(finishRun, it) }
			)
		} else {
			// A second call during a run does not queue anything. It only reports and calls
			// finishRun at once so that its caller is not left waiting.
			ErrorTracker.reportNonFatalErrorMessage("Topic update already running (for ${System.currentTimeMillis() - updateRunningSince} ms). Will check again later")
			finishRun?.invoke()
		}
	}

	private fun observeCheckEndpointUserAndUpdate(
			snsClient: AmazonSNSAsyncClient,
			config: SNSSubscriptionConfig,
			firebaseToken: String,
			userId: Long,
			language: Language
	): Single<Unit> {
		// The endpoint's CustomUserData holds the user ID it was created with (see
		// observeRegisterDeviceEndpoint). That ID is compared as a string with the current one.
		Log.d("Checking user stored in AWS endpoint")
		val endpointAttrRequest = GetEndpointAttributesRequest()
				.withEndpointArn(config.deviceEndpointArn)
		return Single.fromFuture(snsClient.getEndpointAttributesAsync(endpointAttrRequest))
				.map {
					// A missing attribute is turned into an error on purpose, so that it falls
					// into the onErrorReturn below.
					val userData = it.attributes?.get("CustomUserData") as String?
					if (userData != null) userData else throw Exception("No CustomUserData in device endpoint attributes")
				}
				.onErrorReturn { Log.w(it, "Error getting attributes, returning current user ($userId): $it"); userId.toString() }
				.flatMap {
					// When the attributes cannot be read, the current user ID is assumed, so a
					// failed lookup never forces re-registration and only topics are checked.
					if (it != userId.toString()) {
						Log.d("Login/update with new user ($it vs $userId): unsubscribe/delete endpoint, create new endpoint with/without user id and subscribe again")
						observeGetNewEndpointAndResubscribe(snsClient, config, firebaseToken, userId, language)
					} else { // same user, still update subscription topics
						Log.d("Login/update with same user ($it == $userId): just update subscriptions")
						observeCheckTopicSubscriptions(snsClient, config, language)
					}
				}
	}

	/**
	 * Registration tries the existing token first. On any error it deletes the Firebase token,
	 * fetches a fresh one and tries exactly once more with isTokenRetry = true. A second failure
	 * ends the chain before the topic check runs.
	 */
	private fun observeRegisterAndSubscribe(
			snsClient: AmazonSNSAsyncClient,
			config: SNSSubscriptionConfig,
			firebaseToken: String?,
			userId: Long?,
			language: Language
	): Single<Unit> =
			observeRegisterDeviceEndpoint(snsClient, firebaseToken, userId, config, false) // first try: assume token is fine
					.onErrorResumeNext { _ ->
						Log.w("Failed to register platform endpoint, discarding and getting new firebase messaging token")
						// These two lambdas are the success adapters that GooglePlayServicesHelper
						// needs for turning the Firebase tasks into Singles.
						val firebaseMessaging = FirebaseMessaging.getInstance()
						val onSuccessSingleUnit = { emitter: SingleEmitter<Unit> ->
							Single.create<Unit> { emitter.onSuccess(Unit) }
						}
						val onSuccessSingleString = { emitter: SingleEmitter<String>, token: String ->
							Single.create<String> { emitter.onSuccess(token) }
						}
						GooglePlayServicesHelper.voidTaskAsSingle(firebaseMessaging.deleteToken(), onSuccessSingleUnit)
								.flatMap { GooglePlayServicesHelper.taskAsSingle<String>(firebaseMessaging.token, onSuccessSingleString) }
								.flatMap { freshFirebaseToken ->
									observeRegisterDeviceEndpoint(snsClient, freshFirebaseToken, userId, config, true)
								}
					}.flatMap { observeCheckTopicSubscriptions(snsClient, config, language) }

	/**
	 * Creates the SNS platform endpoint for the token, with the user ID as CustomUserData (null
	 * for an anonymous registration), and on success persists the returned ARN together with that
	 * user ID.
	 */
	private fun observeRegisterDeviceEndpoint(
			snsClient: AmazonSNSAsyncClient,
			firebaseToken: String?,
			userId: Long?,
			config: SNSSubscriptionConfig,
			isTokenRetry: Boolean
	): Single<CreatePlatformEndpointResult> {
		Log.d("Firebase APP TOKEN received")
		Log.i("SNS creating device endpoint for user: $userId")
		return Single.fromFuture(
				snsClient.createPlatformEndpointAsync(
						CreatePlatformEndpointRequest()
								.withPlatformApplicationArn("arn:aws:sns:eu-central-1:000000000000:app/GCM/PLATFORM_APPLICATION_PLACEHOLDER")
								.withToken(firebaseToken)
								.withCustomUserData(userId?.toString())
				)
		).doOnSuccess { result ->
			result.endpointArn.let {
				Log.i("SNS creating device endpoint successful, got ARN: $it")
				// Stores the ARN together with the user ID. That pairing is what later fills
				// arnUserId for the new-user checks in enableOrDisableSubscriptions and
				// updateDeviceRegistrationAndSubscriptionsInternal.
				config.setDeviceEndpointArn(it, userId)
				ErrorTracker.addExtraValue("SNS_DEVICE_ENDPOINT_ARN", it)
				preferences.storeSNSSubscriptionConfig(config)
			}
		}.doOnError { error ->
			if (isTokenRetry) { // report only if even new token doesn't work
				// Errors on the first attempt stay silent because the token retry follows; only a
				// failed retry is reported.
				ErrorTracker.reportNonFatalIfUnexpected(RuntimeException("SNS - Creating device endpoint failed: $error", error))
			}
		}
	}

	/**
	 * Make sure that the topics currently set in config match the topics subscribed in amazon right now.
	 */
	private fun observeCheckTopicSubscriptions(snsClient: AmazonSNSAsyncClient, config: SNSSubscriptionConfig, language: Language): Single<Unit> =
			if (config.isEnabled) {
				// The language is recorded before any request runs, and reaches storage only in
				// doOnSuccess or doOnError.
				config.subscribedLanguage = language
				val enabledChannels = config.enabledChannels
				Log.i("Push messages enabled, checking topic subscriptions for channels: $enabledChannels")
				// Each observeCheckSubscription call below reads config.isSubscribed right away,
				// so every subscribe or unsubscribe choice is fixed from the config state at this
				// point, before any request has run.
				val unsubscribeSingle: Single<Unit> = observeUnsubscribeAllLegacy(snsClient, config)
				var flowable: Flowable<Unit> = Flowable.empty()
				// Legacy topic keys are always checked with enabled = false, so any of them still
				// in the subscription map gets unsubscribed.
				SNSSubscriptionTopic.legacyTopics().forEach { topicKey ->
					flowable = flowable.concatWith(observeCheckSubscription(snsClient, config, false, topicKey, null))
				}
				// Every channel is checked against every endpoint and, for language topics, every
				// language. Only the combination with the current endpoint, an enabled channel and
				// the current language is kept subscribed; all others are unsubscribed if present.
				// Example: with 3 endpoints and 2 languages, one language topic gives 6 checks, of
				// which at most one subscribes.
				PushNotificationChannel.entries.forEach { channel: PushNotificationChannel ->
					val channelEnabled = enabledChannels.contains(channel)
					// add checks for all endpoints (old ones to cancel if changed, new on to create if necessary)
					Endpoint.entries.forEach { checkedEndpoint ->
						val topicKey = channel.getTopic(checkedEndpoint)
						// Topics without a language are checked once, with a null language.
						if (topicKey.hasLanguage) {
							Language.entries.forEach { lang ->
								// when endpoint=current, and channel enabled and language current =>  check language
								val enabled = lang == language && channelEnabled && checkedEndpoint == endpoint
								flowable = flowable.concatWith(observeCheckSubscription(snsClient, config, enabled, topicKey, lang))
							}
						} else {
							// when endpoint=current, and channel enabled => check topic
							// for other endpoints this means: unsubscribe
							val enabled = channelEnabled && checkedEndpoint == endpoint
							flowable = flowable.concatWith(observeCheckSubscription(snsClient, config, enabled, topicKey, null))
						}
					}
				}
				// dev test topics with current language are always unsubscribed
				flowable = flowable.concatWith(observeCheckSubscription(snsClient, config, false, SNSSubscriptionTopic.TEST, language))
				// The test topics are checked with the current language only, so a subscription
				// under another language is not touched here.
				flowable = flowable.concatWith(observeCheckSubscription(snsClient, config, false, SNSSubscriptionTopic.TEST_DEV1, language))
				flowable = flowable.concatWith(observeCheckSubscription(snsClient, config, false, SNSSubscriptionTopic.TEST_STAGING, language))
				// legacy unsubscribes run first, then all topic checks one after another
				unsubscribeSingle
						.flatMap { flowable.toList().map { Unit } }
						.doOnSuccess {
							// successful case: record sync done
							Log.i("subscriptions completed, storing config")
							// Marks the sync as done, so the next enableOrDisableSubscriptions
							// call does not force a run unless something else changed.
							config.successfullySynced = true
							preferences.storeSNSSubscriptionConfig(config)
						}
						.doOnError { error ->
							config.successfullySynced = false
							preferences.storeSNSSubscriptionConfig(config)
							ErrorTracker.addExtraValue("SNS_DEVICE_ENDPOINT_ARN", config.deviceEndpointArn ?: "")
							ErrorTracker.reportNonFatalIfUnexpected(RuntimeException("SNS update subscription failed: ${error.message}", error))
						}
			} else {
				// Legacy subscriptions are removed first. observeUnsubscribeAll then removes the
				// current ones and deletes the endpoint.
				Log.i("Push messages disabled, unsubscribing from all topics")
				observeUnsubscribeAllLegacy(snsClient, config)
						.concatWith(
								observeUnsubscribeAll(snsClient, config)
						).toList()
						.map { Unit }
			}

	/**
	 * Subscribes or unsubscribes the topic so that the subscription matches [enabled].
	 */
	private fun observeCheckSubscription(
			snsClient: AmazonSNSAsyncClient,
			config: SNSSubscriptionConfig,
			enabled: Boolean,
			topic: SNSSubscriptionTopic,
			language: Language?
	): Single<Unit> {
		// Three cases: wanted and missing → subscribe; unwanted and present → unsubscribe;
		// otherwise a Single that only logs and changes nothing.
		val isSubscribed = config.isSubscribed(topic, language)
		return when {
			enabled && !isSubscribed -> observeSubscribeToTopic(snsClient, config, topic, language)
			!enabled && isSubscribed -> observeUnsubscribe(snsClient, config, topic, language)
			else -> Single.fromCallable {
				Log.d("Topic already subscribed=$isSubscribed, nothing to change: $topic/$language")
			}
		}
	}

	private fun observeSubscribeToTopic(
			snsClient: AmazonSNSAsyncClient,
			config: SNSSubscriptionConfig,
			topic: SNSSubscriptionTopic,
			language: Language?
	): Single<Unit> {
		// With the "application" protocol, SNS delivers the topic to the device's platform
		// endpoint ARN rather than to a URL or address.
		val subscribeRequest = SubscribeRequest().apply {
			topicArn = topic.arn(language)
			protocol = AWS_PROTOCOL
			endpoint = config.deviceEndpointArn
		}
		return Single
				.fromCallable { Log.d("Subscribing to topic: $topic/$language") }
				.flatMap { Single.fromFuture(snsClient.subscribeAsync(subscribeRequest)) }
				.map { result ->
					Log.i("SNS: successfully subscribed to topic ${topic.name}/$language, got subscriptionARN: ${result.subscriptionArn}")
					// The returned subscription ARN is kept in the config because unsubscribing
					// later needs it. The config is not stored here; the calling chain stores it.
					config.addSubscription(topic, language, result.subscriptionArn)
					Unit
				}
				.doOnSuccess { CoroutineScope(Dispatchers.Default).launch { usageLogService.sendSubscribeToNotificationTopicLog() } }
				.doOnError { error -> ErrorTracker.reportNonFatalIfUnexpected(RuntimeException("SNS subscribe to topic ${topic.name}/$language failed: $error", error)) }
	}

	/**
	 * Turns the topic and language into the settings key under which the subscription ARN is
	 * stored.
	 */
	private fun observeUnsubscribe(snsClient: AmazonSNSAsyncClient, config: SNSSubscriptionConfig, topic: SNSSubscriptionTopic, language: Language?): Single<Unit> =
			observeUnsubscribe(snsClient, config, topic.settingKey(language))

	/**
	 * @return empty result
	 */
	private fun observeUnsubscribe(snsClient: AmazonSNSAsyncClient, config: SNSSubscriptionConfig, topicKey: String): Single<Unit> =
			config.getSubscriptionArn(topicKey)?.let { subscriptionArn ->
				val unsubscribeRequest = UnsubscribeRequest(subscriptionArn)
				// Maybe plus defaultIfEmpty yields Unit even when the future's result is null, so
				// success always reaches the doOnSuccess steps.
				Maybe
						.fromCallable { Log.d("Unsubscribing from topic: $topicKey") }
						.flatMap { Maybe.fromFuture(snsClient.unsubscribeAsync(unsubscribeRequest)) }
						.map { Unit }
						.defaultIfEmpty(Unit)
						.doOnSuccess {
							Log.i("SNS unsubscribe from topic $topicKey successful")
							config.removeSubscription(topicKey)
						}.doOnSuccess { CoroutineScope(Dispatchers.Default).launch { usageLogService.sendUnsubscribeFromNotidicationTopicLog() } }
						.doOnError { error -> ErrorTracker.reportNonFatalIfUnexpected(RuntimeException("SNS unsubscribe from topic $topicKey failed: $error", error)) }
			} ?: run {
				// Without a stored subscription ARN nothing can be sent to SNS. The entry is only
				// dropped locally and the step counts as success.
				Log.w("ARN missing for $topicKey")
				config.removeSubscription(topicKey)
				Single.just(Unit)
			}

	/**
	 * Unsubscribes from all topics and legacy topics and deletes the device endpoint.
	 */
	private fun observeUnsubscribeAll(snsClient: AmazonSNSAsyncClient, config: SNSSubscriptionConfig): Single<Unit> =
			Flowable.fromIterable(config.topicSubscriptions)
					.flatMapSingle({ topic ->
						observeUnsubscribe(snsClient, config, topic)
					}, false, 1).toList()
					.flatMap {
						observeUnsubscribeAllLegacy(snsClient, config)
					}.flatMap {
						observeDeleteDeviceEndpoint(snsClient, config)
					}
					.doOnSuccess {
						Log.i("unsubscribe all completed, storing config")
						preferences.storeSNSSubscriptionConfig(config)
					}

	/**
	 * Deletes the endpoint and all subscriptions, then registers again with the given user ID and
	 * resubscribes. A failure in the first half prevents re-registration.
	 */
	private fun observeGetNewEndpointAndResubscribe(
			snsClient: AmazonSNSAsyncClient,
			config: SNSSubscriptionConfig,
			firebaseToken: String,
			userId: Long?,
			language: Language
	): Single<Unit> =
			observeUnsubscribeAll(snsClient, config)
					.flatMap {
						observeRegisterAndSubscribe(snsClient, config, firebaseToken, userId, language)
					}

	/**
	 * Unsubscribes from all legacy topics one after another.
	 */
	private fun observeUnsubscribeAllLegacy(snsClient: AmazonSNSAsyncClient, config: SNSSubscriptionConfig): Single<Unit> =
			Flowable.fromIterable(config.legacySubscriptionTopics)
					.flatMapSingle({
						val topic = it.key
						val subscriptionArn = it.value
						Log.d("Unsubscribing from legacy topic: ${topic.topicName}")
						Maybe.fromFuture(
								snsClient.unsubscribeAsync(UnsubscribeRequest(subscriptionArn))
						).map { Unit }
								.defaultIfEmpty(Unit)
								.doOnSuccess {
									Log.i("SNS unsubscribe from legacy topic ${topic.topicName} successful")
									config.removeLegacySubscription(topic)
								}.doOnError { error ->
									ErrorTracker.reportNonFatalIfUnexpected(RuntimeException("SNS unsubscribe from legacy topic ${topic.topicName} failed: $error", error))
								}
					}, false, 1)
					.toList()
					.map { Unit }

	/**
	 * Removes platform endpoint associated with endpoint ARN.
	 */
	private fun observeDeleteDeviceEndpoint(snsClient: AmazonSNSAsyncClient, config: SNSSubscriptionConfig): Single<Unit> =
			if (config.hasEndpointArn()) {
				// The ARN is copied once so the log, the request and the error report all name the
				// same endpoint.
				val deviceEndpointArn = config.deviceEndpointArn
				Single
						.fromCallable { Log.i("SNS deleting device endpoint: $deviceEndpointArn") }
						.flatMap {
							val deleteEndpointRequest = DeleteEndpointRequest().apply { endpointArn = deviceEndpointArn }
							Maybe.fromFuture(snsClient.deleteEndpointAsync(deleteEndpointRequest)).map { Unit }.defaultIfEmpty(Unit)
						}.onErrorResumeNext { error ->
							Log.e(error, "Error delete endpoint ARN $deviceEndpointArn")
							ErrorTracker.addExtraValue("SNS_DEVICE_ENDPOINT_ARN", deviceEndpointArn ?: "")
							// Only a lost connection propagates as an error, leaving the ARN
							// stored for a later run. Any other failure is reported and treated as
							// deleted, so the ARN is cleared below anyway.
							if (ErrorTracker.isLostConnection(error)) {
								Single.error<Unit>(error)
							} else {
								ErrorTracker.reportNonFatalIfUnexpected(RuntimeException("SNS deleting device endpoint failed: $error", error))
								Single.just(Unit)
							}
						}.doOnSuccess {
							Log.i("Deleted SNS device endpoint, deleting endpoint from config: $deviceEndpointArn")
							// Clearing the ARN and its user ID makes the next enabled run take the
							// register-and-subscribe path.
							config.setDeviceEndpointArn(null, null)
							preferences.storeSNSSubscriptionConfig(config)
						}
			} else {
				Single.just(Unit) // no ARN => no error
			}

	companion object {
		/**
		 * SNS protocol name for delivery to mobile platform endpoints, used in every subscribe
		 * request.
		 */
		private const val AWS_PROTOCOL = "application"

		private const val IDENTITY_POOL = "dHv1aDqWJ3H6p5/RPT7RWi5nmdTcN0X33ZlSVtHrjPdfySyTSQ4/a0hx4+UoMAvy"
	}
}
