/*
 * Builds the GetAvailableAnswers JSON POST. The serial number, the question id, an optional answer
 * id and answer text are nested under "parameters".
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class GetAvailableAnswersMethod extends JsonPostMethod {
    private final String serialNo;
    private final long surveyQuestionId;
    /**
     * Boxed Long, so it may be null; addProperty then stores a JSON null under VTIId.
     */
    private final Long answerId;
    private final String answerText;

    public GetAvailableAnswersMethod(String host, String path, String serialNo, long surveyQuestionId, Long answerId, String answerText) {
        super(host, path);

        this.serialNo = serialNo;
        this.surveyQuestionId = surveyQuestionId;
        this.answerId = answerId;
        this.answerText = answerText;
    }

    @Override
    protected String getMethodName() {
        return "GetAvailableAnswers";
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject obj = new JsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("SerialNo", this.serialNo);
        // The keys SQId and VTIId differ from the field names, and this method is the only place
        // mapping fields to keys. The question id is sent as a JSON number.
        parameters.addProperty("SQId", this.surveyQuestionId);
        parameters.addProperty("VTIId", this.answerId);
        parameters.addProperty("Answer", this.answerText);

        obj.add("parameters", parameters);

        return obj;
    }
}
