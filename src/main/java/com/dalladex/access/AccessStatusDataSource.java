/*
 * Contract for reading the current access status, either as an observable StateFlow or directly
 * through invoke, and for bringing it up to date through refresh calls or from a received user
 * response's access data plus its raw JSON.
 */
package com.dalladex.access;

import android.content.Context;

import com.dalladex.api.session.responses.UserResponse;

import unnamed.Continuation;
import unnamed.Flow;
import unnamed.RefreshResult;
import unnamed.StateFlow;
import unnamed.Unit;
import unnamed.WorkerThread;

public interface AccessStatusDataSource {

    StateFlow getAccessStatus();

    AccessStatus invoke();

    Object refreshAsFlow(Context context, final Continuation<? super RefreshResult> continuation);

    /**
     * Annotated for calls off the main thread.
     */
    @WorkerThread
    Object refresh(Context context, final Continuation<? super Unit> continuation);

    Object updateAccessStatusFromUserResponse(final UserResponse.Access access, final String userResponseJSON, Context context, final Continuation<? super Unit> continuation);

    Flow getOnUserResponseReceived();
}
