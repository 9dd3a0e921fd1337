package com.dalladex.video;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daasuu.bl.BubbleLayout;
import com.dalladex.R.styleable;
import com.dalladex.api.Language;
import com.dalladex.base.ErrorTracker;
import com.dalladex.model.item.CuePoint;
import com.dalladex.util.HtmlPresenter;
import com.dalladex.util.Log;
import com.dalladex.util.Time;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Formatter;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A time bar that shows a current position, optional buffered position, a duration, cuepoint markers
 * and shows a scrubber on touch.
 *
 * <p>The time bar can be customized by specifying the following attributes.
 *
 * <ul>
 *   <li>{@code played_color} - The color used for the played section of the time bar and the
 *       scrubber, specified as an RRGGBB color value.
 *   <li>{@code scrubber_color} - The color used for the scrubber, specified as an RRGGBB color
 *       value. Defaults to the value specified by {@code played_color} with full alpha.
 *   <li>{@code buffered_color} - The color used for the buffered section of the time bar,
 *       specified as an RRGGBB color value. Defaults to the value specified by {@code played_color}
 *       with 80% alpha.
 *   <li>{@code unplayed_color} - The color used for the unplayed section of the time bar,
 *       specified as an RRGGBB color value. Defaults to the value specified by {@code played_color}
 *       with 20% alpha.
 *   <li>{@code marker_color} - The color used for the cuepoint markers, specified as an RRGGBB
 *       color value. Defaults to a semi-transparent yellow.
 *   <li>{@code played_marker_color} - The color used for the cuepoint markers on the played part of the bar,
 *       specified as an RRGGBB or AARRGGBB color value. Defaults to the 20% alpha value of the
 *       {@code marker_color}.
 *   <li>{@code marker_shadow_color} - Set to #00000000 to turn off the drop shadow.
 *   <li>{@code show_marker_shadow} - Set to false to turn off the shadow.
 *   <li>{@code bar_height} - The height of the time bar, specified as a dimension value.
 *   <li>{@code touch_target_height} - The height of the touch target, specified as a dimension
 *       value.
 *   <li>{@code scrubber_enabled_size} - The size of the scrubber when enabled, specified as a
 *       dimension value.
 *   <li>{@code scrubber_disabled_size} - The size of the scrubber when disabled, specified as a
 *       dimension value.
 *   <li>{@code scrubber_dragged_size} - The size of the scrubber while dragged, specified as a
 *       dimension value.
 *   <li>{@code marker_width} - The width of the cuepoint markers, specified as a dimension value.
 *   <li>{@code marker_height} - The height of the cuepoint markers, specified as a dimension value.
 * </ul>
 */
// TODO: Makes this class work with RTL languages.
public final class CuepointSeekBar extends Hilt_CuepointSeekBar {

	/**
	 * A listener for changes to a time bar's progress.
	 */
	public interface SeekListener {

		/**
		 * Called when the user starts moving the scrubber.
		 *
		 * @param timebar The time bar whose scrubber movement has started.
		 * @param position The position of the scrubber within the bar in milliseconds.
		 */
		void onScrubStart(CuepointSeekBar timebar, long position);

		/**
		 * Called periodically as the user moves the scrubber.
		 *
		 * @param timebar The time bar whose scrubber is moving.
		 * @param position The position of the scrubber within the bar in milliseconds.
		 */
		void onScrubMove(CuepointSeekBar timebar, long position);

		/**
		 * Called when the user stops moving the scrubber.
		 *
		 * @param timebar The time bar whose scrubber movement has stopped.
		 * @param position The position of the scrubber within the bar in milliseconds.
		 * @param canceled Whether the scrubbing is canceled.
		 */
		void onScrubStop(CuepointSeekBar timebar, long position, boolean canceled);
	}

	@Inject
	public Language language;

	public static final Companion companionInstance = new Companion(null);

	// Marks an unknown duration or an unset time increment.
	private static final long TIME_UNSET = -9223372036854775807L;

	private static final int DEFAULT_PLAYED_COLOR = 0xFFFFFFFF;
	private static final int DEFAULT_MARKER_HEIGHT = 8;
	private static final int DEFAULT_MARKER_WIDTH = 4;
	private static final int DEFAULT_MARKER_COLOR = 0xB2FFFF00;
	private static final int DEFAULT_BAR_HEIGHT = 4;
	private static final int DEFAULT_TOUCH_TARGET_HEIGHT = 26;
	private static final int DEFAULT_SCRUBBER_ENABLED_SIZE = 12;
	private static final int DEFAULT_SCRUBBER_DISABLED_SIZE = 0;
	private static final int DEFAULT_SCRUBBER_DRAGGED_SIZE = 16;

