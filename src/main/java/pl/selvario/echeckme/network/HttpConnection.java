/*
 * Transport contract used by the clients: POST returning text, GET returning bytes, and GET
 * streamed to a file. Each takes a method object that supplies the URL and an optional progress
 * callback. Every failure surfaces as NetworkConnectionException. FileMode maps a requested
 * visibility to a Context file mode for getAndSave.
 */
package pl.selvario.echeckme.network;

import android.content.Context;

public interface HttpConnection {

    /**
     * Both constants return MODE_PRIVATE, so the mode chosen never changes who can read the file.
     */
    public static enum FileMode {
        PRIVATE {
            @Override
            public int getContextMode() {
                return Context.MODE_PRIVATE;
            }
        },
        PUBLIC {
            @Override
            public int getContextMode() {
                // World-accessible modes are not used; the file stays app-private.
                return Context.MODE_PRIVATE;
            }
        };

        public abstract int getContextMode();

    }

    public String post(AbstractPostMethod postMethod, ClientCallback callback) throws NetworkConnectionException;

    public byte[] get(AbstractGetMethod getMethod, ClientCallback callback) throws NetworkConnectionException;

    /**
     * timeout is in milliseconds. The boolean picks external Downloads (true) or internal storage
     * (false). The return value is the file name.
     */
    public String getAndSave(Context context, FileMode fileMode, AbstractGetMethod getMethod, String fileName, int timeout, boolean somethingBoolean, ClientCallback callback) throws NetworkConnectionException;

}
