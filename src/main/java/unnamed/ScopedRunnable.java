/*
 * Runnable that hands a fixed value to its owner's current callback while holding the owner's
 * lock, and does nothing when no callback is set.
 */
package unnamed;

import java.util.Objects;

public final class ScopedRunnable implements Runnable {
    public final CallbackValue value;
    public final CallbackOwner owner;

    public ScopedRunnable(CallbackOwner owner, CallbackValue value) {
        this.value = value;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        CallbackOwner owner = this.owner;
        synchronized(owner.getLock()) {
            // The check and the call happen under the same lock, so code that also takes this lock
            // cannot clear the callback between them.
            if(owner.getCallback() != null) {
                owner.getCallback().onValue(this.value);
            }
        }
    }
}