	private static final int FINE_SCRUB_RATIO = 3;
	private static final int FINE_SCRUB_Y_THRESHOLD = -50;
	private static final long STOP_SCRUBBING_TIMEOUT_MS = 1000;
	private static final int DEFAULT_INCREMENT_COUNT = 20;
	private static final int DEFAULT_SNAPPINESS_FACTOR = 30;
	private static final int DEFAULT_MARKER_SHADOW_COLOR = Color.parseColor("#80000000");

	private final Rect seekBounds;
	private final Rect progressBar;
	private final Rect bufferedBar;
	private final Rect scrubberBar;
	private final Paint playedPaint;
	private final Paint bufferedPaint;
	private final Paint unplayedPaint;
	private final Paint cuePointMarkerPaint;
	private final Paint playedCuePointMarkerPaint;
	private final Paint scrubberPaint;
	private final int cuePointMarkerHeight;
	private final int cuePointMarkerWidth;
	private final int fineScrubYThreshold;
	private final int barHeight;
	private final int touchTargetHeight;
	private final int scrubberEnabledSize;
	private final int scrubberDisabledSize;
	private final int scrubberDraggedSize;
	private final int scrubberPadding;
	private final StringBuilder formatBuilder;
	private final Formatter formatter;
	private final Runnable stopScrubbingRunnable;

	private @Nullable SeekListener listener;
	private long durationMs;
	private long positionMs;
	private long bufferedPositionMs;
	private long scrubPositionMs;
	private long keyTimeIncrement;
	private int keyCountIncrement;
	private boolean isScrubbing;
	private int lastCoarseScrubXPosition;
	private int[] locationOnScreen;
	private Point touchPosition;
	private int cuePointCount = 0;
	private List<CuePoint> cuePoints = CollectionsKt.emptyList();
	private long[] cuePointTimesMs;

	private BubbleLayout cuePointBubble;
	View cuePointSpacer;
	private TextView cuePointBubbleText;
	private long cuePointCurrentBubble = 0;

	public CuepointSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		seekBounds = new Rect();
		progressBar = new Rect();
		bufferedBar = new Rect();
		scrubberBar = new Rect();
		playedPaint = new Paint();
		bufferedPaint = new Paint();
		unplayedPaint = new Paint();
		cuePointMarkerPaint = new Paint();
		playedCuePointMarkerPaint = new Paint();

		scrubberPaint = new Paint();
		scrubberPaint.setAntiAlias(true);

		int defaultCuepointMarkerHeight;
		int defaultTouchTargetHeight;
		int defaultScrubberEnabledSize;
		int defaultScrubberDisabledSize;
		int defaultBarHeight;
		int defaultScrubberDraggedSize;
		int defaultPlayedColor;
		int defaultCuepointColor;
		int defaultCuepointMarkerWidth;
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		fineScrubYThreshold = dpToPx(displayMetrics, FINE_SCRUB_Y_THRESHOLD);
		defaultBarHeight = dpToPx(displayMetrics, DEFAULT_BAR_HEIGHT);
		defaultTouchTargetHeight = dpToPx(displayMetrics, DEFAULT_TOUCH_TARGET_HEIGHT);
		defaultCuepointMarkerWidth = dpToPx(displayMetrics, DEFAULT_MARKER_WIDTH);
		defaultCuepointMarkerHeight = dpToPx(displayMetrics, DEFAULT_MARKER_HEIGHT);
		defaultScrubberEnabledSize = dpToPx(displayMetrics, DEFAULT_SCRUBBER_ENABLED_SIZE);
		defaultScrubberDisabledSize = dpToPx(displayMetrics, DEFAULT_SCRUBBER_DISABLED_SIZE);
		defaultScrubberDraggedSize = dpToPx(displayMetrics, DEFAULT_SCRUBBER_DRAGGED_SIZE);

		defaultPlayedColor = DEFAULT_PLAYED_COLOR;
		defaultCuepointColor = DEFAULT_MARKER_COLOR;

