package com.dalladex.session.usecase;

import kotlin.coroutines.Continuation;

import unnamed.sda;
import unnamed.uu8;

/**
 * Declares a mail-verification poll bounded by a long timeout, plus an accessor returning a uu8.
 */
public interface PollForMailVerificationUseCase {
   uu8 getOnUserValidatedMail();

   Object pollForMailVerification_VtjQ1oo(long timeout, Continuation<? super sda> continuation);
}
