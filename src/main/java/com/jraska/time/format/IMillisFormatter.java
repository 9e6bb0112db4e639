/*
 * Contract for rendering a millisecond duration; TimerView holds one to build its text.
 */
package com.jraska.time.format;

/**
 * Turns a duration in milliseconds into text.
 */
public interface IMillisFormatter {

  String format(long millis);
}
