/*
 * Pairs a survey question item id taken from webservice JSON with a local answerNotifyDbId, stored
 * in table t_survey_question_item_id and passed between components as a Parcelable. Only
 * surveyQuestionItemId carries Gson annotations; answerNotifyDbId is filled through its setter or
 * the parcel.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class SurveyQuestionItemId extends DatabaseModel {

	public final static String TABLE_NAME = "t_survey_question_item_id";

	public static final String COLUMN_ANSWER_NOTIFY_DB_ID = "answerNotifyDbId";
	public static final String COLUMN_SURVEY_QUESTION_ITEM_ID = "surveyQuestionItemId";

	@SerializedName("SurveyQuestionItemId")
	@Expose
	private long surveyQuestionItemId;

	private long answerNotifyDbId;

	public long getAnswerNotifyDbId() {
		return answerNotifyDbId;
	}

	public void setAnswerNotifyDbId(long answerNotifyDbId) {
		this.answerNotifyDbId = answerNotifyDbId;
	}

	public long getSurveyQuestionItemId() {
		return surveyQuestionItemId;
	}

	public void setSurveyQuestionItemId(long surveyQuestionItemId) {
		this.surveyQuestionItemId = surveyQuestionItemId;
	}
	
	public SurveyQuestionItemId() {
		super();
	}
	
	public SurveyQuestionItemId(Parcel in) {
		super(in);
		// The read order is answerNotifyDbId and then surveyQuestionItemId, after the
		// DatabaseModel fields, matching writeToParcel. This is the reverse of the field
		// declaration order, so follow writeToParcel, not the declarations, when editing either
		// side.
		answerNotifyDbId = in.readLong();
		surveyQuestionItemId = in.readLong();
	}

	public static final Parcelable.Creator<SurveyQuestionItemId> CREATOR = new Parcelable.Creator<SurveyQuestionItemId>() {
		public SurveyQuestionItemId createFromParcel(Parcel in) {
			return new SurveyQuestionItemId(in);
		}

		public SurveyQuestionItemId[] newArray(int size) {
			return new SurveyQuestionItemId[size];
		}
	};

	/* (non-Javadoc)
	 * @see pl.selvario.echeckme.database.DatabaseModel#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(answerNotifyDbId);
		dest.writeLong(surveyQuestionItemId);
	}
}
