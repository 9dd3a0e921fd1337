package com.dalladex.account.signup.compose;

import kotlin.jvm.functions.Function0;

import unnamed.Channel;
import unnamed.ConstraintLayoutScope;
import unnamed.ConstraintSnapshot;
import unnamed.Lambda;
import unnamed.MutableState;
import unnamed.Unit;

/**
 * Side effect that publishes a copy of the current constraints. The first time, while either state
 * is null, the copy seeds both start and end; after that, every copy goes to the channel.
 */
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

    public final void publishConstraints() {
        // Cloning keeps later edits to the scope from changing a snapshot that was already
        // published.
        ConstraintSnapshot snapshot = new ConstraintSnapshot(this.$scope.f().clone());
        if (this.$start.getValue() == null || this.$end.getValue() == null) {
            this.$start.setValue(snapshot);
            // End takes the same snapshot object as start, so the two begin equal.
            this.$end.setValue(this.$start.getValue());
        } else {
            this.$channel.e(snapshot);
        }
    }

    @Override
    public Object invoke() {
        publishConstraints();
        return Unit.a;
    }
}
