/*
 * Keeps this device's Amazon SNS push endpoint and topic subscriptions in line with the stored
 * CloudMessageConfig and the user's current state. Each public method reads the config from
 * UserPreferences, builds a chain of Rx steps and hands it to runAsync, which runs the chain on a
 * shared scheduler and drops its errors. Registration creates an SNS platform endpoint from the
 * Firebase token and saves its ARN before any topic is touched, because every subscription uses
 * that ARN as its endpoint. Topic steps change the same config object in memory and write it back
 * to preferences when a chain completes.
 */
package com.dalladex.session

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.ClientConfiguration
import com.amazonaws.services.sns.AmazonSNSAsyncClient
import com.amazonaws.services.sns.model.SubscribeRequest
import com.amazonaws.services.sns.model.UnsubscribeRequest
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult
import com.amazonaws.services.sns.model.DeleteEndpointRequest
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.UserPreferences
import com.dalladex.cloudmessaging.AWSSubscriptionTopic
import com.dalladex.cloudmessaging.CloudMessageConfig
import com.dalladex.util.Log
import com.dalladex.util.Obfuscator
import com.google.firebase.iid.FirebaseInstanceId
import com.novoda.dch.api.Language
import java.util.concurrent.Executors
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CloudMessagingManager constructor(context: Context, private val preferences: UserPreferences) {

  private val snsClient: AmazonSNSAsyncClient
  private val scheduler: Scheduler

  init {
    // One pool of five threads backs both the SNS client's async futures and the Rx scheduler, so
    // SNS calls and the steps that follow them run on the same threads.
    val threadPool = Executors.newFixedThreadPool(5)
    scheduler = Schedulers.from(threadPool)

    // Cognito credentials are resolved in EU_WEST_1, while the SNS client below is pointed at
    // EU_CENTRAL_1.
    val provider = CognitoCachingCredentialsProvider(context, Obfuscator.deObfuscate(IDENTITY_POOL), Regions.EU_WEST_1)
    snsClient = AmazonSNSAsyncClient(provider, ClientConfiguration(), threadPool)
    snsClient.setRegion(Region.getRegion(Regions.EU_CENTRAL_1))
  }

  /**
   * Registers first when pushes are enabled but no endpoint ARN is stored yet. Otherwise it only
   * reconciles topics, which also covers the disabled case by unsubscribing from everything.
   */
  fun checkSubscriptions(userId: Long, language: Language, hasUserZeroUnregisteredDownloads: Boolean, hasUserValidTicket: Boolean) {

    Log.d("Checking push message subscriptions")

    val config = preferences.cloudMessagingConfig()

    // For example, enabled with no ARN leads to registration, enabled with an ARN leads to a topic
    // check, and disabled always goes to the check branch, which unsubscribes all topics.
    val observable = if (config.isEnabled && !config.hasEndpointArn()) {
      observeRegisterAndSubscribe(userId, language, hasUserZeroUnregisteredDownloads, hasUserValidTicket, config)
    } else {
      observeCheckSubscriptions(config, language, hasUserZeroUnregisteredDownloads, hasUserValidTicket)
    }

    runAsync(observable)
  }

  /**
   * Persists the user's choice and marks permission as asked, then registers or reconciles. An SNS
   * failure later in the chain does not undo the stored choice.
   */
  fun enableSubscriptions(userId: Long, language: Language, enabled: Boolean, hasUserZeroUnregisteredDownloads: Boolean, hasUserValidTicket: Boolean) {
    Log.d("Setting push message subscriptions enabled: $enabled")

    val config = preferences.cloudMessagingConfig()

    // This is read before the flags are overwritten, so an ARN stored while permission was never
    // asked still counts as no endpoint. For example, if isPermissionAsked was false and an ARN
    // was present, enabling registers a new endpoint.
    val hasDeviceEndpoint = config.isPermissionAsked && config.hasEndpointArn()

    config.isEnabled = enabled
    config.isPermissionAsked = true
    preferences.storeCloudMessageConfig(config)

    val observable = if (enabled && !hasDeviceEndpoint) {
      observeRegisterAndSubscribe(userId, language, hasUserZeroUnregisteredDownloads, hasUserValidTicket, config)
    } else {
      observeCheckSubscriptions(config, language, hasUserZeroUnregisteredDownloads, hasUserValidTicket)
    }

    runAsync(observable)
  }

  /**
   * Besides answering the question, this tags Crashlytics with the endpoint ARN and logs a warning
   * when pushes are enabled but no topics are recorded.
   */
  fun isPermissionAsked(): Boolean {
    val config: CloudMessageConfig = preferences.cloudMessagingConfig()
    if (config.isPermissionAsked) {
      Log.d("Got config, cloud messages enabled: " + config.isEnabled)
      if (config.hasEndpointArn()) {
        val endpointArn = config.getDeviceEndpointArn()
        CrashlyticsTracker.addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", if (endpointArn != null) endpointArn else "")
      }

      if (config.isEnabled && config.getSubscriptionTopics().isEmpty()) {
        Log.w("Cloud messages enabled but no subscribed topics")
      }
    }

    return config.isPermissionAsked
  }

  fun unregister() {
    Log.d("Unregistering from push messaging and resetting permission")

    val config = preferences.cloudMessagingConfig()

    config.isEnabled = false
    // Both flags are cleared and stored before any network call, so the reset holds even if the
    // SNS calls below fail.
    config.isPermissionAsked = false

    preferences.storeCloudMessageConfig(config)

    // concatWith deletes the endpoint only after every unsubscribe has completed. An unsubscribe
    // error ends the chain, and the endpoint and its ARN are then kept.
    val observable = observeUnsubscribeAll(config).concatWith(observeDeleteDeviceEndpoint(config))
    runAsync(observable)
  }

  /**
   * Builds one sequential chain that subscribes or unsubscribes each known topic, so that only the
   * wanted topics stay subscribed.
   */
  private fun observeCheckSubscriptions(config: CloudMessageConfig, language: Language, hasUserZeroUnregisteredDownloads: Boolean, hasUserValidTicket: Boolean): Observable<Nothing?> {
    if (config.isEnabled) {
      Log.i("Push messages enabled, checking topic subscriptions")

      // X_DEV_TEST_PUSH is passed false, so this path only ever unsubscribes from it, while
      // ALL_DEVICES is always wanted.
      var observable = observeCheckSubscription(config, false, AWSSubscriptionTopic.X_DEV_TEST_PUSH).concatWith(
          observeCheckSubscription(config, true, AWSSubscriptionTopic.ALL_DEVICES))

      // handle each language topic
      for (topicLanguage in Language.values()) {
        // Only the current language's topic is wanted. For example, switching from one language to
        // another unsubscribes the old topic and subscribes the new one in the same pass.
        observable = observable.concatWith(observeCheckSubscription(config, topicLanguage === language, AWSSubscriptionTopic.forLang(topicLanguage)))
      }

      // handle other topics
      observable = observable.concatWith(observeCheckSubscription(config, hasUserZeroUnregisteredDownloads, AWSSubscriptionTopic.USER_REGISTERED))
      observable = observable.concatWith(observeCheckSubscription(config, hasUserValidTicket, AWSSubscriptionTopic.USER_VALID_TICKET))

      // Because the steps are concatenated, the config is saved only when every step completes. An
      // error skips the save, so the in-memory changes made so far are not persisted here.
      return observable.doOnCompleted {
        Log.i("subscriptions completed, storing config")
        preferences.storeCloudMessageConfig(config)
      }
    } else {
      Log.i("Push messages disabled, unsubscribing from all topics")
      return observeUnsubscribeAll(config)
    }
  }

  /**
   * Has four cases: wanted and missing means subscribe, unwanted and present means unsubscribe,
   * and both other combinations emit nothing.
   */
  private fun observeCheckSubscription(config: CloudMessageConfig, isSubscribeNeeded: Boolean, topic: AWSSubscriptionTopic): Observable<Nothing?> {
    if (isSubscribeNeeded && !config.isSubscribed(topic)) {
      return observeSubscribeToTopic(config, topic).toObservable()
    } else if (!isSubscribeNeeded && config.isSubscribed(topic)) {
      return observeUnsubscribe(config, topic)
    }

    // skip
    return Observable.empty<Nothing?>()
  }

  private fun observeSubscribeToTopic(config: CloudMessageConfig, topic: AWSSubscriptionTopic): Single<Nothing?> {
    Log.d("Subscribing to topic: " + topic)

    val subscribeRequest = SubscribeRequest()
    subscribeRequest.setTopicArn(topic.topicArn)
    subscribeRequest.setProtocol(AWS_PROTOCOL)
    subscribeRequest.setEndpoint(config.getDeviceEndpointArn())

    return Single.from(snsClient.subscribeAsync(subscribeRequest), scheduler)
        .map { subscribeResult ->
          Log.i("SNS: successfully subscribed to topic " + topic.name + ", got subscriptionARN: " + subscribeResult.subscriptionArn)
          // This records the subscription ARN in memory only. Persisting it is left to the
          // doOnCompleted of the calling chain.
          config.addSubscription(topic, subscribeResult.subscriptionArn)
          // Maps the result to null so the step fits the chains' Observable<Nothing?> element
          // type.
          null
        }
        .doOnError { throwable ->
          CrashlyticsTracker.reportNonFatalProblemToCrashlytics(
              RuntimeException("SNS subscribe to topic " + topic.name + " failed: " + throwable.message, throwable))
        }
  }

  private fun observeUnsubscribeAll(config: CloudMessageConfig): Observable<Nothing?> {
    // flatMap lets the unsubscribe calls run concurrently rather than one after another. An empty
    // topic list completes at once and still stores the config.
    return Observable.from(config.getSubscriptionTopics())
        .flatMap { subscriptionTopic -> observeUnsubscribe(config, subscriptionTopic) }
        .doOnCompleted {
          Log.i("unsubscribe all completed, storing config")
          preferences.storeCloudMessageConfig(config)
        }

  }

  private fun observeUnsubscribe(config: CloudMessageConfig, topic: AWSSubscriptionTopic): Observable<Nothing?> {
    Log.d("Unsubscribing from topic: " + topic)

    // Unsubscribing needs the ARN that SNS returned at subscribe time, not the topic ARN.
    val subscriptionArn = config.getSubscriptionArn(topic)
    if (subscriptionArn != null) {
      val unsubscribeRequest = UnsubscribeRequest(subscriptionArn)
      return Single.from(snsClient.unsubscribeAsync(unsubscribeRequest), scheduler)
          .map { null }
          .doOnSuccess {
            Log.i("SNS unsubscribe from topic " + topic.name + " successful")
            config.removeSubscription(topic)
          }
          .doOnError { throwable ->
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(
                RuntimeException("SNS unsubscribe from topic " + topic.name + " failed: " + throwable.message, throwable))
          }
          .toObservable()
    } else {
      // Without a stored subscription ARN there is nothing to send to SNS, so the topic is just
      // dropped locally and the step completes empty.
      Log.i("ARN missing for " + topic.name)
      config.removeSubscription(topic)
      return Observable.empty()
    }
  }

  /**
   * The topic check starts only after the endpoint call succeeds. If it fails, no subscription is
   * attempted, since subscriptions need the endpoint ARN.
   */
  private fun observeRegisterAndSubscribe(userId: Long, language: Language, hasUserZeroUnregisteredDownloads: Boolean, hasUserValidTicket: Boolean, config: CloudMessageConfig): Observable<Nothing?> {
    return observeRegisterDeviceEndpoint(userId.toString(), config)
        .toObservable()
        .flatMap { observeCheckSubscriptions(config, language, hasUserZeroUnregisteredDownloads, hasUserValidTicket) }
  }

  private fun observeRegisterDeviceEndpoint(userId: String, config: CloudMessageConfig): Single<CreatePlatformEndpointResult> {
    val app = FirebaseInstanceId.getInstance()
    val appToken = app.token
    Log.d("Firebase APP TOKEN received")

    Log.i("SNS creating device endpoint for user: " + userId)

    val createEndpointRequest = CreatePlatformEndpointRequest()
    createEndpointRequest.setPlatformApplicationArn("arn:aws:sns:eu-central-1:000000000000:app/GCM/PLATFORM_APPLICATION_NAME")
    createEndpointRequest.setToken(appToken)
    // The user id travels as the endpoint's custom user data, so the SNS endpoint can be traced to
    // the user.
    createEndpointRequest.setCustomUserData(userId)

    return Single.from(snsClient.createPlatformEndpointAsync(createEndpointRequest), scheduler)
        .doOnSuccess { createEndpointResult ->
          val endpointARN = createEndpointResult.endpointArn
          Log.i("SNS creating device endpoint successful, got ARN: $endpointARN")

          // The ARN is saved and persisted immediately, so the check in checkSubscriptions will
          // not register again even if the topic steps later fail.
          config.setDeviceEndpointArn(endpointARN)
          CrashlyticsTracker.addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", endpointARN)

          preferences.storeCloudMessageConfig(config)
        }
        .doOnError { throwable ->
          CrashlyticsTracker.reportNonFatalProblemToCrashlytics(RuntimeException("SNS creating device endpoint failed: " + throwable.message, throwable))
        }
  }

  private fun observeDeleteDeviceEndpoint(config: CloudMessageConfig): Observable<Nothing?> {
    if (config.hasEndpointArn()) {
      val deviceEndpointArn = config.getDeviceEndpointArn()

      Log.i("SNS deleting device endpoint: " + deviceEndpointArn)

      val deleteEndpointRequest = DeleteEndpointRequest()
      deleteEndpointRequest.setEndpointArn(deviceEndpointArn)

      // The delete future is wrapped on the shared scheduler. The stored ARN is cleared only after
      // the call completes, so a failed delete leaves the ARN available for a later retry.
      return Observable.from(snsClient.deleteEndpointAsync(deleteEndpointRequest), scheduler)
          .map { null }
          .doOnCompleted {
            Log.i("SNS delete device endpoint successful, deleteing endpoint from config: " + deviceEndpointArn)
            config.setDeviceEndpointArn(null)
            preferences.storeCloudMessageConfig(config)
          }
          .doOnError { throwable ->
            CrashlyticsTracker.addCustomValueToCrashlytics("SNS_DEVICE_ENDPOINT_ARN", if (deviceEndpointArn != null) deviceEndpointArn else "")
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(RuntimeException("SNS deleting device endpoint failed: " + throwable.message, throwable))
          }
    }
    // With no stored ARN there is no endpoint to delete, so this step completes without a network
    // call.
    return Observable.empty()
  }

  // errors are swallowed; they are already reported in the individual steps
  private fun <T> runAsync(observable: Observable<T?>): Subscription =
    observable.onErrorReturn { null }
        .observeOn(ANDROID_MAIN_THREAD_SCHEDULER)
        .subscribeOn(scheduler)
        .subscribe()


  companion object {
    // This is the SNS protocol value for platform application endpoints, and it is used with the
    // device endpoint ARN on every subscribe request.
    private val AWS_PROTOCOL = "application"
    private val IDENTITY_POOL = "dHv1aDqWJ3H6p5/RPT7RWi5nmdTcN0X33ZlSVtHrjPdfySyTSQ4/a0hx4+UoMAvy"
    // runAsync observes on this main-thread scheduler while its work is subscribed on the shared
    // pool.
    private val ANDROID_MAIN_THREAD_SCHEDULER = AndroidSchedulers.mainThread()
  }
}
