/*
 * Models a group of survey items whose integer type selects what kind of group it is, backed by a
 * list of SurveyQuestionGroupItem entries mapped from JSON. Gson fills id, type and the items, and
 * surveyDbId links the row to its survey. The type predicates and the two searches over the items
 * let callers test a group without reading the list themselves; each returns false instead of
 * throwing when type or the list is absent.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

public class SurveyQuestionGroup extends DatabaseModel {

    public static final String TABLE_NAME = "t_survey_question_group";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_SURVEY_DB_ID = "surveyDbId";

    /**
     * Boxed Long and Integer, so a group with no Id or Type in the JSON keeps null; the type
     * predicates check for null before comparing.
     */
    @SerializedName("Id")
    @Expose
    private Long id;

    @SerializedName("Type")
    @Expose
    private Integer type;

    /**
     * No Gson annotations; set through the setter or from a parcel.
     */
    private long surveyDbId;

    /**
     * Null when the JSON has no SurveyQuestionGroupItems key; both search methods return false in
     * that case, provided Utils.isNotEmpty rejects it.
     */
    @SerializedName("SurveyQuestionGroupItems")
    @Expose
    private List<SurveyQuestionGroupItem> surveyQuestionGroupItems;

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

    public long getSurveyDbId() {
        return surveyDbId;
    }

    public void setSurveyDbId(long surveyDbId) {
        this.surveyDbId = surveyDbId;
    }

    public List<SurveyQuestionGroupItem> getSurveyQuestionGroupItems() {
        return surveyQuestionGroupItems;
    }

    public void setSurveyQuestionGroupItems(List<SurveyQuestionGroupItem> surveyQuestionGroupItems) {
        this.surveyQuestionGroupItems = surveyQuestionGroupItems;
    }

    public SurveyQuestionGroup() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state first, then id, type, surveyDbId and the items list, which the parcel
        // constructor reads in the same order; writeValue keeps the nullable id and type as null.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeValue(this.type);
        dest.writeLong(this.surveyDbId);
        dest.writeList(this.surveyQuestionGroupItems);
    }

    public SurveyQuestionGroup(Parcel in) {
        super(in);
        this.id = ParcelUtils.readValue(in, Long.class);
        this.type = ParcelUtils.readValue(in, Integer.class);
        this.surveyDbId = in.readLong();
        this.surveyQuestionGroupItems = ParcelUtils.readList(in, SurveyQuestionGroupItem.class);
    }

    public static final Parcelable.Creator<SurveyQuestionGroup> CREATOR = new Parcelable.Creator<SurveyQuestionGroup>() {
        @Override
        public SurveyQuestionGroup createFromParcel(Parcel source) {
            return new SurveyQuestionGroup(source);
        }

        @Override
        public SurveyQuestionGroup[] newArray(int size) {
            return new SurveyQuestionGroup[size];
        }
    };

    /**
     * Each predicate tests type against a single number: 0 here, 1 for isTwitter, 3 for isTask; a
     * null type or any other value, such as 2, makes all three return false.
     */
    public boolean isFacebook() {
        return type != null && type == 0;
    }

    public boolean isTwitter() {
        return type != null && type == 1;
    }

    public boolean isTask() {
        return type != null && type == 3;
    }

    /**
     * The first argument is checked with isSurveyQuestionId and the second with isType, both on
     * the same item, so one item must satisfy both conditions; two items that each match one
     * condition do not count. It returns true at the first item matching both.
     */
    public boolean hasQuestionOfType(int typeQuestionId, int typeProductId) {

        if(Utils.isNotEmpty(surveyQuestionGroupItems)){

            for (int i = 0, surveyQuestionGroupItemsSize = surveyQuestionGroupItems.size(); i < surveyQuestionGroupItemsSize; i++) {
                SurveyQuestionGroupItem surveyQuestionGroupItem = surveyQuestionGroupItems.get(i);
                if (surveyQuestionGroupItem.isType(typeProductId) && surveyQuestionGroupItem.isSurveyQuestionId(typeQuestionId)) {
                    return true;
                }
            }

        }


        return false;
    }

    /**
     * Returns true at the first item whose survey question id equals id; a null id on an item is
     * skipped, since that check comes before the == comparison, which unboxes the value.
     */
    public boolean hasSurveyQuestion(int id) {

        if(Utils.isNotEmpty(surveyQuestionGroupItems)){

            for (int i = 0; i < surveyQuestionGroupItems.size(); i++) {
                SurveyQuestionGroupItem surveyQuestionGroupItem = surveyQuestionGroupItems.get(i);
                if(surveyQuestionGroupItem.getSurveyQuestionId() != null && surveyQuestionGroupItem.getSurveyQuestionId() == id){
                    return true;
                }
            }

        }

        return false;
    }
}
