/*
 * Publishes the constraint state of a ConstraintLayoutScope as a RawConstraintSet.
 * ConstraintLayout$1 creates one, keyed on the scope and channel instances, and hands it to
 * EffectsKt.g. The start and end states and the channel are shared with whoever created that
 * content lambda.
 */
package com.dalladex.account.signup.compose;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.RawConstraintSet;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelsKt;

public final class RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$1$1 extends Lambda implements Function0 {
    final ConstraintLayoutScope $scope;
    final MutableState $start;
    final MutableState $end;
    final Channel $channel;

    public RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$1$1(ConstraintLayoutScope scope, MutableState start, MutableState end, Channel channel) {
        super(0);
        this.$scope = scope;
        this.$start = start;
        this.$end = end;
        this.$channel = channel;
    }

    /**
     * The first snapshot is taken while start or end is still null; it goes into both states and
     * is not sent. Every later snapshot is sent with trySendBlocking, which blocks the calling
     * thread while the channel is full.
     */
    public final void publishConstraints() {
        RawConstraintSet snapshot = new RawConstraintSet(this.$scope.getContainerObject().clone());
        if (this.$start.getValue() == null || this.$end.getValue() == null) {
            this.$start.setValue(snapshot);
            this.$end.setValue(this.$start.getValue());
        } else {
            ChannelsKt.trySendBlocking(this.$channel, snapshot);
        }
    }

    @Override
    public Object invoke() {
        publishConstraints();
        return Unit.INSTANCE;
    }
}
