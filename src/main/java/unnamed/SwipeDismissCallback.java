/*
 * Declares abstract geometry hooks for offsets, start and end positions, widths and margins. It
 * also declares predicates on position and velocity that decide whether a view may be swiped or
 * dismissed within a CoordinatorLayout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SwipeDismissCallback {
   /**
    * Maps an integer offset to a float fraction, and subclasses choose the mapping.
    */
   public abstract float getFractionForOffset(int offset);

   public abstract int getMinimumOffset();

   public abstract int getMaximumOffset();

   public abstract int getStartPosition();

   public abstract int getEndPosition();

   public abstract int getViewOffset(View view);

   public abstract int getParentWidth(CoordinatorLayout parent);

   public abstract int getViewWidth();

   public abstract int getMarginStart(ViewGroup.MarginLayoutParams mlp);

   public abstract boolean canDismissAt(float x);

   public abstract boolean isViewDismissable(View view);

   public abstract boolean isDraggingVelocity(float xVelocity, float yVelocity);

   public abstract boolean canSwipeView(View child, float xVelocity);

   public abstract void applyMargins(ViewGroup.MarginLayoutParams mlp, int start, int end);
}
