/*
 * Shows one labelled two-digit field of the countdown ticker: the constructor inflates a layout
 * holding a label and a value TextView, setLabelResource fills the label once, and setTicks
 * rewrites the value on each update. The label text is resolved through a session object fetched
 * from the application's Hilt component, not through field injection.
 */
package com.dalladex.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalladex.R;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.Strings;

import java.util.Arrays;

import dagger.hilt.android.EntryPointAccessors;

/**
 * One item in the 'live ticker', showing a number and a unit.
 * <p>Call setTicks() whenever the value shall be updated.
 */
public final class LiveTickerItemView extends LinearLayout {

  private final TextView liveTickerLabel;
  private final TextView liveTickerValue;

  /**
   * Hilt entry point used to look up DCHSessionV2 from the application component at call time.
   */
  public interface LiveTickerItemViewEntryPoint {
    DCHSessionV2 dchSessionV2();
  }

  public LiveTickerItemView(Context context) {
    this(context, null, 0);
  }

  public LiveTickerItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The inflated layout must contain liveTickerLabel and liveTickerValue as TextViews, otherwise
   * the later casts or setText calls fail.
   */
  public LiveTickerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_live_ticker_item, this);
    TextView liveTickerLabel = findViewById(R.id.liveTickerLabel);
    this.liveTickerLabel = liveTickerLabel;
    View findViewById = findViewById(R.id.liveTickerValue);
    this.liveTickerValue = (TextView) findViewById;
  }

  /**
   * Resolves the entry point on every call and passes the session to Strings.getRailsString, which
   * turns the string resource into the label text.
   */
  public final void setLabelResource(final int labelRes) {
    LiveTickerItemViewEntryPoint entryPoint =
        (LiveTickerItemViewEntryPoint) EntryPointAccessors.fromApplication(getContext().getApplicationContext(), LiveTickerItemViewEntryPoint.class);
    liveTickerLabel.setText(Strings.INSTANCE.getRailsString(getContext(), labelRes, entryPoint.dchSessionV2()));
  }

  /**
   * The %02d pattern pads to at least two digits, so 5 shows "05" and 123 shows "123"; the
   * one-element array becomes the varargs argument.
   */
  public final void setTicks(final int ticks) {
    TextView textView = liveTickerValue;
    textView.setText(String.format("%02d", Arrays.copyOf(new Object[]{ticks}, 1)));
  }
}
