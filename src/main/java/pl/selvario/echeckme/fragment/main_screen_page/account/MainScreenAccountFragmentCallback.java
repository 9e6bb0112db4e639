/*
 * Contract the host activity fulfils for the account page: it registers and unregisters account
 * fragment listeners, loads accounts and their locations, switches to a chosen account and
 * location, and logs in with a guid and pass or logs out.
 */
package pl.selvario.echeckme.fragment.main_screen_page.account;

import pl.selvario.echeckme.network.isee_client.response.AccountObject;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;

public interface MainScreenAccountFragmentCallback {
    void addAccountFragmentCallback(IMainScreenAccountFragment object);
    void removeAccountFragmentCallback(IMainScreenAccountFragment object);
    void serviceGetAccounts();
    void serviceChangeAccount(AccountObject accountObject, LocationObject locationObject);
    void login(String guid, String pass);
    void logout();
    void serviceGetLocations(AccountObject selectedAccount);
}
