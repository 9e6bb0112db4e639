/*
 * Base for POST requests, which must write their own headers and body.
 */
package pl.selvario.echeckme.network;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class AbstractPostMethod extends AbstractMethod {

    protected AbstractPostMethod(String host, String url) {
        super(host, url);
    }

    /**
     * Called by post after the base headers are set and before the response is read.
     */
    public abstract void prepareConnection(HttpURLConnection connection) throws IOException;

}