		if (attrs != null) {
			Resources.Theme theme = context.getTheme();
			TypedArray attributes = theme.obtainStyledAttributes(attrs, styleable.CuepointSeekBar, 0, 0);
			try {
				barHeight = attributes.getDimensionPixelSize(styleable.CuepointSeekBar_bar_height, defaultBarHeight);
				touchTargetHeight = attributes.getDimensionPixelSize(styleable.CuepointSeekBar_touch_target_height, defaultTouchTargetHeight);

				cuePointMarkerWidth = attributes.getDimensionPixelSize(styleable.CuepointSeekBar_marker_width, defaultCuepointMarkerWidth);
				cuePointMarkerHeight = attributes.getDimensionPixelSize(styleable.CuepointSeekBar_marker_height, defaultCuepointMarkerHeight);

				scrubberEnabledSize = attributes.getDimensionPixelSize(styleable.CuepointSeekBar_scrubber_enabled_size, defaultScrubberEnabledSize);
				scrubberDisabledSize = attributes.getDimensionPixelSize(styleable.CuepointSeekBar_scrubber_disabled_size, defaultScrubberDisabledSize);
				scrubberDraggedSize = attributes.getDimensionPixelSize(styleable.CuepointSeekBar_scrubber_dragged_size, defaultScrubberDraggedSize);

				int playedColor = attributes.getInt(styleable.CuepointSeekBar_played_color, defaultPlayedColor);

				int scrubberColor = attributes.getInt(styleable.CuepointSeekBar_scrubber_color, getDefaultScrubberColor(playedColor));
				int bufferedColor = attributes.getInt(styleable.CuepointSeekBar_buffered_color, getDefaultBufferedColor(playedColor));
				int unplayedColor = attributes.getInt(styleable.CuepointSeekBar_unplayed_color, getDefaultUnplayedColor(playedColor));
				int cuePointColor = attributes.getInt(styleable.CuepointSeekBar_marker_color, defaultCuepointColor);
				int cuePointShadowColor = attributes.getInt(styleable.CuepointSeekBar_marker_shadow_color, DEFAULT_MARKER_SHADOW_COLOR);
				int playedCuePointColor = attributes.getInt(styleable.CuepointSeekBar_played_marker_color, getDefaultPlayedMarkerColor(cuePointColor));
				boolean showMarkerShadow = attributes.getBoolean(styleable.CuepointSeekBar_show_marker_shadow, true);

				playedPaint.setColor(playedColor);
				scrubberPaint.setColor(scrubberColor);
				bufferedPaint.setColor(bufferedColor);
				unplayedPaint.setColor(unplayedColor);
				cuePointMarkerPaint.setColor(cuePointColor);
				playedCuePointMarkerPaint.setColor(playedCuePointColor);
				if (showMarkerShadow) {
					cuePointMarkerPaint.setShadowLayer(4f, 0f, 2f, cuePointShadowColor);
					playedCuePointMarkerPaint.setShadowLayer(4f, 0f, 2f, cuePointShadowColor);
					// Shadow layers on non-text drawing need software rendering on
					// hardware-accelerated views before API 28.
					setLayerType(View.LAYER_TYPE_SOFTWARE, cuePointMarkerPaint);
					setLayerType(View.LAYER_TYPE_SOFTWARE, playedCuePointMarkerPaint);
				}
			} finally {
				// Recycled in finally so the TypedArray is returned even when a lookup throws.
				attributes.recycle();
			}
		} else {
			barHeight = defaultBarHeight;
			touchTargetHeight = defaultTouchTargetHeight;
			cuePointMarkerWidth = defaultCuepointMarkerWidth;
			cuePointMarkerHeight = defaultCuepointMarkerHeight;
			scrubberEnabledSize = defaultScrubberEnabledSize;
			scrubberDisabledSize = defaultScrubberDisabledSize;
			scrubberDraggedSize = defaultScrubberDraggedSize;

			playedPaint.setColor(defaultPlayedColor);
			scrubberPaint.setColor(getDefaultScrubberColor(defaultPlayedColor));
			bufferedPaint.setColor(getDefaultBufferedColor(defaultPlayedColor));
			unplayedPaint.setColor(getDefaultUnplayedColor(defaultPlayedColor));
			cuePointMarkerPaint.setColor(defaultCuepointColor);
		}

		formatBuilder = new StringBuilder();
		// getLanguage() throws while language is null, so the field must already be set during
		// super(...).
		formatter = new Formatter(formatBuilder, getLanguage().getJavaLocale());
		stopScrubbingRunnable = () -> stopScrubbing(/* canceled= */ false);

