/*
 * Builds the GetExternalData JSON POST. It nests the serial number, a numeric data source id and
 * one name/value parameter pair under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetExternalDataMethod extends JsonPostMethod {
	private final String serialNo;
	private final int externalDataSourceId;
	private final String parameterName;
	private final String parameterValue;

	public GetExternalDataMethod(String host, String path, String serialNo, int externalDataSourceId, String parameterName, String parameterValue) {
		super(host, path);

		this.serialNo = serialNo;
		this.externalDataSourceId = externalDataSourceId;
		this.parameterName = parameterName;
		this.parameterValue = parameterValue;
	}

	@Override
	public JsonElement getMethodParameters() {
		JsonObject obj = new JsonObject();

		JsonObject parameters = new JsonObject();
		parameters.addProperty("SerialNo", this.serialNo);
		// The source id is a plain int and always appears as a JSON number.
		parameters.addProperty("ExternalDataSourceId", this.externalDataSourceId);
		// Only one name/value pair can be sent per request. Both are strings and become JSON null
		// when null.
		parameters.addProperty("ParameterName", this.parameterName);
		parameters.addProperty("ParameterValue", this.parameterValue);
		obj.add("parameters", parameters);

		return obj;
	}

	@Override
	protected String getMethodName() {
		return "GetExternalData";
	}
}
