/*
 * Hands each user response emitted by a flow to the activity's session manager for storing,
 * passing the activity along.
 */
package com.dalladex.base

import com.dalladex.api.session.responses.UserResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UserResponseCollector(private val activity: BaseActivity) :
        FlowCollector<UserResponse> {
    override suspend fun emit(value: UserResponse) {
        activity.sessionManager.storeUserResponse(value, activity)
    }
}
