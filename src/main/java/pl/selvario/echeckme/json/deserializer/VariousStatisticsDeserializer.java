/*
 * Gson JsonDeserializer that gathers three statistics arrays, Surveys, ManagerAllerts and Emails,
 * into one VariousStatistics. It converts each element to SingleStatistics and tags it with a
 * number per source array (1, 2 and 0), so items keep a record of which list they came from. An
 * absent member yields an empty list, so each of the three setters receives a mutable list.
 */
package pl.selvario.echeckme.json.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.isee_client.response.SingleStatistics;
import pl.selvario.echeckme.network.isee_client.response.VariousStatistics;

public class VariousStatisticsDeserializer implements JsonDeserializer<VariousStatistics> {

	@Override
	public VariousStatistics deserialize(JsonElement json, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		JsonObject jsonObject = json.getAsJsonObject();
		
		VariousStatistics variousStatistics = new VariousStatistics();
		
		List<SingleStatistics> surveys =  new ArrayList<SingleStatistics>(); 
		
		// has only checks that the key exists; when present, the value must be an array, or
		// getAsJsonArray throws.
		if (jsonObject.has("Surveys")) {
			JsonArray surveysArray = jsonObject.get("Surveys").getAsJsonArray();		
			for (int i = 0; i < surveysArray.size(); ++i) {
				SingleStatistics s = JsonHelper.<SingleStatistics> fromJson(surveysArray.get(i), SingleStatistics.class);
				// The tag is set after conversion, so it replaces any type value the element
				// itself carried.
				s.setSingleStatisticsType(1);			
				surveys.add(s);
			}
		}

		variousStatistics.setSurveys(surveys);

		List<SingleStatistics> managerAlerts =  new ArrayList<SingleStatistics>(); 
		if (jsonObject.has("ManagerAllerts")) { // the JSON field name is misspelled
			JsonArray maArray = jsonObject.get("ManagerAllerts").getAsJsonArray();		
			for (int i = 0; i < maArray.size(); ++i) {
				SingleStatistics managerAlert = JsonHelper.<SingleStatistics> fromJson(maArray.get(i), SingleStatistics.class);
				managerAlert.setSingleStatisticsType(2);
				managerAlerts.add(managerAlert);
			}
		}
		variousStatistics.setManagerAlerts(managerAlerts);
		
		List<SingleStatistics> emails =  new ArrayList<SingleStatistics>(); 
		if (jsonObject.has("Emails")) {
			JsonArray emailsArray = jsonObject.get("Emails").getAsJsonArray();		
			for (int i = 0; i < emailsArray.size(); ++i) {
				SingleStatistics email = JsonHelper.<SingleStatistics> fromJson(emailsArray.get(i), SingleStatistics.class);
				email.setSingleStatisticsType(0);  
				emails.add(email);
			}
		}
		variousStatistics.setEmails(emails);
		

		
		return variousStatistics;
	}

}
