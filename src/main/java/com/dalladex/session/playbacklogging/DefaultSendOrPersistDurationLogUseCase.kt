/*
 * Serializes a duration log to JSON and posts it with an access token on the IO dispatcher, then
 * acts on the result. A successful response may ask for playback to be blocked. For the two
 * reasons the code recognizes, it stops casting on the main thread and puts a matching error into
 * the playback data repository. A failure that is not an HTTP error persists the log together with
 * the token. An HTTP 429 or 5xx starts up to five delayed resends, while 400 or 401 reports the
 * rejection to the session.
 */
package com.dalladex.session.playbacklogging

import android.app.Application
import com.dalladex.access.AccessTokenDataSource
import com.dalladex.api.log.playbacklogging.DurationLogResponse
import com.dalladex.api.log.playbacklogging.PlaybackLogSender
import com.dalladex.api.ping.PingService
import com.dalladex.cast.ChromeCastManager
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.Log
import com.dalladex.video.PlaybackDataRepo
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DefaultSendOrPersistDurationLogUseCase(
    private val playbackLogSender: PlaybackLogSender,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val persistedDurationLogDataSource: PersistedDurationLogDataSource,
    private val playbackDataRepo: PlaybackDataRepo,
    private val accessTokenDataSource: AccessTokenDataSource,
    private val session: DCHSessionV2,
    private val context: Application?
) : SendOrPersistDurationLogUseCase {


    override suspend operator fun invoke(durationLog: DurationLog) {
        val durationLogJson = GsonBuilder().create().toJson(durationLog)
        Log.d("Send duration log $durationLogJson")

            withContext(ioDispatcher) {
                // With no Application, a fixed literal token is used instead of fetching one, and
                // a null token from the fetch becomes an empty string.
                val accessToken = if (context != null) {
                    accessTokenDataSource.getTokenFromPersistenceOrFetch(context).await().token ?: ""
                } else "unit_test_token"

                playbackLogSender.sendDurationLog(accessToken, durationLogJson)
                    .also {
                        if (it.isFailure) {
                            Log.e("Sending duration log failed: ${it.exceptionOrNull()}")
                            // Only failures that are not HTTP errors are persisted here. HTTP
                            // failures go to the retry-or-report handler, which takes no action
                            // for codes other than 429, 5xx, 400 and 401.
                            when (it.exceptionOrNull()) {
                                is HttpException -> {
                                    val httpException = it.exceptionOrNull() as HttpException
                                    handleHttpExceptionAndRetryIfAppropriate(httpException, durationLog)
                                }
                                else -> {
                                    persistedDurationLogDataSource.persistLog(accessToken, durationLog)
                                }
                            }
                        }
                    }.takeIf { it.isSuccess }
                    ?.getOrNull()?.also {
                        // This runs only when the send succeeded with a non-null body, and still
                        // inside the IO context, so the block check always follows the send.
                        blockPlaybackIfRequired(it)
                    }
            }

    }

    private suspend fun blockPlaybackIfRequired(durationLogResponse: DurationLogResponse?) {
        durationLogResponse ?: return
        // A null block flag is not false, so it continues to the reason check just like true.
        if (durationLogResponse.block == false) return

        durationLogResponse.reason?.also { reason ->
            if(reason == "concurrent_session") {
                Log.d("Concurrent session block response received")
                // Stop any running Chromecast activity
                withContext(Dispatchers.Main) {
                    // Casting stops only when a context exists, but the error is set either way,
                    // after the main-thread switch returns.
                    context?.also {
                        ChromeCastManager.stopCasting(it)
                    }
                }
                playbackDataRepo.setError(PingService.ConcurrentSessionBlockedError())
            }
            if(reason == "ia_max_parallel_streams") {
                Log.d("Mac parallel streams block response received")
                // Stop any running Chromecast activity
                withContext(Dispatchers.Main) {
                    context?.also {
                        ChromeCastManager.stopCasting(it)
                    }
                }
                playbackDataRepo.setError(PingService.MaxParallelViewsError())
            }
        }
        // Allow playback, a log was just posted successfully
        Log.d("Duration log sent, response allows continuing playback")
    }

    private suspend fun handleHttpExceptionAndRetryIfAppropriate(
        httpException: HttpException,
        durationLog: DurationLog
    ) {
        when {
            // Any 429 or 5xx is retried. A 503, for example, gives at most five more sends, each
            // after a 2-second wait, so up to about 10 seconds of waiting in total.
            httpException.code() == 429 || httpException.code() in 500..599 -> {
                val durationLogJson = GsonBuilder().create().toJson(durationLog)

                // The token is fetched again on every attempt. The loop ends on success, on an
                // HTTP code other than 429 or 5xx, or on a non-HTTP error. When all attempts fail,
                // the log is neither persisted nor reported.
                for(count in 1..MAX_SEND_RETRIES) {
                    delay(2.toDuration(DurationUnit.SECONDS))
                    val accessToken = if (context != null){
                        accessTokenDataSource.getTokenFromPersistenceOrFetch(context).await().token?:""
                    } else "unit_test_token"

                    val result = playbackLogSender.sendDurationLog(accessToken, durationLogJson)

                    when {
                        result.isSuccess -> break
                        result.isFailure -> when (val exception = result.exceptionOrNull()) {
                            is HttpException -> when {
                                exception.code() == 429 || exception.code() in 500..599 -> {}
                                else -> break // no retry for other error codes
                            }
                            else -> break
                        }
                    }
                }
            }
            // These codes are never retried, and codes such as 404 match no branch and are
            // ignored.
            httpException.code() == 400 || httpException.code() == 401 -> {
                Log.d("Error ${httpException.code()}, sending error log")
                session.sendDurationLogRejected()
            }
        }
    }


    companion object {
        /**
         * This counts only the resends that follow the first failed send.
         */
        private const val MAX_SEND_RETRIES = 5
    }

}
