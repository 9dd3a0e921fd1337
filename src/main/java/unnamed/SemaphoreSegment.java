/*
 * Extends Segment with one AtomicReferenceArray of slots. Both its length and the reported slot
 * count come from SemaphoreKt's SEGMENT_SIZE accessor. Cancelling at an index stores the CANCELLED
 * symbol in that slot, then calls onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray<Object>(SemaphoreKt.access$getSEGMENT_SIZE$p());
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreKt.access$getSEGMENT_SIZE$p();
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        Symbol marker = SemaphoreKt.access$getCANCELLED$p();
        AtomicReferenceArray slots = getSlots();
        slots.set(index, marker);
        // This call runs only after the marker is stored, so the slot already reads as cancelled
        // when it runs.
        onSlotCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }

    public final AtomicReferenceArray getSlots() {
        return slots;
    }
}
