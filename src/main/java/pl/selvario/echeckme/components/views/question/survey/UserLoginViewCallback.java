/*
 * Receives the loyalty user details after a successful login check.
 */
package pl.selvario.echeckme.components.views.question.survey;

import pl.selvario.echeckme.network.isee_client.response.LoyaltyUserDetails;

public interface UserLoginViewCallback {
    void onUserLoginSuccess(LoyaltyUserDetails loyaltyUserDetails);
}
