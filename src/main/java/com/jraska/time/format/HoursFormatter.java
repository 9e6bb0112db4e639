/*
 * Renders hours, minutes and seconds as HH:MM:SS text, sharing one builder across calls on an
 * instance.
 */
package com.jraska.time.format;

public class HoursFormatter extends AbstractSplitSecondFormatter
    implements IMillisFormatter {

  protected static final char TIME_SEPARATOR = ':';
  protected static final char TIME_PADDING = '0';

  /**
   * Reset and reused by each call, so one instance allocates no new builders.
   */
  private final StringBuilder mRecycleBuilder = new StringBuilder(10);

  @Override
  protected String format(long hours, long minutes, long seconds, long splitSeconds) {
    final StringBuilder b = mRecycleBuilder;
    b.setLength(0);

    // Hours pad to two digits but are not capped, e.g. 5 gives 05, 123 stays 123.
    if (hours < 10) {
      b.append(TIME_PADDING);
    }
    b.append(hours);
    b.append(TIME_SEPARATOR);

    if (minutes < 10) {
      b.append(TIME_PADDING);
    } else {
      // Writes the tens digit by hand, e.g. 47 gives '4' then '7'.
      b.append(toDigitChar(minutes / 10));
    }
    b.append(toDigitChar(minutes % 10));
    b.append(TIME_SEPARATOR);

    if (seconds < 10) {
      b.append(TIME_PADDING);
    } else {
      b.append(toDigitChar(seconds / 10));
    }
    b.append(toDigitChar(seconds % 10));

    return b.toString();
  }

  private static char toDigitChar(long digit) {
    // Meant for 0 to 9, offset from the code of '0'.
    return (char) ('0' + digit);
  }
}
