/*
 * Deletes the account through the session, passing the confirmation text, and maps any success
 * value to Unit.
 */
package com.dalladex.session.usecase

import com.dalladex.session.DCHSessionV2
import javax.inject.Inject

internal class IDeleteAccountUseCase @Inject constructor(private val dchSessionV2: DCHSessionV2) :
    DeleteAccountUseCase {
    override suspend fun deleteAccount(confirmation: String): Result<Unit> {
        return dchSessionV2.deleteAccount(confirmation).map { }
    }
}
