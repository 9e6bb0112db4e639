/*
 * Gson JsonDeserializer that reads a validation reply whose fields sit inside a "d" object into a
 * ValidateAnswerResponse; a missing "d" makes get return null and the chained getAsJsonObject
 * throw.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.ValidateAnswerResponse;

public class ValidateAnswerResponseDeserializer implements
		JsonDeserializer<ValidateAnswerResponse> {

	@Override
	public ValidateAnswerResponse deserialize(JsonElement root, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject d = root.getAsJsonObject().get("d").getAsJsonObject();
		ValidateAnswerResponse response = new ValidateAnswerResponse();
		response.setValid(JsonHelper.getBoolean(d.get("IsValid")));
		// StatusId is set only when the member exists, so an absent one leaves the response's own
		// default in place.
		if (d.get("StatusId") != null) {
			response.setStatusId(JsonHelper.getInteger(d.get("StatusId")));
		}
		response.setStatusMessage(JsonHelper.getString(d.get("StatusMessage")));
		return response;
	}
}
