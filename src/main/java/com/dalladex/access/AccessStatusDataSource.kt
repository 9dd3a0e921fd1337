/*
 * Declares the contract only: implementations keep one current AccessStatus in a StateFlow, and
 * every operation that updates it takes a Context and suspends.
 */
package com.dalladex.access

import android.content.Context
import androidx.annotation.WorkerThread
import com.dalladex.api.session.responses.UserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Source of the current access status, plus operations that refresh it from the server or from a
 * received user response.
 */
interface AccessStatusDataSource {

    val accessStatus: StateFlow<AccessStatus>

    /**
     * Returns the current status synchronously, without suspending.
     */
    operator fun invoke(): AccessStatus

    suspend fun refreshAsFlow(context: Context): Flow<AccessStatus>

    /**
     * Suspending; must not be started on the main thread.
     */
    @WorkerThread
    suspend fun refresh(context: Context)

    /**
     * Both arguments may be null, so an implementation must accept a response with no access block
     * or no user id.
     */
    suspend fun updateAccessStatusFromUserResponse(access: UserResponse.Access?, revCatUserId: String?, context: Context)

    val onUserResponseReceived: Flow<UserResponse>
}
