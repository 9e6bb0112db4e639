/*
 * Builds the GetAccountList JSON POST, whose only parameter is the device serial number nested
 * under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetAccountListMethod extends JsonPostMethod {
	private final String serialNo;

	public GetAccountListMethod(String host, String path, String serialNo) {
		super(host, path);

		this.serialNo = serialNo;
	}

	@Override
	public JsonElement getMethodParameters() {
		JsonObject obj = new JsonObject();

		JsonObject parameters = new JsonObject();
		// A null serial number is stored as a JSON null instead of dropping the key.
		parameters.addProperty("SerialNo", this.serialNo);
		obj.add("parameters", parameters);

		return obj;
	}

	@Override
	protected String getMethodName() {
		return "GetAccountList";
	}
}
