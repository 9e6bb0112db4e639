/*
 * Lazily builds one shared OkHttpClient with 30-second connect, read and write timeouts, retries
 * on connection failure, redirect following, and a 10 MB disk cache in the temp directory.
 * getInstance returns the built client, never the IseeOkHttpClient object whose init block
 * produced it.
 */
package pl.selvario.echeckme.webservice

import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

class IseeOkHttpClient : OkHttpClient() {
    companion object {
        private var okHttpClient: OkHttpClient? = null

        /**
         * After the first call, this returns the same non-null client every time.
         */
        fun getInstance(): OkHttpClient? {
            if (okHttpClient == null) {
                // the constructor stores the configured client in okHttpClient
                IseeOkHttpClient()
            }
            return okHttpClient
        }
    }

    init {
        val seconds = 30L
        val cacheSize = 10L * 1024L * 1024L // 10 MB

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(seconds, TimeUnit.SECONDS)
        clientBuilder.readTimeout(seconds, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(seconds, TimeUnit.SECONDS)
        clientBuilder.retryOnConnectionFailure(true)
        clientBuilder.followRedirects(true)
        // The cache is kept in an "okhttp-cache" folder under the java.io.tmpdir system property,
        // capped at cacheSize bytes.
        clientBuilder.cache(Cache(File(System.getProperty("java.io.tmpdir"), "okhttp-cache"), cacheSize))

        okHttpClient = clientBuilder.build()
    }
}
