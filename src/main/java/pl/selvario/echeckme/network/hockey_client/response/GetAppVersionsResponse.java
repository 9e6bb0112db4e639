/*
 * Holds the parsed versions list, which is only ever set from outside by whatever deserializes the
 * reply.
 */
package pl.selvario.echeckme.network.hockey_client.response;

import java.util.List;

/**
 * The versions list HockeyApp returns (read by GetAppVersionsResponseDeserializer).
 */
public class GetAppVersionsResponse {

    private List<AppVersion> appVersions;

    public void setAppVersions(List<AppVersion> appVersions) {
        this.appVersions = appVersions;
    }
}
