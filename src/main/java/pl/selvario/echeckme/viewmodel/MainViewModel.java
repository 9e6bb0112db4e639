/*
 * Keeps the most recent tray-data response in a ViewModel so the screen that owns it can read it
 * back after a configuration change.
 */
package pl.selvario.echeckme.viewmodel;

import androidx.lifecycle.ViewModel;

import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;

public class MainViewModel extends ViewModel {
    private GetTrayDataResponse response;

    public GetTrayDataResponse getResponse() {
        return response;
    }

    public void setResponse(GetTrayDataResponse response) {
        this.response = response;
    }
}
