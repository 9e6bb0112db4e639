/*
 * Callbacks that the host uses to push results into the account screen: sync finished, logout,
 * successful login with login and guid, and fetched account and location lists.
 */
package pl.selvario.echeckme.fragment.main_screen_page.account;

import java.util.List;

import pl.selvario.echeckme.network.isee_client.response.AccountObject;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;

public interface IMainScreenAccountFragment {

    void onSynchronizationCompleted();

    void onLogout();

    void onLoginSuccess(String login, String guid);

    void onGetAccounts(List<AccountObject> objects);

    void onGetLocations(List<LocationObject> objects);
}
