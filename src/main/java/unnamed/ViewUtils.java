/*
 * Touch helpers: a tap timeout read once from ViewConfiguration when the class loads, and a check
 * whether any ancestor ViewGroup delays its children's pressed state.
 */
package unnamed;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewUtils {
    public static final long tapTimeout = ViewConfiguration.getTapTimeout();

    public static final long getTapTimeout() {
        return tapTimeout;
    }

    public static final boolean shouldDelayPressFor(ViewOwnerNode node) {
        return shouldDelayPress(ViewOwnerNodes.getView(node));
    }

    public static final boolean shouldDelayPress(View view) {
        // Walks up the parents while they are ViewGroups and returns true at the first one that
        // delays; the walk stops at the first parent that is not a ViewGroup.
        for(ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = ((ViewGroup)parent).getParent()) {
            if(((ViewGroup)parent).shouldDelayChildPressedState()) {
                return true;
            }
        }
        return false;
    }
}
