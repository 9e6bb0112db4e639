/*
 * Builds and caches two Retrofit clients that share one OkHttp instance: a survey client and an
 * administration client. Each getter compares what is saved in preferences now with what its
 * cached client was built for, held in restHost and webServerType. When they differ, it rebuilds
 * the client before returning it. Every access to either client is synchronized on this object, so
 * a rebuild and a read never interleave.
 */
package pl.selvario.echeckme.webservice;

import android.content.Context;
import android.text.TextUtils;

import pl.selvario.echeckme.enums.IAdminServerType;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the survey web service client (IseeApi at {host}/Api/Survey/ of the host the login screens
 * save) and the administration client (IntelliAdminApi of the PROD/TEST server type in prefs).
 * Hosts come from the system property "echeckme.server" (the one utils.Config reads; default
 * http://localhost:8080) while no host is saved; the administration base is
 * "echeckme.admin.PROD"/"echeckme.admin.TEST", default {echeckme.server}/IntelliAdmin/api/.
 */
public class IseeWebApi {

    private static final String SURVEY_PATH = "/Api/Survey/";
    private static final String ADMIN_PATH = "/IntelliAdmin/api/";

    private final Context context;
    private String restHost;
    private IseeApi restClient;
    private IAdminServerType webServerType;
    private IntelliAdminApi webClient;

    public IseeWebApi(Context context) {
        // Keeping the application context, not the caller's, means this long-lived object does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
    }

    private static String defaultHost() {
        return System.getProperty("echeckme.server", "http://localhost:8080");
    }

    /**
     * Every client sends requests through the shared OkHttp singleton, parses bodies with Gson and
     * returns RxJava 2 types. Both path constants end with the slash that Retrofit requires at the
     * end of a base URL.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(IseeOkHttpClient.Companion.getInstance())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Rebuilds the survey client for the given host (null: the default host). */
    public synchronized void setupDynamicRestClient(String url) {
        restHost = TextUtils.isEmpty(url) ? defaultHost() : url;
        restClient = build(restHost + SURVEY_PATH).create(IseeApi.class);
    }

    /** The survey client of the host saved now. */
    public synchronized IseeApi getRestClient() {
        String host = SharedPrefsUtils.readHost(context);
        // The saved host is normalised the same way setupDynamicRestClient normalises it. An empty
        // preference therefore compares as the default host and does not force a rebuild on every
        // call.
        if (restClient == null || !(TextUtils.isEmpty(host) ? defaultHost() : host).equals(restHost)) {
            setupDynamicRestClient(host);
        }
        return restClient;
    }

    /** The administration client of the server type saved now (PROD unless TEST is stored). */
    public synchronized IntelliAdminApi getWebClient() {
        // Only a stored value equal to TEST's server code selects TEST; every other value selects
        // PROD.
        IAdminServerType type = SharedPrefsUtils.readIAdminServerType(context) == IAdminServerType.TEST.getServer()
                ? IAdminServerType.TEST : IAdminServerType.PROD;
        if (webClient == null || type != webServerType) {
            webServerType = type;
            // The property key is built from the enum name, so TEST reads echeckme.admin.TEST.
            String baseUrl = System.getProperty("echeckme.admin." + type.name(), defaultHost() + ADMIN_PATH);
            webClient = build(baseUrl).create(IntelliAdminApi.class);
        }
        return webClient;
    }
}
