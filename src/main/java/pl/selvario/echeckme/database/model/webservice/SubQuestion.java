/*
 * Models one sub-question of a survey question, with its translations in several languages. It is
 * filled from web-service JSON by Gson, stored in table t_sub_question and passed around as a
 * Parcelable. It implements Ordered through getOrder, which exposes orderNo so code that sorts
 * Ordered items can place it. getSubQuestionTranslationByLanguageId picks a translation for
 * display with a fallback chain. hasComment reads the nullable comment flag.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.database.model.Ordered;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ParcelUtils;

public class SubQuestion extends DatabaseModel implements Ordered {

    public static final int QUESTION_CRITICAL = 1;
    public static final String TABLE_NAME = "t_sub_question";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ORDER_NO = "orderNo";
    public static final String COLUMN_REQUIRED = "required";
    public static final String COLUMN_IS_COMMENT_QUESTION_ITEM = "isCommentQuestionItem";
    /**
     * Not mapped from JSON. It links the row to its parent question's database id and is set
     * through the setter or read from a parcel.
     */
    public static final String COLUMN_SURVEY_QUESTION_DB_ID = "surveyQuestionDbId";
    public static final String COLUMN_QUESTION_ITEM_ID = "questionItemId";
    public static final String COLUMN_FACTOR = "factor";
    public static final String COLUMN_IS_CRITICAL = "isCritical";

    /**
     * The tag is taken from SurveyQuestion, so warnings logged here appear under that class's
     * name.
     */
    private static final String TAG = SurveyQuestion.class.getSimpleName();
    /**
     * The isCommentQuestionItem value that hasComment counts as having a comment.
     */
    private static final int COMMENT_ASSIGNED = 1;

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("OrderNo")
    private int orderNo;

    @Expose
    @SerializedName("IsRequired")
    private boolean required;

    /**
     * Boxed Integer so that an absent value can stay null; hasComment checks for null before
     * comparing.
     */
    @Expose
    @SerializedName("IsCommentQuestionItem")
    private Integer isCommentQuestionItem;

    @Expose
    @SerializedName("SubQuestionTranslations")
    private List<SubQuestionTranslation> subQuestionTranslations;

    private long surveyQuestionDbId;

    @Expose
    @SerializedName("QuestionItemId")
    private long questionItemId;

    @Expose
    @SerializedName("Factor")
    private float factor;

    @Expose
    @SerializedName("IsCritical")
    private int isCritical;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public long getSurveyQuestionDbId() {
        return surveyQuestionDbId;
    }

    public void setSurveyQuestionDbId(long surveyQuestionDbId) {
        this.surveyQuestionDbId = surveyQuestionDbId;
    }

    public Integer getIsCommentQuestionItem() {
        return isCommentQuestionItem;
    }

    public void setIsCommentQuestionItem(Integer isCommentQuestionItem) {
        this.isCommentQuestionItem = isCommentQuestionItem;
    }

    public List<SubQuestionTranslation> getSubQuestionTranslations() {
        return subQuestionTranslations;
    }

    public void setSubQuestionTranslations(List<SubQuestionTranslation> subQuestionTranslations) {
        this.subQuestionTranslations = subQuestionTranslations;
    }

    public long getQuestionItemId() {
        return questionItemId;
    }

    public void setQuestionItemId(long questionItemId) {
        this.questionItemId = questionItemId;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    /**
     * Returns the raw integer flag rather than a boolean, so callers must compare the value
     * themselves.
     */
    public int isCritical() {
        return isCritical;
    }

    public void setCritical(int critical) {
        this.isCritical = critical;
    }

    public SubQuestion() {
    }

    /**
     * Calls super(in) first, matching writeToParcel. Each later read takes the field in the
     * position writeToParcel writes it; the list and the nullable Integer are read through
     * ParcelUtils helpers.
     */
    public SubQuestion(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.orderNo = in.readInt();
        this.required = ParcelUtils.readBoolean(in);
        this.subQuestionTranslations = ParcelUtils.readList(in, SubQuestionTranslation.class);
        this.surveyQuestionDbId = in.readLong();
        this.isCommentQuestionItem = ParcelUtils.readValue(in, Integer.class);
        this.questionItemId = in.readLong();
        this.factor = in.readFloat();
        this.isCritical = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.orderNo);
        ParcelUtils.writeBoolean(dest, this.required);
        dest.writeList(this.subQuestionTranslations);
        dest.writeLong(this.surveyQuestionDbId);
        // writeValue records a type marker, so a null isCommentQuestionItem can be written without
        // unboxing.
        dest.writeValue(this.isCommentQuestionItem);
        dest.writeLong(this.questionItemId);
        dest.writeFloat(this.factor);
        dest.writeInt(this.isCritical);
    }

    public static final Parcelable.Creator<SubQuestion> CREATOR = new Parcelable.Creator<SubQuestion>() {
        public SubQuestion createFromParcel(Parcel source) {
            return new SubQuestion(source);
        }

        public SubQuestion[] newArray(int size) {
            return new SubQuestion[size];
        }
    };

    /**
     * Tries three steps in turn. First it looks for an exact language match, then for language id
     * 2, then it takes the first translation in the list. For example, with translations for
     * languages 1 and 2 and a request for 3, it returns the language 2 entry; with only language 5
     * present, it returns that entry. An empty list makes get(0) throw IndexOutOfBoundsException,
     * and a null list throws NullPointerException at the first size() call.
     */
    public SubQuestionTranslation getSubQuestionTranslationByLanguageId(int languageId) {
        for (int i = 0; i < subQuestionTranslations.size(); i++) {
            SubQuestionTranslation translation = subQuestionTranslations.get(i);
            if (translation.getLanguageId() == languageId) return translation;
        }
        // Reached only when no translation has the requested id; a warning is logged before the
        // code looks for language id 2.
        Log.w(TAG, "nie odnaleziono tłumaczenia dla języka o id: " + languageId);
        for (int i = 0; i < subQuestionTranslations.size(); i++) {
            SubQuestionTranslation translation = subQuestionTranslations.get(i);
            if (translation.getLanguageId() == 2) return translation;
        }

        Log.w(TAG, "nie odnaleziono tłumaczenia dla domyślnego języka o id: 2");
        // This is the last resort, taken when neither the requested language nor id 2 is present.
        return subQuestionTranslations.get(0);
    }

    @Override
    public int getOrder() {
        // Sorting through Ordered therefore follows the server-supplied orderNo.
        return orderNo;
    }

    public boolean hasComment() {
        // The null check comes first because comparing a null Integer with == would unbox it and
        // throw. For example, null gives false, 1 gives true and 0 gives false.
        return isCommentQuestionItem != null && isCommentQuestionItem == COMMENT_ASSIGNED;
    }
}
