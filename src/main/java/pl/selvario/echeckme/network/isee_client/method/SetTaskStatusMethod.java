/*
 * Builds the request for the "SetTaskStatus" call. The five values given to the constructor
 * (serial number, user id, task id, status and comment) are copied into a nested "parameters"
 * object, and getMethodName supplies the call name required by the JsonPostMethod override.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.network.JsonPostMethod;

public class SetTaskStatusMethod extends JsonPostMethod {
    private final String serialNo;
    private final long userId;
    private final long taskId;
    private final int status;
    private final String commentText;

    public SetTaskStatusMethod(String apiUrl,
                               String basicAuthHeaderValue,
                               String serialNo,
                               long userId,
                               long taskId,
                               int status,
                               String commentText) {
        super(apiUrl, basicAuthHeaderValue);

        this.serialNo = serialNo;
        this.userId = userId;
        this.taskId = taskId;
        this.status = status;
        this.commentText = commentText;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject mainObject = new JsonObject();
        JsonObject paramsObject = new JsonObject();

        paramsObject.addProperty("SerialNo", serialNo);
        paramsObject.addProperty("UserId", userId);
        paramsObject.addProperty("TaskId", taskId);
        paramsObject.addProperty("Status", status);
        // CommentText is sent as given. Gson's addProperty turns a null comment into a JSON null
        // rather than leaving the key out, so the CommentText key is present in the tree on every
        // call.
        paramsObject.addProperty("CommentText", commentText);

        mainObject.add("parameters", paramsObject);

        return mainObject;
    }

    @Override
    protected String getMethodName() {
        return "SetTaskStatus";
    }
}
