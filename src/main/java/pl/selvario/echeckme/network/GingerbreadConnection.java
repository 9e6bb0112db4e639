/*
 * Carries out requests over HttpURLConnection. Each method opens a connection, sets method,
 * keep-alive and User-Agent headers, and starts a TimeoutThread that disconnects after the
 * timeout. It then reads the body and, in finally, interrupts the watchdog and closes the streams.
 * post returns the body as a UTF-8 string with progress, get returns raw bytes, and getAndSave
 * streams the body into a file. Any failure is reported to Crashlytics and rethrown wrapped in
 * NetworkConnectionException.
 */
package pl.selvario.echeckme.network;

import android.content.Context;
import android.os.Environment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

import pl.selvario.echeckme.utils.Config;

public class GingerbreadConnection extends AbstractHttpConnection {

    @Override
    public String post(AbstractPostMethod postMethod, ClientCallback callback) throws NetworkConnectionException {
        HttpURLConnection urlConnection = null;
        ByteArrayOutputStream memoryStream = null;
        InputStream is = null;
        Thread t = null;

        try {
            URL url = new URL(postMethod.getMethodUrl());
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "keep-alive");
            urlConnection.setRequestProperty("User-Agent", Config.HTTP_AGENT);
            // 600000 ms is ten minutes. The same value later sets the watchdog delay, so it limits
            // the whole request, body reading included, not only the connect.
            urlConnection.setConnectTimeout(600000);

            // Runs after the base headers so the subclass can add its own. It must come before
            // getInputStream, because the body cannot be written once the response has been
            // requested.
            postMethod.prepareConnection(urlConnection);

            // Sleeps for the connect timeout and then disconnects, so a stalled read fails instead
            // of blocking this thread forever.
            t = new Thread(new TimeoutThread(urlConnection, urlConnection.getConnectTimeout()));
            t.start(); // will kill connection at correct timeout

            is = urlConnection.getInputStream();
            int size = urlConnection.getContentLength();
            // getContentLength is -1 when the length is unknown. Math.max keeps the initial
            // capacity at zero, since a negative capacity throws IllegalArgumentException.
            memoryStream = new ByteArrayOutputStream(Math.max(size, 0));

            copyStream(is, memoryStream, size, callback);

            // Decodes as UTF-8 whatever charset the response declares.
            String response = new String(memoryStream.toByteArray(), "UTF-8");

            return response;

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw new NetworkConnectionException(ex);
        } finally {
            // Interrupting ends the watchdog's sleep so it returns without disconnecting. If it
            // already fired, the interrupt has no effect.
            if (t != null) t.interrupt(); // ok if t killed connection

            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(memoryStream);
        }
    }

    @Override
    public byte[] get(AbstractGetMethod getMethod, ClientCallback callback) throws NetworkConnectionException {
        HttpURLConnection urlConnection = null;
        ByteArrayOutputStream memoryStream = null;
        InputStream is = null;
        Thread t = null;

        try {
            URL url = new URL(getMethod.getMethodUrl());
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(false);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Connection", "keep-alive");
            urlConnection.setRequestProperty("User-Agent", Config.HTTP_AGENT);
            urlConnection.setConnectTimeout(600000);

            t = new Thread(new TimeoutThread(urlConnection, urlConnection.getConnectTimeout()));
            t.start(); // will kill connection at correct timeout

            is = urlConnection.getInputStream();
            memoryStream = new ByteArrayOutputStream();

            // Copies without progress reporting, unlike post and getAndSave.
            IOUtils.copy(is, memoryStream);

            return memoryStream.toByteArray();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw new NetworkConnectionException(ex);
        } finally {
            if (t != null) t.interrupt(); // ok if t killed connection

            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(memoryStream);
        }
    }

    @Override
    public String getAndSave(Context context, FileMode fileMode, AbstractGetMethod getMethod, String fileName,
                             int timeout, boolean somethingBoolean, ClientCallback callback) throws NetworkConnectionException {
        HttpURLConnection urlConnection = null;
        FileOutputStream fileOutputStream = null;
        InputStream is = null;
        Thread t = null;

        try {
            URL url = new URL(getMethod.getMethodUrl());

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(false);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Connection", "keep-alive");
            urlConnection.setRequestProperty("User-Agent", Config.HTTP_AGENT);
            // The caller's timeout sets both the connect limit and the watchdog delay.
            urlConnection.setConnectTimeout(timeout);

            t = new Thread(new TimeoutThread(urlConnection, urlConnection.getConnectTimeout()));
            t.start(); // will kill connection at correct timeout

            is = urlConnection.getInputStream();
            // True writes to the app's external Downloads directory. False writes to internal app
            // storage, with the mode taken from fileMode.
            if (somethingBoolean) {
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                fileOutputStream = new FileOutputStream(file);
            } else {
                fileOutputStream = context.openFileOutput(fileName, fileMode.getContextMode());
            }
            urlConnection.getHeaderFields();
            // Progress is based on the declared content length, so an unknown length reports only
            // the start and end.
            copyStream(is, fileOutputStream, urlConnection.getContentLength(), callback);

            // Returns the name it was given, not a full path.
            return fileName;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw new NetworkConnectionException(ex);
        } finally {
            if (t != null) t.interrupt(); // ok if t killed connection

            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(fileOutputStream);
        }
    }

}
