/*
 * Builds the CheckUserLoginQuestion JSON POST. It nests the serial number, login, hashed password
 * and survey question id under a single "parameters" object.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class CheckUserLoginQuestionMethod extends JsonPostMethod {

    private final String serialNo;
    private final String login;
    private final String passwordHashed;
    private final long surveyQuestionId;

    public CheckUserLoginQuestionMethod(String host, String path, String serialNo, String login, String passwordHashed, long surveyQuestionId) {
        super(host, path);

        this.serialNo = serialNo;
        this.login = login;
        this.passwordHashed = passwordHashed;
        this.surveyQuestionId = surveyQuestionId;
    }

    @Override
    protected String getMethodName() {
        return "CheckUserLoginQuestion";
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject obj = new JsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", this.serialNo);
        parameters.addProperty("Login", this.login);
        parameters.addProperty("PasswordHashed", this.passwordHashed);
        // The long id is added as a JSON number, for example 42 rather than "42". The three string
        // fields become JSON strings, or JSON null when they are null.
        parameters.addProperty("SurveyQuestionId", this.surveyQuestionId);

        obj.add("parameters", parameters);

        return obj;
    }
}
