/*
 * Creates the Retrofit service for the print API from a base URL kept in shared preferences. It
 * wires in the shared OkHttp client, a Gson converter with custom Date handling and RxJava 2 call
 * adapters. The service sits in a static field, so every instance hands out the most recently
 * built one.
 */
package pl.selvario.echeckme.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import pl.selvario.echeckme.utils.DateDeserializer;
import pl.selvario.echeckme.utils.DateSerializer;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrintWebApi {

    private static PrintApiService REST_EPRINTME;
    private Context context;

    public PrintWebApi(Context context) {
        this.context = context;
        // Without a stored API entry nothing is built, and getRestEprintMe keeps returning the
        // previous service or null.
        if (SharedPrefsUtils.readEPrintMeApi(context) != null)
            setupRestClient(SharedPrefsUtils.readEPrintMeApi(context).getUrl(), context);
    }

    private static GsonConverterFactory buildGsonConverter() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Date.class, new DateSerializer())
                .create();

        return GsonConverterFactory.create(gson);
    }

    /**
     * Retrofit requires URL to be a valid HTTP or HTTPS URL whose path ends in a slash; otherwise
     * the builder throws.
     */
    public void setupRestClient(String URL, Context context) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Date.class, new DateSerializer())
                .create();

        Retrofit eprintMeRestApi = new Retrofit.Builder()
                .baseUrl(URL)
                .client(PrintOkHttpClient.getInstance(context))
                .addConverterFactory(RetrofitConverter.Companion.buildGsonConverterWithDate(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Replaces the shared service for all instances.
        REST_EPRINTME = eprintMeRestApi.create(PrintApiService.class);

    }

    public PrintApiService getRestEprintMe() {
        return REST_EPRINTME;
    }


}
