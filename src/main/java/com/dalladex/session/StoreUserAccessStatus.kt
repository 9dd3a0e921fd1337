/*
 * Updates the session's access status from the user response, then returns that same response
 * unchanged.
 */
package com.dalladex.session

import com.dalladex.api.session.responses.UserResponse

internal suspend fun DefaultDCHSessionV2.storeUserAccessStatus(it: UserResponse): UserResponse {
    access.updateAccessStatusFromUserResponse(it.access, it.revCatUserId, applicationContext)
    return it
}
