// Stand-in for Android-Query's AjaxStatus (not on Maven Central): passed to callbacks, not read by the app.
package com.androidquery.callback;

/**
 * Carries nothing here, unlike Android-Query's AjaxStatus, which gives the callback the load's
 * status code and message.
 */
public class AjaxStatus {
}
