/*
 * Builds the SaveTask request from a task and its step-to-success record. Each is converted to a
 * JSON object with JsonHelper, and the serial number is added to the step object. Both then sit
 * side by side under "parameters" as Task and StepToSuccess.
 */
package pl.selvario.echeckme.network.isee_client.method;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.database.model.webservice.TaskStepToSuccess;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.JsonPostMethod;

public class SaveTaskMethod extends JsonPostMethod {

    private final String serialNo;
    private final TaskStepToSuccess taskStepToSuccess;
    private final Task task;

    public SaveTaskMethod(String url, String isee_url_token, String serialNo, Task task) {
        super(url, isee_url_token);

        this.serialNo = serialNo;
        // The step is read from the task once, here, so task must not be null when this object is
        // built.
        this.taskStepToSuccess = task.getTaskStepToSuccess();
        this.task = task;
    }

    @Override
    public JsonElement getMethodParameters() {
        JsonObject methodParameters = new JsonObject();
        JsonObject parameters = new JsonObject();

        // getAsJsonObject throws if a converted tree is not a JSON object, so both values must
        // serialize to objects.
        JsonObject jsonTaskStepToSuccess = JsonHelper.toJsonTree(taskStepToSuccess).getAsJsonObject();
        JsonObject jsonTask = JsonHelper.toJsonTree(task).getAsJsonObject();

        // SerialNo goes only into the step object, not into Task and not at the top level.
        jsonTaskStepToSuccess.addProperty("SerialNo", serialNo);

        parameters.add("Task", jsonTask);
        parameters.add("StepToSuccess", jsonTaskStepToSuccess);

        methodParameters.add("parameters", parameters);

        return methodParameters;
    }

    @Override
    protected String getMethodName() {
        return "SaveTask";
    }
}
