/*
 * Three fields are read and written through getters and setters: a long question id, the answer
 * text and a nullable Integer table id. The constants give their column names. Parcel transfer
 * covers the DatabaseModel state through the Parcel constructor and writeToParcel, which must stay
 * in step.
 */
package pl.selvario.echeckme.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import pl.selvario.echeckme.database.DatabaseModel;

/**
 * Model of database table <code>t_prompt_answer</code>. That model stores answers for questions from
 * prompt validation dialog.
 *
 */
public class PromptAnswer extends DatabaseModel {
    private long questionId;

    private String answer;

    /**
     * Boxed Integer, so it can be null when no validation table id is set, unlike questionId,
     * which defaults to 0.
     */
    private Integer promptValidationTableId;

    public PromptAnswer() {
    }

    /**
     * Mirrors writeToParcel: reads exactly what the superclass wrote, in the same order.
     */
    public PromptAnswer(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final String TABLE_NAME = "t_prompt_answer";

    public static final String COLUMN_QUESTION_ID = "questionId";
    public static final String COLUMN_ANSWER = "answer";
    public static final String COLUMN_PROMPT_VALIDATION_TABLE_ID = "promptValidationTableId";

    public static final Parcelable.Creator<PromptAnswer> CREATOR = new Parcelable.Creator<PromptAnswer>() {
        @Override
        public PromptAnswer createFromParcel(Parcel in) {
            return new PromptAnswer(in);
        }

        @Override
        public PromptAnswer[] newArray(int size) {
            return new PromptAnswer[size];
        }
    };

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getPromptValidationTableId() {
        return promptValidationTableId;
    }

    public void setPromptValidationTableId(Integer promptValidationTableId) {
        this.promptValidationTableId = promptValidationTableId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }
}
