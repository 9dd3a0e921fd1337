/*
 * A text view that, after a size change, replaces each U+30FB character with a newline whenever
 * the laid-out text spans more than one line.
 */
package com.dalladex.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.appcompat.widget.AppCompatTextView;

public final class CustomLineBreakTextview extends AppCompatTextView {
   public static final CustomLineBreakTextview.Companion Companion = new CustomLineBreakTextview.Companion(null);
   public static final int $stable = 8;
   private static final String LINE_BREAK_AT_CHAR = "\u30fb";

   public CustomLineBreakTextview(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // Once the text wraps, break it at the separator character instead.
   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      if (this.getLineCount() > 1 && StringsKt.contains(this.getText(), LINE_BREAK_AT_CHAR, false)) {
         this.setText(StringsKt.replace(this.getText().toString(), LINE_BREAK_AT_CHAR, "\n", false));
         // Requests a redraw so the new line breaks show.
         this.invalidate();
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
