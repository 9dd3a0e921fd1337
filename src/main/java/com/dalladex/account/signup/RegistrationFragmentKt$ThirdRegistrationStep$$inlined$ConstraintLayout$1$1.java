/*
 * Side effect that captures the ConstraintLayout scope's current constraints as a
 * RawConstraintSet. On the first run, while either state is empty, it stores the capture in both
 * states. Once both states hold a value, each later run pushes the new capture into the channel
 * instead.
 */
package com.dalladex.account.signup;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.RawConstraintSet;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelsKt;

public final class RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$1$1 extends Lambda
        implements Function0 {
    final ConstraintLayoutScope $scope;
    final MutableState $start;
    final MutableState $end;
    final Channel $channel;

    public RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$1$1(ConstraintLayoutScope scope, MutableState start,
            MutableState end, Channel channel) {
        super(0);
        $scope = scope;
        $start = start;
        $end = end;
        $channel = channel;
    }

    public final void invoke_2() {
        // Wraps a clone of the scope's container object, taken at the moment the effect runs after
        // a composition.
        RawConstraintSet snapshot = new RawConstraintSet($scope.getContainerObject().clone());
        if ($start.getValue() != null && $end.getValue() != null) {
            // trySendBlocking waits on the calling thread until the channel accepts the snapshot
            // or is closed. The return skips the state writes, so this run leaves start and end as
            // they were.
            ChannelsKt.trySendBlocking($channel, snapshot);
            return;
        }
        $start.setValue(snapshot);
        // Start is read back right after it is written, so end holds the same snapshot object as
        // start.
        $end.setValue($start.getValue());
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
