/*
 * Builds the SendNotificationAddData request from a list of notification records belonging to one
 * survey response. The header values SerialNo, SurveyLocationId and ResponseGuid are written once,
 * with the last two taken from the first record, and each record becomes one entry in the "list"
 * array. Email and SMS recipients are stored on each record as JSON text. They are parsed with
 * Gson and re-emitted as arrays of objects, and an empty List is written when a record has none,
 * so every entry carries both NotifyEmail and NotifySMS.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.NotificationRequest;
import pl.selvario.echeckme.network.JsonPostMethod;

public class SendNotificationAddDataMethod extends JsonPostMethod {

    private final List<NotificationRequest> notificationRequests;

    private final String serialNo;

    public SendNotificationAddDataMethod(String url_base, String isee_url_token,
                                         String serialNo,
                                         List<NotificationRequest> notificationRequests) {
        super(url_base, isee_url_token);
        this.serialNo = serialNo;
        this.notificationRequests = notificationRequests;
    }

    @Override
    public JsonElement getMethodParameters() {
        Gson gson = new Gson();
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();

        parameters.addProperty("SerialNo", serialNo);
        // The list must not be empty, because get(0) throws on an empty list. The values of later
        // records for these two header fields are not compared with the first.
        parameters.addProperty("SurveyLocationId", notificationRequests.get(0).getSurveyLocationId());
        parameters.addProperty("ResponseGuid", notificationRequests.get(0).getResponseGuid());

        JsonArray jsonArray = new JsonArray();
        for (NotificationRequest notificationRequest : notificationRequests) {
            JsonObject parameter = new JsonObject();

            parameter.addProperty("Message", notificationRequest.getMessage());
            // AnswerId is sent only when positive, so 0 or a negative value leaves the key out of
            // that entry.
            if (notificationRequest.getAnswerId() > 0) {
                parameter.addProperty("AnswerId", notificationRequest.getAnswerId());
            }
            parameter.addProperty("SurveyQuestionId", notificationRequest.getSurveyQuestionId());
            parameter.addProperty("Date", notificationRequest.getDate());

            if (notificationRequest.getNotifyEmail() != null) {
                JsonArray emails = new JsonArray();
                // The stored text must be a JSON array of strings. It is parsed into a raw List,
                // and the loop casts each element to String. For example, an array of two
                // addresses yields a List holding two objects, each with one Email property.
                List<String> emailsList = gson.fromJson(notificationRequest.getNotifyEmail(), List.class);
                for (String emailAddress : emailsList) {
                    JsonObject email = new JsonObject();
                    email.addProperty("Email", emailAddress);
                    emails.add(email);
                }

                JsonObject notifyEmailObject = new JsonObject();
                notifyEmailObject.add("List", emails);

                parameter.add("NotifyEmail", notifyEmailObject);
            } else {
                JsonArray emails = new JsonArray();
                JsonObject notifyEmailObject = new JsonObject();
                notifyEmailObject.add("List", emails);

                parameter.add("NotifyEmail", notifyEmailObject);
            }

            if (notificationRequest.getNotifySMS() != null) {
                JsonArray phoneNumbers = new JsonArray();
                // Phone numbers are parsed the same way as emails, and each string becomes an
                // object with a single PhoneNo property.
                List<String> phoneNumbersList = gson.fromJson(notificationRequest.getNotifySMS(), List.class);
                for (String phone : phoneNumbersList) {
                    JsonObject phoneNumber = new JsonObject();
                    phoneNumber.addProperty("PhoneNo", phone);
                    phoneNumbers.add(phoneNumber);
                }

                JsonObject notifySMSObject = new JsonObject();
                notifySMSObject.add("List", phoneNumbers);

                parameter.add("NotifySMS", notifySMSObject);
            } else {
                JsonArray phoneNumbers = new JsonArray();
                JsonObject notifySMSObject = new JsonObject();
                notifySMSObject.add("List", phoneNumbers);

                parameter.add("NotifySMS", notifySMSObject);
            }

            jsonArray.add(parameter);
        }

        parameters.add("list", jsonArray);
        methodParameters.add("parameters", parameters);
        return methodParameters;
    }

    @Override
    public String getMethodName() {
        return "SendNotificationAddData";
    }
}
