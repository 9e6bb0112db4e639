/*
 * Watchdog for a single request. It sleeps for the timeout in milliseconds, then disconnects the
 * connection so that a blocked read on the owning thread fails. If interrupted while sleeping, it
 * restores the interrupt flag and returns without disconnecting. A timeout of 0 disconnects almost
 * at once, and a negative one makes sleep throw, so the connection is never disconnected.
 */
package pl.selvario.echeckme.network;

import java.net.HttpURLConnection;

public class TimeoutThread implements Runnable {

    private static final String TAG = TimeoutThread.class.getSimpleName();

    private HttpURLConnection con;
    private final int timeout;

    public TimeoutThread(HttpURLConnection con, int timeout) {
        this.con = con;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        pl.selvario.echeckme.utils.Log.e(TAG, "timeout thread forcing parent to quit connection");
        con.disconnect();
        pl.selvario.echeckme.utils.Log.e(TAG, "timeout thread closed connection held by parent, exiting");
    }

}
