/*
 * Declares account deletion that takes a password and resumes its continuation with a Kotlin
 * Result.
 */
package com.dalladex.session.usecase;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface DeleteAccountUseCase {
    public Object deleteAccount_gIAlu_s(String password, Continuation<? super Result> continuation);
}