		// Half the largest scrubber size, rounded up. For example, 32 px gives (32 + 1) / 2 = 16.
		// The bar is inset by this amount on each side so the scrubber circle stays inside the
		// view at either end.
		scrubberPadding = (Math.max(scrubberDisabledSize, Math.max(scrubberEnabledSize, scrubberDraggedSize)) + 1) / 2;
		durationMs = TIME_UNSET;
		keyTimeIncrement = TIME_UNSET;
		keyCountIncrement = DEFAULT_INCREMENT_COUNT;
		setFocusable(true);
		maybeSetImportantForAccessibilityV16();
	}

	/**
	 * Sets the listener.
	 *
	 * @param listener The listener.
	 */
	public final void setListener(@NonNull SeekListener listener) {
		this.listener = listener;
	}

	/**
	 * Clears the listener so that it no longer receives any updates.
	 */
	public final void clearListener() {
		this.listener = null;
	}

	/**
	 * Sets the duration in milliseconds, or {@link #TIME_UNSET} for an unknown duration.
	 *
	 * @param durationMs The duration in milliseconds, or {@link #TIME_UNSET} for an unknown
	 *     duration.
	 */
	public final void setDurationMs(long durationMs) {
		this.durationMs = durationMs;
		// A duration that becomes unknown mid-drag cancels the scrub.
		if (isScrubbing && durationMs == TIME_UNSET) {
			stopScrubbing(/* canceled= */ true);
		}
		update();
	}

	public final void setDurationSec(int durationSec) {
		setDurationMs(Time.INSTANCE.toMillis(durationSec));
	}

	/**
	 * Sets the position in milliseconds.
	 *
	 * @param positionMs The current position in milliseconds.
	 */
	public final void setPositionMs(long positionMs) {
		this.positionMs = positionMs;
		setContentDescription(getProgressText());

		// While scrubbing, the bubble follows the scrub position, not playback.
		if (!isScrubbing) {
			updateCuePointBubble(positionMs);
		}

		update();
	}

	public final void setPositionSec(int positionSec) {
		setPositionMs(Time.INSTANCE.toMillis(positionSec));
	}

	/**
	 * Sets the buffered position in milliseconds.
	 *
	 * @param bufferedPositionMs The current buffered position in milliseconds.
	 */
	public final void setBufferedPosition(long bufferedPositionMs) {
		this.bufferedPositionMs = bufferedPositionMs;
		update();
	}

	/**
	 * Sets the increment of the position which can be moved via a keyboard mapped key. It must be
	 * greater than {@code 0}.
	 *
	 * @param time The time increment in milliseconds.
	 * @throws Exception If {@code time} is less than or equal to {@code 0}.
	 */
	public final void setKeyTimeIncrement(long time) throws Exception {
		if (time <= 0) {
			throw new Exception("keyTimeIncrement:" + time);
		}
		// Set to -1 only as a marker, since keyTimeIncrement now takes precedence in
		// getPositionIncrement().
		this.keyCountIncrement = -1;
		this.keyTimeIncrement = time;
	}

	/**
	 * Sets the number of keyboard mapped keys required to traverse the time bar. It must be greater
	 * than {@code 0}.
	 *
	 * @param count The number of keyboard mapped keys required to traverse the time bar.
	 */
	public final void setKeyCountIncrement(int count) {
		if (count > 0) {
			this.keyCountIncrement = count;
			this.keyTimeIncrement = TIME_UNSET;
			return;
		}
		throw new IllegalArgumentException("setKeyCountIncrement:" + count);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabling the view mid-drag cancels the scrub rather than completing it.
		if (isScrubbing && !enabled) {
			stopScrubbing(/* canceled= */ true);
		}
	}

	@Override
	public void onDraw(@NonNull Canvas canvas) {
		canvas.save();
		drawTimeBar(canvas);
		drawPlayhead(canvas);
		canvas.restore();
	}

	@Override
	public void onInitializeAccessibilityEvent(@NonNull AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SELECTED) {
			event.getText().add(getProgressText());
		}
		event.setClassName(CuepointSeekBar.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(CuepointSeekBar.class.getCanonicalName());
		info.setContentDescription(getProgressText());
		// Scroll actions are only offered when the duration is known and positive, which matches
		// performAccessibilityAction.
		if (durationMs <= 0) {
			return;
		}
		info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
		info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves these touches unconsumed for other views.
		if (!isEnabled() || (durationMs <= 0)) {
			return false;
		}
		// Computed from raw screen coordinates minus this view's screen location. Values can
		// therefore go negative or beyond the view while dragging, which the fine-scrub threshold
		// relies on.
		@NonNull Point relativePositionPoint = resolveRelativeTouchPosition(event);
		final int x = (int) relativePositionPoint.x;
		final int y = (int) relativePositionPoint.y;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isInSeekBar(x, y)) {
					startScrubbing();
					positionScrubber(x);
					// Order matters here. The pixel position set by positionScrubber is read back
					// into milliseconds before update() resets scrubberBar from scrubPositionMs.
					scrubPositionMs = getScrubberPosition();
					update();
					invalidate();
					return true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (isScrubbing) {
					// Fine scrubbing applies when the finger is dragged more than about 50 dp
					// above the view. Movement is then divided by FINE_SCRUB_RATIO, measured from
					// the last coarse x. For example, last coarse x 300 and finger at 390 give a
					// scrubber at 330. lastCoarseScrubXPosition only changes in coarse mode, so it
					// stays as the anchor.
					if (y < fineScrubYThreshold) {
						int relativeX = x - lastCoarseScrubXPosition;
						int scaledX = lastCoarseScrubXPosition + (relativeX / FINE_SCRUB_RATIO);
						positionScrubber(scaledX);
					} else {
						lastCoarseScrubXPosition = x;
						positionScrubber(x);
					}
					long newPositionMs = getScrubberPosition();
					scrubPositionMs = newPositionMs;

					if (cuePointCount > 0) {
						// Snapping window is 1/30 of the duration on each side. For example, a
						// 1,800,000 ms duration gives 60,000 ms, so a drag within one minute of a
						// marker lands on it. The first marker in cuePointTimesMs order that falls
						// in the window wins, not the nearest one.
						long snapRange = durationMs / DEFAULT_SNAPPINESS_FACTOR;

						long upSnapLimit = newPositionMs + snapRange; // scrubbing snaps
						long downSnapLimit = newPositionMs - snapRange; // back to a cuepoint
						Long scrubAlignedToMarkerMs = null;
						// Near the start the position snaps to 0 even when no cuepoint sits there.
						if (downSnapLimit <= 0) {
							// scrubbing at the very start of the bar
							scrubAlignedToMarkerMs = 0L;
						} else {
							long[] array = cuePointTimesMs;
							if (array != null) {
								for (long markerMs : array) {
									if (downSnapLimit <= markerMs && markerMs <= upSnapLimit) {
										scrubAlignedToMarkerMs = markerMs;
										break;
									}
								}
							}
						}
						if (scrubAlignedToMarkerMs != null) {
							scrubPositionMs = scrubAlignedToMarkerMs;
						}
					}
					updateCuePointBubble(scrubPositionMs);
					if (listener != null) {
						listener.onScrubMove(this, scrubPositionMs);
					}
					update();
					invalidate();
					return true;
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				boolean canceled = event.getAction() == MotionEvent.ACTION_CANCEL;
				if (isScrubbing) {
					stopScrubbing(canceled);
					return true;
				}
				break;
			default:
				// Do nothing
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

		long positionIncrement;
		if (!isEnabled()) {
			return super.onKeyDown(keyCode, event);
		}

		positionIncrement = getPositionIncrement();
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (scrubIncrementally(-positionIncrement)) {
					removeCallbacks(stopScrubbingRunnable);
					// Each press restarts the timer. The key scrub ends, not canceled, one second
					// after the last press.
					postDelayed(stopScrubbingRunnable, STOP_SCRUBBING_TIMEOUT_MS);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (scrubIncrementally(positionIncrement)) {
					removeCallbacks(stopScrubbingRunnable);
					postDelayed(stopScrubbingRunnable, STOP_SCRUBBING_TIMEOUT_MS);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				if (isScrubbing) {
					removeCallbacks(stopScrubbingRunnable);
					// The pending timeout is removed first so onScrubStop is reported only once.
					stopScrubbingRunnable.run();
					return true;
				}
				break;
			default:
				// Do nothing
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Unspecified uses the touch target height, exactly uses the given size, and at-most uses
		// the smaller of the two.
		int height = heightMode == MeasureSpec.UNSPECIFIED ? touchTargetHeight
				: (heightMode == MeasureSpec.EXACTLY ? heightSize : Math.min(touchTargetHeight, heightSize));
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		// The touch target is centred vertically. For example, height 40 and target 26 give
		// progressY 7. With barHeight 4, the bar top is (26 - 4) / 2 + 7 = 18.
		int progressY = Integer.valueOf((height - touchTargetHeight) / 2).intValue();
		int seekLeft = getPaddingLeft();
		int seekRight = width - getPaddingRight();
		int progressBottom = (touchTargetHeight - barHeight) / 2 + progressY;
		this.seekBounds.set(seekLeft, progressY, seekRight, progressY + touchTargetHeight);
		this.progressBar.set(this.seekBounds.left + scrubberPadding, progressBottom, this.seekBounds.right - scrubberPadding, progressBottom + barHeight);

		update();
	}

	@Override
	public boolean performAccessibilityAction(int action, Bundle args) {
		if (super.performAccessibilityAction(action, args)) {
			return true;
		}
		if (durationMs <= 0) {
			return false;
		}
		if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
			if (scrubIncrementally(-getPositionIncrement())) {
				// Each accessibility action is a complete scrub: start, move, then stop right
				// away.
				stopScrubbing(/* canceled= */ false);
			}
		} else if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
			if (scrubIncrementally(getPositionIncrement())) {
				stopScrubbing(/* canceled= */ false);
			}
		} else {
			return false;
		}
		sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
		return true;
	}

	private void drawTimeBar(@NonNull Canvas canvas) {
		int progressBarHeight = progressBar.height();
		int barTop = progressBar.centerY() - progressBarHeight / 2;
		int barBottom = barTop + progressBarHeight;

		if (durationMs <= 0) {
			canvas.drawRect(progressBar.left, barTop, progressBar.right, barBottom, unplayedPaint);
			return;
		}
		int bufferedLeft = bufferedBar.left;
		int bufferedRight = bufferedBar.right;
		// Unplayed starts right of both the buffered and played parts, and buffered starts where
		// played ends. This keeps the three segments from overlapping.
		int progressLeft = Math.max(Math.max(progressBar.left, bufferedRight), scrubberBar.right);
		if (progressLeft < progressBar.right) {
			canvas.drawRect(progressLeft, barTop, progressBar.right, barBottom, unplayedPaint);
		}
		bufferedLeft = Math.max(bufferedLeft, scrubberBar.right);
		if (bufferedRight > bufferedLeft) {
			canvas.drawRect(bufferedLeft, barTop, bufferedRight, barBottom, bufferedPaint);
		}
		if (scrubberBar.width() > 0) {
			canvas.drawRect(scrubberBar.left, barTop, scrubberBar.right, barBottom, playedPaint);
		}

		long currentPositionMs = isScrubbing ? scrubPositionMs : positionMs;
		int cuePointCount = this.cuePointCount;
		for (int i=0; i < cuePointCount; i++) {
			long[] array = cuePointTimesMs;
			// Throws if the array is null. cuePointCount is only non-zero after setCuepoints has
			// filled the array.
			array.getClass();
			int cuePointStart = calculateMarkerPos(array[i]);
			barTop = progressBar.centerY() - cuePointMarkerHeight / 2;
			barBottom = barTop + cuePointMarkerHeight;

			Paint paint;
			long[] array2 = cuePointTimesMs;
			array2.getClass();
			// Only markers strictly before the current position use the played paint. A marker
			// exactly at the position still uses the unplayed paint.
			if ((array2[i]) < currentPositionMs) {
				paint = playedCuePointMarkerPaint;
			} else {
				paint = cuePointMarkerPaint;
			}
			canvas.drawRect(cuePointStart, barTop, (cuePointStart + cuePointMarkerWidth), barBottom, paint);
		}
	}

	final int calculateMarkerPos(long timestamp) {
		try {
			int markerCenter = cuePointMarkerWidth / 2;
			long positionMs = constrainValue(timestamp, 0, durationMs);
			// Maps time to pixels and centres the marker on that point. For example, width 1000,
			// duration 600,000 ms and cue 150,000 ms give 250; minus half a 8 px marker gives 246.
			// The result is clamped so the marker stays within the bar. A zero duration makes the
			// long division throw, and then 0 is returned.
			int markerStart = (int) (progressBar.width() * positionMs / durationMs) - markerCenter;
			return progressBar.left + Math.min((progressBar.width() - cuePointMarkerWidth), Math.max(0, markerStart));
		} catch (ArithmeticException e) {
			return 0;
		}
	}

	private void drawPlayhead(@NonNull Canvas canvas) {
		if (durationMs <= 0) {
			return;
		}
		// Focus uses the dragged size too, which makes keyboard focus visible.
		int scrubberSize = (isScrubbing || isFocused()) ? scrubberDraggedSize : (isEnabled() ? scrubberEnabledSize : scrubberDisabledSize);
		canvas.drawCircle((float) constrainValue(scrubberBar.right, scrubberBar.left, progressBar.right),
				(float) scrubberBar.centerY(), (float) (scrubberSize / 2), scrubberPaint);
	}

	private void positionScrubber(float xPosition) {
		scrubberBar.right = constrainValue((int) xPosition, progressBar.left, progressBar.right);
	}

	private long getScrubberPosition() {
		if ((progressBar.width() > 0) && (durationMs != TIME_UNSET)) {
			// Inverse of update(). For example, 250 px of 1000 px at 600,000 ms gives 150,000 ms.
			// Returns 0 while the bar has no width or the duration is unset.
			return (scrubberBar.width() * durationMs) / progressBar.width();
		}
		return 0;
	}

	private long getPositionIncrement() {
		// Exactly one mode is active, because each setter clears the other. With the count mode,
		// the default of 20 steps on 600,000 ms gives 30,000 ms per key press. With an unset
		// duration the step is 0.
		return (keyTimeIncrement != TIME_UNSET) ? keyTimeIncrement
				: ((durationMs == TIME_UNSET) ? 0 : (durationMs / keyCountIncrement));
	}

	private void update() {
		bufferedBar.set(progressBar);
		scrubberBar.set(progressBar);
		long newPosition = isScrubbing ? scrubPositionMs : positionMs;
		if (durationMs > 0) {
			// Widths are recomputed from milliseconds on every call, so any pixel position set
			// earlier is replaced here. The right edges are capped at the bar end when the
			// buffered or played position exceeds the duration.
			int bufferedPixelWidth = (int) ((progressBar.width() * bufferedPositionMs) / durationMs);
			bufferedBar.right = Math.min(progressBar.left + bufferedPixelWidth, progressBar.right);
			int scrubberPixelPosition = (int) ((progressBar.width() * newPosition) / durationMs);
			scrubberBar.right = Math.min(progressBar.left + scrubberPixelPosition, progressBar.right);
		} else {
			bufferedBar.right = progressBar.left;
			scrubberBar.right = progressBar.left;
		}
		invalidate();
	}

	private void startScrubbing() {
		isScrubbing = true;
		ViewParent parent = getParent();
		if (parent != null) {
			// Keeps scrolling parents from taking over the drag. stopScrubbing releases this.
			parent.requestDisallowInterceptTouchEvent(true);
		}
		if (listener != null) {
			listener.onScrubStart(this, getScrubberPosition());
		}
	}

	private void stopScrubbing(boolean canceled) {
		isScrubbing = false;
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
		invalidate();
		if (listener != null) {
			// The reported position is derived back from pixels, so it can differ by rounding from
			// the last onScrubMove value.
			listener.onScrubStop(this, getScrubberPosition(), canceled);
		}
	}

	private boolean scrubIncrementally(long positionChange) {
		if (durationMs <= 0) {
			return false;
		}
		// Steps from the drawn, pixel-derived position. Returns false when clamping leaves the
		// position unchanged at either end, so no scrub is started there.
		long previousPosition = getScrubberPosition();
		scrubPositionMs = constrainValue(previousPosition + positionChange, 0, durationMs);
		if (scrubPositionMs == previousPosition) {
			return false;
		}
		if (!isScrubbing) {
			startScrubbing();
		}
		if (listener != null) {
			listener.onScrubMove(this, scrubPositionMs);
		}
		update();
		return true;
	}

	private boolean isInSeekBar(float x, float y) {
		return seekBounds.contains((int) x, (int) y);
	}

	private String getProgressText() {
		return Time.INSTANCE.formatTimeMillis(positionMs);
	}

	private void maybeSetImportantForAccessibilityV16() {
		if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
			setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
	}

	private Point resolveRelativeTouchPosition(MotionEvent motionEvent) {
		if (locationOnScreen == null) {
			locationOnScreen = new int[2];
			touchPosition = new Point();
		}

		getLocationOnScreen(locationOnScreen);
		touchPosition.set(((int) motionEvent.getRawX()) - locationOnScreen[0], ((int) motionEvent.getRawY()) - locationOnScreen[1]);

		return touchPosition;
	}

	private void updateCuePointBubble(long positionMs) {
		int positionSec = Time.INSTANCE.toSeconds(positionMs);

		if ((cuePointBubble != null) && (cuePointBubbleText != null)) {
			@Nullable CuePoint closestCuePoint = null;
			List<CuePoint> list = cuePoints;
			if (list != null) {
				// Walks backwards and takes the last cuepoint in list order that starts at or
				// before the position. This gives the current section only when the list is sorted
				// by start time.
				ListIterator<CuePoint> iterator = list.listIterator(list.size());
				while (iterator.hasPrevious()) {
					CuePoint it = iterator.previous();
					if (it.getStartTimeInSeconds() <= positionSec) {
						closestCuePoint = it;
						break;
					} else {
						continue;
					}
				}
			}
			// A cuepoint starting at 0 seconds is treated like none, and the bubble is hidden.
			if ((closestCuePoint != null) && (closestCuePoint.getStartTimeInSeconds() != 0)) {
				long cuePointMs = Time.INSTANCE.toMillis(closestCuePoint.getStartTimeInSeconds());
				// Text and layout are only redone when the shown cuepoint changes.
				if (cuePointMs != cuePointCurrentBubble) {
					if (cuePointBubble != null) {
						cuePointBubble.setVisibility(View.VISIBLE);
					}
					if (cuePointBubbleText != null) {
						cuePointBubbleText.setText(HtmlPresenter.INSTANCE.fromHtml(getLanguage(), closestCuePoint.getNameAsHtml()));
					}
					cuePointCurrentBubble = cuePointMs;
					if (cuePointBubble != null) {
						// adjust bubble arrow while text is still invisible
						DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
						int defaultArrowPositionFromEdge = dpToPx(displayMetrics, 10);
						// The arrow depends on the bubble width after the new text is laid out.
						// The listener removes itself first so it runs once per change.
						cuePointBubble.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								try {
									cuePointBubble.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									// The arrow sits 10 dp from the left in the first third of the
									// duration, in the centre in the middle third, and at width
									// minus 20 dp in the last third.
									float arrowPosition = (cuePointMs < (durationMs / 3))
										? defaultArrowPositionFromEdge
										: (cuePointMs < (2 * durationMs / 3))
												? ((float) cuePointBubble.getWidth()) / 2.0f
												: (cuePointBubble.getWidth() - defaultArrowPositionFromEdge * 2);

									Log.d("POS=" + positionMs + ", mL=" + calculateMarkerPos(cuePointMs)
									+ ", W=" + cuePointBubble.getWidth()
									+ ", M=" + ((LinearLayout.LayoutParams)getLayoutParams()).getMarginStart()
									+ ", ARROW=" + arrowPosition);
									cuePointBubble.setArrowPosition(arrowPosition);
									cuePointBubble.postInvalidate();
									ViewGroup.LayoutParams spaceLayoutParams = cuePointSpacer.getLayoutParams();
									int markerPos = calculateMarkerPos(cuePointMs);
									int leftMargin = ((LinearLayout.LayoutParams) getLayoutParams()).getMarginStart();
									// Shifts the bubble so its arrow lines up with the marker. For
									// example, marker 246, start margin 16 and arrow 20 give a
									// width of 242; the minimum is 1. The cast requires
									// LinearLayout params on this view, and failures are reported
									// instead of thrown.
									spaceLayoutParams.width = Math.max(1, markerPos + leftMargin - ((int) arrowPosition));
									cuePointSpacer.setLayoutParams(spaceLayoutParams);
									cuePointSpacer.requestLayout();
								}
								catch(Exception e) {
									ErrorTracker.reportNonFatalException(new Exception("Failed to adjust cuepoint seekbar size", e));
								}
							}
						});
						if (cuePointBubbleText != null) {
							cuePointBubbleText.requestLayout();
						}
					}
				}
			} else {
				if (cuePointBubble != null) {
					cuePointBubble.setVisibility(View.INVISIBLE);
				}
				if (cuePointBubbleText != null) {
					cuePointBubbleText.setText("");
				}
				cuePointCurrentBubble = 0;
			}
		}
	}

	public final void setViews(BubbleLayout bubbleLayout, View spacer, TextView textView) {
		cuePointBubble = bubbleLayout;
		cuePointSpacer = spacer;
		cuePointBubbleText = textView;
		if (bubbleLayout != null) {
			bubbleLayout.setVisibility(View.INVISIBLE);
		}
		if (textView != null) {
			textView.setText("");
		}

		update();

		int maxWidth = getWidth();
		if (maxWidth > 0) {
			// The bubble text is limited to 65% of the bar width. This only works once the view
			// has been measured.
			maxWidth = ((int) (((double) maxWidth) * 0.65));
			if (textView != null) {
				textView.setMaxWidth(maxWidth);
				return;
			}
			return;
		}
		Log.d("can't set up bubble max width, seekbar returns width 0");
	}

	public final void setCuepoints(@NonNull List<CuePoint> cuepoints) {

		cuePointCount = cuepoints.size();
		// cuePointTimesMs follows the list order of cuepoints, and snapping scans it in that
		// order.
		Collection<Long> collection = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault(cuepoints, 10));
		for (Object item : cuepoints) {
			CuePoint it = (CuePoint) item;
			collection.add(Time.INSTANCE.toMillis(it.getStartTimeInSeconds()));
		}
		cuePointTimesMs = CollectionsKt.toLongArray(collection);
		this.cuePoints = cuepoints;
		// Reset so the next bubble update shows the cuepoint even if it is the same as before.
		cuePointCurrentBubble = 0;
		update();
	}

	public final boolean isScrubbing() {
		return isScrubbing;
	}

	private long constrainValue(long value, long min, long max) {
		return Math.max(min, Math.min(value, max));
	}

	private float constrainValue(float value, float min, float max) {
		return Math.max(min, Math.min(value, max));
	}

	public final Language getLanguage() {
		Language language = this.language;
		if (language != null) {
			return language;
		}
		Intrinsics.throwUninitializedPropertyAccessException("language");
		return null;
	}

	public final void setLanguage(@NonNull Language language) {
		this.language = language;
	}

	private int constrainValue(int value, int min, int max) {
		return Math.max(min, Math.min(value, max));
	}

	private int getDefaultUnplayedColor(int playedColor) {
		// Keeps the RGB and replaces the alpha with 0x33, about 20%. For example, 0xFF336699
		// becomes 0x33336699.
		return (0x33000000 | (0xFFFFFF & playedColor));
	}

	private int getDefaultBufferedColor(int playedColor) {
		// Same as the unplayed colour, but with 0xCC alpha, about 80%.
		return (0xCC000000 | (0xFFFFFF & playedColor));
	}

	private int getDefaultScrubberColor(int playedColor) {
		// Forces full alpha on the played colour.
		return (0xFF000000 | playedColor);
	}

	private int getDefaultPlayedMarkerColor(int cuePointColor) {
		return (0x33000000 | (0xFFFFFF & cuePointColor));
	}

	private int dpToPx(DisplayMetrics displayMetrics, int dps) {
		// Rounds to the nearest pixel for positive values. Negative values round toward zero: -50
		// dp at density 2 gives (int) -99.5 = -99.
		return (int) ((dps * displayMetrics.density) + 0.5f);
	}

	public static final class Companion {
		private Companion() {

		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
