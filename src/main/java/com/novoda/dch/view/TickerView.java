/*
 * A labelled number box that inflates its own layout and exposes setters for the label text and a
 * number, shown with at least two characters. CountDownView uses four of these for days, hours,
 * minutes and seconds.
 */
package com.novoda.dch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.novoda.dch.R;

public final class TickerView extends FrameLayout {

    private TextView numberDisplay;
    private TextView labelDisplay;

    public TickerView(Context context) {
        super(context);
        init();
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_live_ticker_counter, TickerView.this);
        numberDisplay = (TextView) view.findViewById(R.id.ticker_number);
        labelDisplay = (TextView) view.findViewById(R.id.ticker_text);
    }

    /**
     * Pads one-character strings to two characters: 7 becomes "07", 12 stays "12", and 123 stays
     * "123". -5 already has two characters, so it stays "-5".
     */
    private static String toText(int number) {
        String text = Integer.toString(number);
        if (text.length() <= 1) {
            return "0" + text;
        } else {
            return text;
        }
    }

    public void setLabel(String label) {
        labelDisplay.setText(label);
    }

    public void setTicks(int number) {
        // The number is converted on every call; no previous value is kept.
        numberDisplay.setText(toText(number));
    }

}
