/*
 * Maps two use-case types to the classes that satisfy them, using abstract methods with no bodies.
 */
package com.dalladex.base.dagger;

import com.dalladex.session.usecase.DefaultPollForMailVerificationUseCase;
import com.dalladex.session.usecase.DeleteAccountUseCase;
import com.dalladex.session.usecase.IDeleteAccountUseCase;
import com.dalladex.session.usecase.PollForMailVerificationUseCase;

import dagger.Binds;

@dagger.Module
public abstract class InterfacesModule {

    /**
     * Requests for DeleteAccountUseCase receive the bound IDeleteAccountUseCase instance.
     */
    @Binds
    public abstract DeleteAccountUseCase bindDeleteAccountUseCase(IDeleteAccountUseCase useCase);

    /**
     * Requests for PollForMailVerificationUseCase receive the
     * DefaultPollForMailVerificationUseCase binding.
     */
    @Binds
    public abstract PollForMailVerificationUseCase bindPollForMailVerificationUseCase(DefaultPollForMailVerificationUseCase useCase);
}
