/*
 * Base for a request: holds the host and path and joins them into the URL, and URL-encodes
 * parameters for subclasses.
 */
package pl.selvario.echeckme.network;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import pl.selvario.echeckme.utils.Log;

public abstract class AbstractMethod {

    private static final String TAG = AbstractMethod.class.getSimpleName();

    private String host;
    private String url;

    AbstractMethod(String host, String url) {
        this.host = host;
        this.url = url;
    }

    public String getMethodUrl() {
        return host + "/" + url;
    }

    /**
     * Encodes as UTF-8 form data, where a space becomes "+". If encoding fails, the failure is
     * recorded and logged and the raw parameter is returned.
     */
    protected String encodeParam(String parameter) {
        try {
            return URLEncoder.encode(parameter, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.getMessage(), e);
        }
        return parameter;
    }

}
