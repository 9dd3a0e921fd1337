/*
 * A countdown display made of four TickerView boxes inside a ViewSwitcher. setTime splits a total
 * number of seconds into days, hours, minutes and seconds. tick lowers that total by one, and on
 * reaching zero it notifies the optional listener and switches to the play child. Nothing here
 * schedules ticks: a caller must invoke tick once per second, and only after setTime has given a
 * starting value.
 */
package com.novoda.dch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.novoda.dch.R;
import com.novoda.dch.util.caster.Views;

public final class CountDownView extends FrameLayout {
    /**
     * Child indexes in the ViewSwitcher. The counter is child 0, which a ViewSwitcher displays
     * first.
     */
    public static final int VIEW_LIVE_COUNTER = 0;
    public static final int VIEW_LIVE_PLAY = 1;

    private View root;
    private ViewSwitcher switcher;
    private Listener listener;
    private TickerView days;
    private TickerView hours;
    private TickerView minutes;
    private TickerView seconds;
    /**
     * Always kept at 0 or above by setTime.
     */
    private int timeInSeconds;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    private void init() {
        root = inflate(getContext(), R.layout.view_live_ticker, CountDownView.this);
        switcher = (ViewSwitcher) Views.findById(root, R.id.view_live_ticker_switcher);
        days = initTicker(R.id.days_ticker, getResources().getString(R.string.dashboard_ticker_day), 3);
        hours = initTicker(R.id.hours_ticker, getResources().getString(R.string.dashboard_ticker_hours), 2);
        minutes = initTicker(R.id.minutes_ticker, getResources().getString(R.string.dashboard_ticker_minutes), 1);
        seconds = initTicker(R.id.seconds_ticker, getResources().getString(R.string.dashboard_ticker_sec), 0);
    }

    private TickerView initTicker(int id, String label, int ticks) {
        TickerView ticker = (TickerView) root.findViewById(id);
        ticker.setLabel(label);
        ticker.setTicks(ticks);
        return ticker;
    }

    public void setCountDownListener(Listener listener) {
        this.listener = listener;
    }

    public void setTime(int time) {
        // Negative input clamps to 0, so -5 shows as 00 00 00 00.
        timeInSeconds = Math.max(0, time);
        // For example, 90061 gives 1 day, 90061/3600 = 25 % 24 = 1 hour, 1501 % 60 = 1 minute and
        // 1 second.
        this.days.setTicks(timeInSeconds / (60 * 60 * 24));
        this.hours.setTicks(timeInSeconds / (60 * 60) % 24);
        this.minutes.setTicks(timeInSeconds / 60 % 60);
        this.seconds.setTicks(timeInSeconds % 60);
    }

    public void tick() {
        setTime(timeInSeconds - 1);
        // Because setTime clamps, a tick at 0 stays at 0. Every further tick then notifies the
        // listener again and resets the switcher to the play child.
        if (timeInSeconds == 0) {
            // The listener is optional; with none set, only the view switches.
            if (listener != null) {
                listener.onCountDownFinished();
            }
            switcher.setDisplayedChild(VIEW_LIVE_PLAY);
        }
    }

    public interface Listener {
        void onCountDownFinished();
    }
}
