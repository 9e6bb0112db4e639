/*
 * Keeps the total as a stored part plus, while running, the time since startedAt on the monotonic
 * SystemClock.elapsedRealtime, so late or missed ticks never change the value shown. A Runnable
 * that reposts itself refreshes the text once a second while the timer runs, and window attach and
 * detach add or remove it. Every setter calls update, so the text and colour match the latest
 * state.
 */
package com.jraska.time.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jraska.time.format.HoursFormatter;
import com.jraska.time.format.IMillisFormatter;

/**
 * A running clock of the time spent ("hh:mm:ss"), counted from an elapsed time that can be set. It
 * shows in the default colour, and in the error colour once an estimated time is set and passed.
 */
public class TimerView extends AppCompatTextView {

  private static final long TICK_MS = 1000;

  private final IMillisFormatter formatter = new HoursFormatter();
  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      update();
      postDelayed(this, TICK_MS);
    }
  };

  private long elapsedMs;
  /**
   * -1 means not running; otherwise it is the clock reading from which the current run adds time
   * on top of elapsedMs.
   */
  private long startedAt = -1;
  /**
   * -1 means no estimate, so the error colour is never chosen.
   */
  private long estimatedTimeMs = -1;
  private int defaultColor;
  private int errorColor;

  public TimerView(Context context) {
    this(context, null);
  }

  public TimerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    defaultColor = getCurrentTextColor();
    // Until setErrorColor is called, passing the estimate changes nothing on screen.
    errorColor = defaultColor;
    update();
  }

  /** The time spent so far, including the running part. */
  public long getElapsedMs() {
    return startedAt < 0 ? elapsedMs : elapsedMs + SystemClock.elapsedRealtime() - startedAt;
  }

  public void setElapsedMs(long elapsedMs) {
    this.elapsedMs = elapsedMs;
    if (startedAt >= 0) {
      // Rebases the running part so the new value counts forward from now, instead of also adding
      // the time already run.
      startedAt = SystemClock.elapsedRealtime();
    }
    update();
  }

  public void setEstimatedTime(long estimatedTimeMs) {
    this.estimatedTimeMs = estimatedTimeMs;
    update();
  }

  public void setDefaultColor(int defaultColor) {
    this.defaultColor = defaultColor;
    update();
  }

  public void setErrorColor(int errorColor) {
    this.errorColor = errorColor;
    update();
  }

  public void start() {
    // Prevents a second tick loop: calls made while already running do nothing.
    if (startedAt < 0) {
      startedAt = SystemClock.elapsedRealtime();
      post(tick);
    }
  }

  /** Counts again from zero. */
  public void restart() {
    elapsedMs = 0;
    startedAt = -1;
    // Clearing startedAt and the pending tick first lets start begin a fresh run with a single
    // tick loop.
    removeCallbacks(tick);
    start();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Detaching removed the tick, so a running timer starts refreshing again; removing first
    // avoids posting it twice.
    if (startedAt >= 0) {
      removeCallbacks(tick);
      post(tick);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(tick);
    super.onDetachedFromWindow();
  }

  private void update() {
    long elapsed = getElapsedMs();
    setText(formatter.format(elapsed));
    setTextColor(estimatedTimeMs >= 0 && elapsed > estimatedTimeMs ? errorColor : defaultColor);
  }
}
