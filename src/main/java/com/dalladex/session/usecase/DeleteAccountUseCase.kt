/*
 * The outcome comes back as a Result whose success value is Unit.
 */
package com.dalladex.session.usecase

/** Deletes the signed-in user's account; the password confirms it. */
interface DeleteAccountUseCase {
    suspend fun deleteAccount(confirmation: String): Result<Unit>
}
