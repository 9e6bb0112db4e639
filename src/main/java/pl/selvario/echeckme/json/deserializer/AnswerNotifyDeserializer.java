/*
 * Turns one answer-notification JSON object into an AnswerNotify. It returns null when Template is
 * absent or empty, and ClosedAnswerDeserializer then stores that null as its notification. With a
 * template, the NotifyEmail, NotifySMS and NotifyPDA objects are read in turn, each into a list of
 * recipients, followed by the SurveyQuestionItemIds array.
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
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.database.model.webservice.AnswerNotify;
import pl.selvario.echeckme.database.model.webservice.NotifyEmail;
import pl.selvario.echeckme.database.model.webservice.NotifyPDA;
import pl.selvario.echeckme.database.model.webservice.NotifySMS;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionItemId;
import pl.selvario.echeckme.json.JsonHelper;

/**
 * Json deserializer for class AnswerNotify
 */
public class AnswerNotifyDeserializer implements JsonDeserializer<AnswerNotify> {

    /**
     * Most values come from JsonHelper's null-safe getters. Each Pagerno and each id entry are
     * read directly, so those throw when null.
     */
    @Override
    public AnswerNotify deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        AnswerNotify answerNotify = new AnswerNotify();
        answerNotify.setTemplate(JsonHelper.getString(jsonObject.get("Template")));
        List<NotifyEmail> notifyEmail;
        List<NotifyPDA> notifyPDA;
        List<NotifySMS> notifySMS;

        // An empty string counts as a missing template: nothing else is read and null is returned
        // from the else branch.
        if(answerNotify.getTemplate() != null && answerNotify.getTemplate().length() != 0){

            // With a template, all three channel objects are required: an absent key makes get
            // return null, and getAsJsonObject then throws NullPointerException. A missing List
            // inside one of them only leaves that list empty.
            JsonObject notifyEmailJSON = jsonObject.get("NotifyEmail").getAsJsonObject();
            notifyEmail = new ArrayList<>();
            if (notifyEmailJSON.has("List")) {

                JsonArray listEmailArray = notifyEmailJSON.get("List").getAsJsonArray();

                // Each entry becomes one NotifyEmail holding just its Email, in array order.
                for (int i = 0; i < listEmailArray.size(); i++) {

                    NotifyEmail notifyEmailObg = new NotifyEmail();
                    JsonObject notifyEmailListitem = listEmailArray.get(i).getAsJsonObject();
                    notifyEmailObg.setEmail(JsonHelper.getString(notifyEmailListitem.get("Email")));
                    notifyEmail.add(notifyEmailObg);
                }
            }
            answerNotify.setNotifyEmail(notifyEmail);


            JsonObject notifySMSJSON = jsonObject.get("NotifySMS").getAsJsonObject();
            notifySMS = new ArrayList<>();

            if (notifySMSJSON.has("List")) {

                JsonArray listSMSArray = notifySMSJSON.get("List").getAsJsonArray();

                for (int i = 0; i < listSMSArray.size(); i++) {

                    NotifySMS notifySMSObg = new NotifySMS();
                    JsonObject notifySMSListitem = listSMSArray.get(i).getAsJsonObject();
                    notifySMSObg.setPhoneNo(JsonHelper.getString(notifySMSListitem.get("PhoneNo")));
                    notifySMS.add(notifySMSObg);
                }

            }
            answerNotify.setNotifySMS(notifySMS);

            JsonObject notifyPDANotifyJSON = jsonObject.get("NotifyPDA").getAsJsonObject();
            notifyPDA = new ArrayList<>();

            if (notifyPDANotifyJSON.has("List")) {

                JsonArray listPDAArray = notifyPDANotifyJSON.get("List").getAsJsonArray();

                for (int i = 0; i < listPDAArray.size(); i++) {

                    NotifyPDA notifyPDAObg = new NotifyPDA();
                    JsonObject notifyPDAListitem = listPDAArray.get(i).getAsJsonObject();
                    // Unlike Email and PhoneNo, this is read with getAsInt directly, so a missing
                    // or null Pagerno throws instead of giving null.
                    notifyPDAObg.setPagerNo(notifyPDAListitem.get("Pagerno").getAsInt());
                    notifyPDA.add(notifyPDAObg);
                }
            }
            answerNotify.setNotifyPDA(notifyPDA);

            // Ids arrive as a flat array of numbers, so [5, 7] becomes two SurveyQuestionItemId
            // objects holding 5 and 7.
            JsonArray idsArray = JsonHelper.getJsonArray(jsonObject.get("SurveyQuestionItemIds"));

            if (idsArray != null) {
                int count = idsArray.size();
                List<SurveyQuestionItemId> questionItemIdsList = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {

                    SurveyQuestionItemId idItem = new SurveyQuestionItemId();
                    idItem.setSurveyQuestionItemId(idsArray.get(i).getAsLong());
                    questionItemIdsList.add(idItem);
                }

                answerNotify.setSurveyQuestionItemIds(questionItemIdsList);
            }
            else{
                // Absent or null ids give an immutable empty list rather than null, so callers can
                // iterate it without a check but cannot add to it.
                answerNotify.setSurveyQuestionItemIds(Collections.<SurveyQuestionItemId>emptyList());
            }
        }
        else{

            return null;
        }

        return answerNotify;
    }
}
