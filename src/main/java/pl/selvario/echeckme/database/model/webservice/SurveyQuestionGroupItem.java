/*
 * Holds one item of a survey question group, read from webservice JSON by Gson, stored in table
 * t_survey_question_group_item, and passed between Android components as a Parcelable. Gson fills
 * id, type and surveyQuestionId from their JSON keys. surveyQuestionGroupDbId has no Gson
 * annotations and is filled through its setter or the parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, after the DatabaseModel part, or values
 * land in the wrong fields.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class SurveyQuestionGroupItem extends DatabaseModel {

	public final static String TABLE_NAME = "t_survey_question_group_item";
	
	/**
	 * Values expected in type; compare them with isType, which copes with a null type.
	 */
	public final static int TYPE_POST_TEXT = 0;
	public final static int TYPE_PHOTO = 1;

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_SURVEY_QUESTION_ID = "surveyQuestionId";
	public static final String COLUMN_SURVEY_QUESTION_GROUP_DB_ID = "surveyQuestionGroupDbId";

	@SerializedName("Id")
	@Expose
	private Long id;
	@SerializedName("Type")
	@Expose
	private Integer type;
	@SerializedName("SurveyQuestionId")
    @Expose
    private Long surveyQuestionId;

	/**
	 * Primitive, so it reads as 0 until set, and it is parcelled with writeLong rather than
	 * writeValue because it can never be null.
	 */
	private long surveyQuestionGroupDbId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getSurveyQuestionId() {
		return surveyQuestionId;
	}

	public void setSurveyQuestionId(Long surveyQuestionId) {
		this.surveyQuestionId = surveyQuestionId;
	}

	public long getSurveyQuestionGroupDbId() {
		return surveyQuestionGroupDbId;
	}

	public void setSurveyQuestionGroupDbId(long surveyQuestionGroupDbId) {
		this.surveyQuestionGroupDbId = surveyQuestionGroupDbId;
	}

	public SurveyQuestionGroupItem() {
		super();
	}
	
	public SurveyQuestionGroupItem(Parcel in) {
		super(in);
		// The three boxed fields pair with the writeValue calls in writeToParcel; when adding a
		// field, keep both sides in the same order.
		id = ParcelUtils.readValue(in, Long.class);
		type = ParcelUtils.readValue(in, Integer.class);
		surveyQuestionId = ParcelUtils.readValue(in, Long.class);
		surveyQuestionGroupDbId = in.readLong();
	}

	public static final Parcelable.Creator<SurveyQuestionGroupItem> CREATOR = new Parcelable.Creator<SurveyQuestionGroupItem>() {
		public SurveyQuestionGroupItem createFromParcel(Parcel in) {
			return new SurveyQuestionGroupItem(in);
		}

		public SurveyQuestionGroupItem[] newArray(int size) {
			return new SurveyQuestionGroupItem[size];
		}
	};

	/* (non-Javadoc)
	 * @see pl.selvario.echeckme.database.DatabaseModel#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(id);
		dest.writeValue(type);
		dest.writeValue(surveyQuestionId);
		dest.writeLong(surveyQuestionGroupDbId);
	}

	public boolean isType(int type) {
		// The null check comes first because comparing a null Integer with an int would unbox it
		// and throw a NullPointerException.
		return this.type != null && this.type == type;
	}

	public boolean isSurveyQuestionId(int surveyQuestionId) {
		// Same null guard; after unboxing, the int argument is widened to long for the comparison,
		// so an argument of 7 matches a stored 7L.
		return this.surveyQuestionId != null && this.surveyQuestionId == surveyQuestionId;
	}
}
