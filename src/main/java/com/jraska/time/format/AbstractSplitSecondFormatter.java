/*
 * Breaks a millisecond duration into time parts for a subclass to render as text.
 */
package com.jraska.time.format;

/**
 * Splits a duration in milliseconds into hours, minutes (0-59), seconds (0-59) and hundredths of a
 * second, and leaves the text to the subclass.
 */
public abstract class AbstractSplitSecondFormatter implements IMillisFormatter {

  @Override
  public String format(long millis) {
    long seconds = millis / 1000;
    // For example, 3,723,450 ms gives 1 h, 2 min, 3 s and 45 hundredths; hours have no cap, so
    // 90,000,000 ms gives 25 h.
    return format(seconds / 3600, seconds / 60 % 60, seconds % 60, millis % 1000 / 10);
  }

  protected abstract String format(long hours, long minutes, long seconds, long splitSeconds);
}
