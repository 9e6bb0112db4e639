/*
 * Holds one answer to validate. Gson annotations map its fields to the keys AnswerText,
 * SurveyQuestionId and TaskId, and ValidateAnswerMethod serializes an instance under its
 * "parameters" key.
 */
package pl.selvario.echeckme.network.isee_client.method.validate_answer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateAnswerParams {
    @SerializedName("AnswerText")
    @Expose
    private String answerText;
    @SerializedName("SurveyQuestionId")
    @Expose
    private long surveyQuestionId;
    /**
     * Boxed Long, so the task may be left null, while the primitive surveyQuestionId always
     * carries a number.
     */
    @SerializedName("TaskId")
    @Expose
    private Long taskId;
    public String getAnswerText() {
        return answerText;
    }
    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }
    public long getSurveyQuestionId() {
        return surveyQuestionId;
    }
    public void setSurveyQuestionId(long surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }
    public Long getTaskId() {
        return taskId;
    }
    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    /**
     * Takes surveyQuestionId first, not answerText, which differs from the field order, so
     * arguments must follow this signature.
     */
    public ValidateAnswerParams(long surveyQuestionId, String answerText, Long taskId) {
        this.answerText = answerText;
        this.surveyQuestionId = surveyQuestionId;
        this.taskId = taskId;
    }
}
