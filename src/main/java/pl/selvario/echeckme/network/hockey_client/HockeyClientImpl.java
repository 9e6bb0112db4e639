/*
 * Fetches the app's published versions. getAppVersions builds a GET whose URL is the base method
 * URL plus query parameters and sends it through the inherited connection. It then decodes the
 * reply bytes as UTF-8 and parses the JSON into a GetAppVersionsResponse.
 */
package pl.selvario.echeckme.network.hockey_client;

import java.io.UnsupportedEncodingException;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.AbstractClient;
import pl.selvario.echeckme.network.AbstractGetMethod;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.hockey_client.response.GetAppVersionsResponse;
import pl.selvario.echeckme.utils.Log;

/**
 * HockeyApp client: lists the app's published versions
 * (GET {baseUrl}/{apiPath}{appId}?format=json&udid=..&app_version=..).
 */
public class HockeyClientImpl extends AbstractClient {

    private static final String TAG = HockeyClientImpl.class.getSimpleName();
    /** Same placeholder id the crash reporting registers with (AbstractActivity). */
    private static final String APP_ID = "YOUR_HOCKEYAPP_APP_ID";

    private final String baseUrl;
    private final String apiPath;

    public HockeyClientImpl(String baseUrl, String apiPath) {
        this.baseUrl = baseUrl;
        this.apiPath = apiPath;
    }

    public GetAppVersionsResponse getAppVersions(final String deviceId, final int versionCode)
            throws NetworkConnectionException, UnsupportedEncodingException {
        Log.v(TAG, "getAppVersions start");
        // apiPath and APP_ID are joined with nothing between them to form the method path.
        final AbstractGetMethod method = new AbstractGetMethod(baseUrl, apiPath + APP_ID) {
            @Override
            public String getMethodUrl() {
                // Only the device id is encoded; versionCode is an int and goes in as plain
                // digits, e.g. udid=abc&app_version=42.
                return super.getMethodUrl() + "?format=json&udid=" + encodeParam(deviceId)
                        + "&app_version=" + versionCode;
            }
        };
        // The reply bytes are decoded as UTF-8, which is the source of the declared
        // UnsupportedEncodingException.
        final String response = new String(connection.get(method, null), "UTF-8");
        Log.v(TAG, "getAppVersions end");
        return JsonHelper.fromJson(response, GetAppVersionsResponse.class);
    }
}
