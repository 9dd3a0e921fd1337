package com.dalladex.session

import com.dalladex.api.session.responses.ProfileResponse
import io.reactivex.functions.Consumer as xd1

/**
 * Stores the profile from the response in the session manager
 */
private class ProfileResponseConsumer(private val session: DefaultDCHSessionV2) : xd1<ProfileResponse> {
    /**
     * Overwrites the stored profile with the one from each emitted response.
     */
    override fun accept(response: ProfileResponse) {
        session.sessionManager.storeProfile(response)
    }
}
