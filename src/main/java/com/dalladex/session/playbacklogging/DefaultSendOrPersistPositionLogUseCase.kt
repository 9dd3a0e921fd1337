package com.dalladex.session.playbacklogging

import android.content.Context
import com.dalladex.access.AccessTokenDataSource
import com.dalladex.api.log.playbacklogging.PlaybackLogSender
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.Log
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.EOFException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Default [SendOrPersistPositionLogUseCase] implementation.
 *
 * Handles sending position logs to the playback log API.
 *
 * When sending fails with anything other than an API error, the log is persisted.
 */
class DefaultSendOrPersistPositionLogUseCase(
    /**
     * [PlaybackLogSender] used to send position logs to the playback log API.
     */
    private val playbackLogSender: PlaybackLogSender,
    /**
     * Application context.
     */
    private val context: Context?,
    /**
     * [AccessTokenDataSource] used to get the access token.
     */
    private val accessTokenDataSource: AccessTokenDataSource,
    /**
     * [CoroutineDispatcher] on which I/O operations should be performed.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    /**
     * [PersistedPositionLogDataSource] used to persist position logs.
     */
    private val persistedPositionLogDataSource: PersistedPositionLogDataSource,
    /**
     * [DCHSessionV2] used to report rejected position logs.
     */
    private val session: DCHSessionV2
) : SendOrPersistPositionLogUseCase {

    /**
     * Sends or persists a position log.
     *
     * The log is always stored for the local playback history. If sending fails with anything
     * other than an API error, the log is persisted.
     *
     * @param log the position log to be sent or persisted.
     */
    override suspend operator fun invoke(log: PositionLog) {
        // The same JSON string is both logged and sent as the request body, so the log shows
        // exactly what the API receives.
        val message = GsonBuilder().create().toJson(log)
        Log.d("Sending or persisting position log: $message")

        // Without a context no token can be fetched, so a fixed placeholder token is used instead;
        // a missing token from the data source becomes an empty string rather than aborting the
        // send.
        val accessToken = context?.let {
            accessTokenDataSource.getTokenFromPersistenceOrFetch(it).await().token ?: ""
        } ?: "unit_test_token"

        withContext(ioDispatcher) {
            // Stored before sending, so local playback history is kept whether the send succeeds,
            // fails or throws.
            persistedPositionLogDataSource.storeLogForLocalPlaybackHistory(log)

            playbackLogSender.sendPositionLog(accessToken, message)
                .onSuccess {
                    Log.d("Position log send success")
                }
                .onFailure { exception ->
                    when (exception) {
                        // Treat EOFException as success
                        is EOFException -> Log.d("Position log send success")

                        // The log entry could not be sent
                        else -> {
                            Log.e("Sending position log failed, $exception")

                            // Persist the position log unless the API returned an error
                            if (exception !is HttpException) {
                                // Only non-API failures, such as network errors, are kept for a
                                // later retry, since an API error means the server answered and
                                // resending the same entry is not expected to help.
                                persistedPositionLogDataSource.replacePersistedPositionLog(accessToken, log)
                            }
                            // Report that this log entry was rejected in case of a 400 or 401
                            else if (exception.code() == HTTP_BAD_REQUEST || exception.code() == HTTP_UNAUTHORIZED) {
                                Log.e("Position log returned error ${exception.code()}, send error log")
                                // Other API status codes are only logged above; the entry is
                                // neither persisted nor reported.
                                session.sendPositionLogRejected()
                            }
                        }
                    }
                }
        }
    }
}
