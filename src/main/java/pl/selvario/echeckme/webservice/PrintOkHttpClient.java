/*
 * Lazily builds one process-wide OkHttp client with 15-second timeouts, retries, redirects, two
 * interceptors and a disk cache, and hands it out through getInstance.
 */
package pl.selvario.echeckme.webservice;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class PrintOkHttpClient extends OkHttpClient {

    private static OkHttpClient okHttpClient;

    /**
     * The configured client is stored in the static field; the PrintOkHttpClient object being
     * constructed here is not itself that client.
     */
    public PrintOkHttpClient(Context context) {
        Builder builder = new Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.followRedirects(true);
        builder.addNetworkInterceptor(new PrintOkHttpInterceptor().newInstance(context));
        builder.interceptors().add(new ConnectivityInterceptor());
        builder.cache(new Cache(new File(System.getProperty("java.io.tmpdir"), "okhttp-cache"), 10 * 1024 * 1024));
        okHttpClient = builder.build();
    }

    /**
     * Only the first call's context is used; later calls return the stored client.
     */
    public static OkHttpClient getInstance(Context context) {
        if (okHttpClient == null) {
            new PrintOkHttpClient(context);
        }
        return okHttpClient;
    }
}
