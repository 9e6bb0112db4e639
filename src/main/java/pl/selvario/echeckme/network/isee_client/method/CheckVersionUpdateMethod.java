/*
 * Builds the CheckVersionUpdate JSON POST. The device serial number and the app's current version
 * are nested under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class CheckVersionUpdateMethod extends JsonPostMethod {
	private final String serialNo;
	private final int currentAppVersion;

	public CheckVersionUpdateMethod(String host, String path, String serialNo, int currentAppVersion) {
		super(host, path);
		
		this.serialNo = serialNo;
		this.currentAppVersion = currentAppVersion;
	}

	@Override
	public JsonElement getMethodParameters() {
		JsonObject obj = new JsonObject();
		
		JsonObject parameters = new JsonObject();
		parameters.addProperty("SerialNo", serialNo);
		// The int version is written as a JSON number, so version 57 appears as 57, not "57".
		parameters.addProperty("CurrentAppVersion", currentAppVersion);
		obj.add("parameters", parameters);
		
		return obj;
	}

	@Override
	protected String getMethodName() {
		return "CheckVersionUpdate";
	}

}
