/*
 * Builds the CheckUserRegister JSON POST. It nests serial number, email, phone number, a
 * closed-answer id and a concierge code under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class CheckUserRegisterMethod extends JsonPostMethod {
	private final String serialNo;
	private final String email;
	private final String phoneNo;
	private final long loginFieldSurveyQuestionClosedAnswerId;
	private final String conciergeCode;
	
	public CheckUserRegisterMethod(String host, String path, String serialNo, String email, String phoneNo, long loginFieldSurveyQuestionClosedAnswerId, String conciergeCode) {
		super(host, path);
		
		this.serialNo = serialNo;
		this.email = email;
		this.phoneNo = phoneNo;
		this.loginFieldSurveyQuestionClosedAnswerId = loginFieldSurveyQuestionClosedAnswerId;
		this.conciergeCode = conciergeCode;
	}
	
	@Override
	public JsonElement getMethodParameters() {
		JsonObject obj = new JsonObject();
		
		JsonObject parameters = new JsonObject();
		parameters.addProperty("SerialNo", serialNo);
		parameters.addProperty("Email", email);
		parameters.addProperty("PhoneNo", phoneNo);
		// The JSON key is abbreviated to LoginFieldSurveyQuestionClosedAnswId, unlike the field
		// name. Renaming the key would change the request the server receives, and the long id
		// goes out as a JSON number.
		parameters.addProperty("LoginFieldSurveyQuestionClosedAnswId", loginFieldSurveyQuestionClosedAnswerId);
		parameters.addProperty("ConciergeCode", conciergeCode);
		obj.add("parameters", parameters);
		
		return obj;
	}
	
	@Override
	protected String getMethodName() {
		return "CheckUserRegister";
	}

}
