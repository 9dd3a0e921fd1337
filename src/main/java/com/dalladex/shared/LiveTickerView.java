/*
 * Counts down to the start of a live broadcast, shown as days, hours, minutes and seconds in four
 * LiveTickerItemView children. setItem stores the broadcast and draws at once; the view has no
 * timer of its own, so a caller must call tick() repeatedly. Each tick re-reads the remaining
 * seconds from the broadcast, redraws, and once the value is zero or less calls the finished
 * listener and returns false so the caller stops. pause/resume and cancel gate tick; cancel is
 * permanent and drops the listener.
 */
package com.dalladex.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalladex.R;
import com.dalladex.model.item.LiveBroadcast;

import kotlin.jvm.functions.Function0;

/**
 * Countdown (live ticker) until the live broadcast will start.
 */
public final class LiveTickerView extends LinearLayout {

  private final LiveTickerItemView liveTickerDays;
  private final LiveTickerItemView liveTickerHours;
  private final LiveTickerItemView liveTickerMinutes;
  private final LiveTickerItemView liveTickerSeconds;
  private Function0 countdownFinishedListener;
  private LiveBroadcast item;
  private boolean canceled;
  private boolean paused;

  /**
   * Each child gets its label here, which goes through the Hilt entry point, so the application
   * must provide that component when the view is built.
   */
  public LiveTickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_live_ticker, this);
    View findViewById = findViewById(R.id.liveTickerDays);
    this.liveTickerDays = (LiveTickerItemView) findViewById;
    this.liveTickerDays.setLabelResource(R.string.DCH_countdown_days);
    View findViewById2 = findViewById(R.id.liveTickerHours);
    this.liveTickerHours = (LiveTickerItemView) findViewById2;
    this.liveTickerHours.setLabelResource(R.string.DCH_countdown_hours);
    View findViewById3 = findViewById(R.id.liveTickerMinutes);
    this.liveTickerMinutes = (LiveTickerItemView) findViewById3;
    this.liveTickerMinutes.setLabelResource(R.string.DCH_countdown_minutes);
    View findViewById4 = findViewById(R.id.liveTickerSeconds);
    this.liveTickerSeconds = (LiveTickerItemView) findViewById4;
    this.liveTickerSeconds.setLabelResource(R.string.DCH_countdown_seconds);
  }

  public LiveTickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveTickerView(Context context) {
    this(context, null, 0);
  }

  /**
   * Negative times are clamped to 0. Example: 93784 s gives 93784/86400 = 1 day, (93784/3600)%24 =
   * 26%24 = 2 h, (93784/60)%60 = 1563%60 = 3 min and 93784%60 = 4 s. Days are not capped, so 100
   * days shows "100".
   */
  private final void updateCountdownUi(int countdownTime) {
    int countdownTime2 = Math.max(0, countdownTime);
    this.liveTickerDays.setTicks(countdownTime2 / 86400);
    this.liveTickerHours.setTicks((countdownTime2 / 3600) % 24);
    this.liveTickerMinutes.setTicks((countdownTime2 / 60) % 60);
    this.liveTickerSeconds.setTicks(countdownTime2 % 60);
  }

  /**
   * Deny any further progression of the ticker / timer.
   */
  public final void cancel() {
    // Nothing sets canceled back to false, so after this call tick() always returns false.
    this.canceled = true;
    this.countdownFinishedListener = null;
  }

  /**
   * Updates the displayed countdown from the current item, if one is set.
   */
  public final void initCountdown() {
    // Unlike tick(), this ignores the canceled and paused flags and redraws anyway.
    LiveBroadcast liveBroadcast = this.item;
    if (liveBroadcast != null) {
      updateCountdownUi(liveBroadcast.streamCountDownTimeInSeconds());
    }
  }

  public final void pause() {
    this.paused = true;
  }

  public final void resume() {
    this.paused = false;
  }

  public final void setCountdownFinishedListener(Function0 listener) {
    // getClass() on null throws NullPointerException, so a null listener is rejected before it is
    // stored.
    listener.getClass();
    this.countdownFinishedListener = listener;
  }

  public final void setItem(LiveBroadcast item) {
    // Rejects a null item the same way; the countdown is drawn immediately so the view never shows
    // stale values.
    item.getClass();
    this.item = item;
    updateCountdownUi(item.streamCountDownTimeInSeconds());
  }

  /**
   * Returns true only while a countdown is still running; canceled, paused, no item and a finished
   * countdown all return false, so the caller cannot tell a pause from the end.
   */
  public final boolean tick() {
    if (this.canceled || this.paused) {
      return false;
    }
    LiveBroadcast liveBroadcast = this.item;
    if (liveBroadcast == null) {
      return false;
    }
    int countdownTime = liveBroadcast.streamCountDownTimeInSeconds();
    updateCountdownUi(countdownTime);
    // If the caller keeps ticking after zero, the listener fires again on every such tick.
    boolean countdownReachedZero = countdownTime <= 0;
    if (countdownReachedZero) {
      Function0 function0 = this.countdownFinishedListener;
      if (function0 != null) {
        function0.invoke();
      }
    }
    return !countdownReachedZero;
  }
}
