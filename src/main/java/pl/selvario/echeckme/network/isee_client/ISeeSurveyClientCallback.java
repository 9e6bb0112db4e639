/*
 * Extends ClientCallback with two hooks that mark the start and end of response parsing.
 */
package pl.selvario.echeckme.network.isee_client;

import pl.selvario.echeckme.network.ClientCallback;

public interface ISeeSurveyClientCallback extends ClientCallback {
	public void onParsingResponseStart();

	public void onParsingResponseEnd();
}
