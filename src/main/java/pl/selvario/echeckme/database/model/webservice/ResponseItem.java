/*
 * Holds one answer to a survey question inside a response object: a closed answer id or open text,
 * a sub-question, timing, skip and comment flags, attached files, a task and a voucher. Fields
 * with @Expose map to JSON keys for Gson. The unannotated ones (responseObjectDbId,
 * skipSendingToServer, startPromptResponse, isSaved, checkableViewsLists) have no JSON key.
 * Parceling runs through the DatabaseModel superclass first, then this class's fields in a fixed
 * order shared by the constructor and writeToParcel. Photo sending is a two-step path:
 * attachPhotos loads each ResponseItemFile's bytes from app storage, and getPhotosToSend lists
 * their names with a .jpg ending ensured.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.model.CheckableViewsList;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

public class ResponseItem extends DatabaseModel {

    public static final String TABLE_NAME = "t_response_item";
    public static final String COLUMN_ITEM_DATE = "itemDate";
    public static final String COLUMN_ITEM_TYPE = "itemType";
    public static final String COLUMN_RESPONSE_OBJECT_DB_ID = "responseObjectDbId";
    public static final String COLUMN_SURVEY_QUESTION_ID = "surveyQuestionId";
    public static final String COLUMN_QUESTION_TYPE = "questionType";
    public static final String COLUMN_CLOSED_ANSWER_ID = "closedAnswerId";
    public static final String COLUMN_SUB_QUESTION_ID = "subQuestionId";
    public static final String COLUMN_VALIDATION_ITEM_ID = "validationItemId";
    public static final String COLUMN_QUESTION_TO_ANSWER_TIME = "questionToAnswerTime";
    public static final String COLUMN_OPEN_QUESTION_ANSWER = "openQuestionAnswer";
    public static final String COLUMN_IS_START_PROMPT_RESPONSE = "startPromptResponse";
    public static final String COLUMN_RESPONSE_TASK_GUID = "responseTaskGUID";
    public static final String COLUMN_SKIPPED = "skipped";
    public static final String COLUMN_VALIDATED_VALUE = "validateValue";
    public static final String COLUMN_VOUCHER_ID = "voucherId";
    /**
     * The boxed Integer and Long fields can hold null for "not set". They are parceled with
     * writeValue, which records the null, and read back through ParcelUtils.
     */
    @Expose
    @SerializedName("ClosedAnswerId")
    private Integer closedAnswerId;
    @Expose
    @SerializedName("ValidationItemId")
    private Integer validationItemId;
    @Expose
    @SerializedName("OpenQuestionAnswer")
    private String openQuestionAnswer;
    @Expose
    @SerializedName("SurveyQuestionId")
    private int surveyQuestionId;
    @Expose
    @SerializedName("SubQuestionId")
    private Integer subQuestionId;
    @Expose
    @SerializedName("QuestionToAnswerTime")
    private int questionToAnswerTime;
    @Expose
    @SerializedName("IsSkipped")
    private boolean skipped;
    private long responseObjectDbId;
    @Expose
    @SerializedName("HasComment")
    private boolean hasComment;
    private boolean skipSendingToServer;
    @Expose
    @SerializedName("Files")
    private List<ResponseItemFile> responseItemFiles = Collections.emptyList();
    /**
     * A 0/1 flag kept as an Integer; it starts at 0, and the boolean overloads near the end of the
     * class convert to and from it.
     */
    private Integer startPromptResponse = 0;
    @Expose
    @SerializedName("ItemType")
    private int itemType;
    @Expose
    @SerializedName("ItemDate")
    private Date itemDate;
    private boolean isSaved;
    @Expose
    @SerializedName("Task")
    private Task task;
    @Expose
    @SerializedName("ContentType")
    private Integer contentType;
    @Expose
    @SerializedName("QuestionType")
    private Integer questionType;
    @Expose
    @SerializedName("VoucherId")
    private Long voucherId;
    @Expose
    @SerializedName("ResponseTaskGUID")
    private String responseTaskGUID;
    @Expose
    @SerializedName("SubQuestionText")
    private String subQuestionText;
    @Expose
    @SerializedName("ValidateValue")
    private String validatedValue;

    /**
     * Neither annotated for Gson nor written in writeToParcel, so a parcel round trip leaves it
     * null.
     */
    private ArrayList<CheckableViewsList> checkableViewsLists;

    public ResponseItem() {
    }

    /**
     * Each read must match writeToParcel position by position; super(in) comes first because the
     * base class wrote its fields ahead of these.
     */
    public ResponseItem(Parcel in) {
        super(in);
        closedAnswerId = ParcelUtils.readValue(in, Integer.class);
        validationItemId = ParcelUtils.readValue(in, Integer.class);
        openQuestionAnswer = in.readString();
        surveyQuestionId = in.readInt();
        subQuestionId = ParcelUtils.readValue(in, Integer.class);
        questionToAnswerTime = in.readInt();
        skipped = ParcelUtils.readBoolean(in);
        responseObjectDbId = in.readLong();
        hasComment = ParcelUtils.readBoolean(in);
        skipSendingToServer = ParcelUtils.readBoolean(in);
        // Pairs with dest.writeList; any ResponseItemFile inside comes back through its own parcel
        // constructor, which carries no fileData.
        responseItemFiles = ParcelUtils.readList(in, ResponseItemFile.class);
        startPromptResponse = ParcelUtils.readInteger(in);
        itemType = in.readInt();
        itemDate = ParcelUtils.readDate(in);
        isSaved = ParcelUtils.readBoolean(in);
        // Uses Task's class loader to rebuild the object written by writeParcelable; a null task
        // written there reads back as null.
        task = in.readParcelable(Task.class.getClassLoader());
        contentType = ParcelUtils.readValue(in, Integer.class);
        questionType = ParcelUtils.readValue(in, Integer.class);
        // voucherId is written with writeValue as a Long and read here through
        // ParcelUtils.readLong, keeping its slot between questionType and responseTaskGUID.
        voucherId = ParcelUtils.readLong(in);
        responseTaskGUID = in.readString();
        subQuestionText = in.readString();
        validatedValue = in.readString();
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isHasComment() {
        return hasComment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    public int getSurveyQuestionId() {
        return surveyQuestionId;
    }

    public void setSurveyQuestionId(int surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }

    public Integer getSubQuestionId() {
        return subQuestionId;
    }

    public void setSubQuestionId(Integer subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    public Integer getClosedAnswerId() {
        return closedAnswerId;
    }

    public void setClosedAnswerId(Integer closedAnswerId) {
        this.closedAnswerId = closedAnswerId;
    }

    public long getResponseObjectDbId() {
        return responseObjectDbId;
    }

    public void setResponseObjectDbId(long responseObjectId) {
        this.responseObjectDbId = responseObjectId;
    }

    public int getQuestionToAnswerTime() {
        return questionToAnswerTime;
    }

    public void setQuestionToAnswerTime(int questionToAnswerTime) {
        this.questionToAnswerTime = questionToAnswerTime;
    }

    public Integer getValidationItemId() {
        return validationItemId;
    }

    public void setValidationItemId(Integer validationItemId) {
        this.validationItemId = validationItemId;
    }

    public String getOpenQuestionAnswer() {
        return openQuestionAnswer;
    }

    public void setOpenQuestionAnswer(String openQuestionAnswer) {
        this.openQuestionAnswer = openQuestionAnswer;
    }

    public boolean isSkipSendingToServer() {
        return skipSendingToServer;
    }

    public void setSkipSendingToServer(boolean skipSendingToServer) {
        this.skipSendingToServer = skipSendingToServer;
    }

    public List<ResponseItemFile> getResponseItemFiles() {
        return responseItemFiles;
    }

    public void setResponseItemFiles(List<ResponseItemFile> responseItemFiles) {
        this.responseItemFiles = responseItemFiles;
    }

    public Integer getStartPromptResponse() {
        return startPromptResponse;
    }

    public void setStartPromptResponse(Integer startPromptResponse) {
        this.startPromptResponse = startPromptResponse;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Date getItemDate() {
        return itemDate;
    }

    public void setItemDate(Date itemDate) {
        this.itemDate = itemDate;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setIsSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public String getResponseTaskGUID() {
        return responseTaskGUID;
    }

    public void setResponseTaskGUID(String responseTaskGUID) {
        this.responseTaskGUID = responseTaskGUID;
    }

    public String getSubQuestionText() {
        return subQuestionText;
    }

    public void setSubQuestionText(String subQuestionText) {
        this.subQuestionText = subQuestionText;
    }

    public Long getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(Long voucherId) {
        this.voucherId = voucherId;
    }

    public String getValidatedValue() {
        return validatedValue;
    }

    public void setValidatedValue(String validatedValue) {
        this.validatedValue = validatedValue;
    }

    public ArrayList<CheckableViewsList> getCheckableViewsLists() {
        return checkableViewsLists;
    }

    public void setCheckableViewsLists(ArrayList<CheckableViewsList> checkableViewsLists) {
        this.checkableViewsLists = checkableViewsLists;
    }

    /**
     * The order below is the contract for the Parcel constructor. A new field must be added at the
     * same position in both places, or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(closedAnswerId);
        dest.writeValue(validationItemId);
        dest.writeString(openQuestionAnswer);
        dest.writeInt(surveyQuestionId);
        dest.writeValue(subQuestionId);
        dest.writeInt(questionToAnswerTime);
        ParcelUtils.writeBoolean(dest, skipped);
        dest.writeLong(responseObjectDbId);
        ParcelUtils.writeBoolean(dest, hasComment);
        ParcelUtils.writeBoolean(dest, skipSendingToServer);
        dest.writeList(responseItemFiles);
        dest.writeValue(startPromptResponse);
        dest.writeInt(itemType);
        ParcelUtils.writeDate(dest, itemDate);
        ParcelUtils.writeBoolean(dest, isSaved);
        dest.writeParcelable(task, flags);
        dest.writeValue(contentType);
        dest.writeValue(questionType);
        dest.writeValue(voucherId);
        dest.writeString(responseTaskGUID);
        dest.writeString(subQuestionText);
        dest.writeString(validatedValue);
    }


    /**
     * Values for itemType; a default-constructed item has itemType 0, which is ITEM_TYPE_STANDARD.
     */
    public static final int ITEM_TYPE_STANDARD = 0;
    public static final int ITEM_TYPE_HISTORIC = 1;

    /**
     * Tests only that the file list is non-empty per Utils.isNotEmpty, not that any file's bytes
     * have been loaded.
     */
    public boolean hasPhotosToSend() {
        return Utils.isNotEmpty(responseItemFiles);
    }

    /**
     * Builds names in list order through getProperFileName, so files named "a" and "b.jpg" give
     * ["a.jpg", "b.jpg"]. With no files it returns the shared immutable empty list.
     */
    public List<String> getPhotosToSend() {
        if (Utils.isNotEmpty(responseItemFiles)) {
            List<String> result = new ArrayList<>(responseItemFiles.size());
            for (int i = 0, len = responseItemFiles.size(); i < len; i++) {
                ResponseItemFile item = responseItemFiles.get(i);
                result.add(item.getProperFileName());
            }
            return result;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * The bytes of each file are loaded only here. fileData is not parceled, so after a parcel
     * round trip this must run again before the bytes are present; a missing or unreadable file is
     * logged per file and the loop continues.
     */
    public void attachPhotos(Context context) {
        if (Utils.isNotEmpty(responseItemFiles)) {
            for (int i = 0, len = responseItemFiles.size(); i < len; i++) {
                ResponseItemFile responseItemFile = responseItemFiles.get(i);
                responseItemFile.attachPhotos(context);
            }
        }
    }


    /**
     * The null check comes before the comparison so that unboxing cannot throw; null, 0 or any
     * value other than 1 (for example 2) gives false.
     */
    public boolean isStartPromptResponse() {
        return startPromptResponse != null && startPromptResponse == 1;
    }

    /**
     * Overloads the Integer setter. A boolean argument selects this one and stores 1 or 0; a null
     * argument can only match the Integer version.
     */
    public void setStartPromptResponse(boolean startPromptResponse) {
        this.startPromptResponse = startPromptResponse ? 1 : 0;
    }

    public static final Parcelable.Creator<ResponseItem> CREATOR = new Parcelable.Creator<ResponseItem>() {
        @Override
        public ResponseItem createFromParcel(Parcel source) {
            return new ResponseItem(source);
        }

        @Override
        public ResponseItem[] newArray(int size) {
            return new ResponseItem[size];
        }
    };

}
