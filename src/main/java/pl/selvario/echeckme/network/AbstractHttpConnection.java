/*
 * Shared base for connections, giving them stream copying with percentage progress reporting.
 */
package pl.selvario.echeckme.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

abstract class AbstractHttpConnection implements HttpConnection {

    private static final int BUFFER_SIZE = 1024*4;

    /**
     * Copies in 4 KB chunks and returns the byte count. It reports 0 first. After each chunk it
     * reports count*100/totalBytes, for example 4096*100/10000 = 40. When totalBytes is not
     * positive, as with an unknown length of -1, only 0 and a final 100 are sent. The 100 is
     * skipped when nothing was read.
     */
    long copyStream(InputStream input, OutputStream output, int totalBytes, ClientCallback callback) throws IOException {
        long count;
        byte[] buffer = new byte[BUFFER_SIZE];

        if (callback != null) {
            callback.onProgressUpdate(0);
        }

        int readBytes;
        for (count = 0L; (readBytes = input.read(buffer)) != -1;) {
            count += readBytes;
            output.write(buffer, 0, readBytes);

            if (totalBytes > 0 && callback != null) {
                callback.onProgressUpdate((int) (count * 100 / totalBytes));
            }
        }

        if (callback != null && count != 0) {
            callback.onProgressUpdate(100);
        }
        return count;
    }
}
