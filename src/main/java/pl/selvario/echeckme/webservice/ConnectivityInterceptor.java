/*
 * Forwards each request unchanged to the next link in the OkHttp chain and returns its response
 * without altering either.
 */
package pl.selvario.echeckme.webservice;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

    private static final String TAG = ConnectivityInterceptor.class.getName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
