/*
 * Holds a default answer and an answer value for an external data source. It also carries the
 * table and column names the database layer uses, and a Parcelable creator that rebuilds instances
 * through the Parcel constructor.
 */
package pl.selvario.echeckme.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import pl.selvario.echeckme.database.DatabaseModel;

/**
 * Model of default, external, data source.
 *
 */
public class ExternalDataSource extends DatabaseModel {
    private String defaultAnswer;

    private String answerValue;

    public ExternalDataSource() {
    }

    public ExternalDataSource(String defaultAnswer, String answerValue) {
        this.defaultAnswer = defaultAnswer;
        this.answerValue = answerValue;
    }

    /**
     * Reads only what DatabaseModel.writeToParcel wrote. Any field added to writeToParcel must be
     * read here, in the same order.
     */
    public ExternalDataSource(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * The column constants match the field names, so defaultAnswer and answerValue map one to one
     * onto columns of this table.
     */
    public static final String TABLE_NAME = "t_external_data_source";

    public static final String COLUMN_DEFAULT_ANSWER = "defaultAnswer";
    public static final String COLUMN_ANSWER_VALUE= "answerValue";

    public static final Parcelable.Creator<ExternalDataSource> CREATOR = new Parcelable.Creator<ExternalDataSource>() {
        @Override
        public ExternalDataSource createFromParcel(Parcel in) {
            return new ExternalDataSource(in);
        }

        @Override
        public ExternalDataSource[] newArray(int size) {
            return new ExternalDataSource[size];
        }
    };

    public String getDefaultAnswer() {
        return defaultAnswer;
    }

    public void setDefaultAnswer(String defaultAnswer) {
        this.defaultAnswer = defaultAnswer;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }
}
