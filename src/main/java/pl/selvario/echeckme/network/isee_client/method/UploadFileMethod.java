/*
 * Sends a file as a multipart form. addMultipartFormFields, the hook from MultipartFormPostMethod,
 * writes optional text fields for the response and task ids and then a file part built from
 * filePath.
 */
package pl.selvario.echeckme.network.isee_client.method;

import java.io.File;
import java.io.IOException;

import pl.selvario.echeckme.network.MultipartFormPostMethod;

public class UploadFileMethod extends MultipartFormPostMethod {

    private final Long responseId;
    private final Long taskId;
    private final String fileName;
    private String filePath;

    public UploadFileMethod(String apiURL,
                            String basicAuthHeaderValue,
                            Long responseId,
                            Long taskId,
                            String fileName,
                            String filePath) {
        super(apiURL, basicAuthHeaderValue);

        this.responseId = responseId;
        this.taskId = taskId;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    @Override
    protected void addMultipartFormFields() throws IOException {
        // Each id is optional. With responseId 5 and taskId null, only ResponseId=5 is written
        // before the file, while a non-null taskId also adds TaskId and FileUploadType.
        if (responseId != null) {
            addFormField("ResponseId", String.valueOf(responseId));
        }

        if (taskId != null) {
            addFormField("TaskId", String.valueOf(taskId));
            addFormField("FileUploadType", "1");
        }

        // new File only wraps the path and does not check that it exists. The file part is added
        // last, after all the text fields.
        addFilePart(fileName, new File(filePath));
    }
}
