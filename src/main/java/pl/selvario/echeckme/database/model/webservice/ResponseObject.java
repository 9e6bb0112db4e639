/*
 * Holds one survey response: Gson maps it to and from the web service's capitalized JSON keys, the
 * column constants name its table fields, and Android passes it between components as a
 * Parcelable. The response items carry the answers, and the helper methods walk that list to
 * collect photo file names, attach photos, filter items by question and look up answer times. Page
 * history is kept twice, as a dash-joined string and as an integer list parsed from it on first
 * use. The parcel constructor and writeToParcel must read and write the fields in the same order.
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
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

public class ResponseObject extends DatabaseModel {

    public static final String TABLE_NAME = "t_response_object";

    public static final String COLUMN_MULTIPLE_RESPONSE_DB_ID = "multipleResponseDbId";
    public static final String COLUMN_GUID = "guid";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_RESPONSE_ID = "responseId";
    public static final String COLUMN_SENT = "sent";
    public static final String COLUMN_SURVEY_LOCATION_ID = "surveyLocationId";
    public static final String COLUMN_SURVEY_ID = "surveyId";
    public static final String COLUMN_IS_SURVEY_CANCELLED = "surveyCancelled";
    public static final String COLUMN_PARTIALLY_COMPLETED = "partiallyCompleted";
    public static final String COLUMN_PAGES_HISTORY = "pagesHistory";
    public static final String COLUMN_USED_VOUCHER_IDS = "usedVoucherIds";

    public static final String COLUMN_TASK_ID = "taskId";
    public static final String COLUMN_END_DATE = "endDate";
    public static final String COLUMN_PAUSE_DATE = "pauseDate";
    public static final String COLUMN_EBILL_EMAIL_ADDRESS = "eBillEmailAddress";
    public static final String COLUMN_DURATION_IN_SECONDS = "durationInSeconds";

    /**
     * Rebuilds instances through the Parcel constructor, so it depends on that constructor staying
     * in step with writeToParcel.
     */
    public static final Parcelable.Creator<ResponseObject> CREATOR = new Parcelable.Creator<ResponseObject>() {

        @Override
        public ResponseObject createFromParcel(Parcel source) {
            return new ResponseObject(source);
        }

        @Override
        public ResponseObject[] newArray(int size) {
            return new ResponseObject[size];
        }

    };

    @Expose
    @SerializedName("SurveyId")
    private int surveyId;

    @Expose
    @SerializedName("ResponseId")
    private Long responseId;

    @Expose
    @SerializedName("SurveyLocationId")
    private long surveyLocationId;

    @SerializedName("MultipleResponseDbId")
    private long multipleResponseDbId;

    @Expose
    @SerializedName("LanguageId")
    private int languageId;

    @Expose
    @SerializedName("ResponseItems")
    private List<ResponseItem> responseItems;

    /**
     * Stored as an int flag; isPartiallyCompleted treats only the value 1 as true, and the boolean
     * setter stores 1 or 0.
     */
    @Expose
    @SerializedName("PartiallyCompleted")
    private int partiallyCompleted;

    /**
     * Visited page indexes joined by dashes, for example "0-2-5"; getPagesHistoryList parses it
     * and setPagesHistoryList rebuilds it.
     */
    @Expose
    @SerializedName("PagesHistory")
    private String pagesHistory;

    @Expose
    @SerializedName("Guid")
    private String guid;

    /**
     * Int flag written as 1 or 0 by the boolean overload of setSurveyCancelled.
     */
    @Expose
    @SerializedName("IsSurveyCancelled")
    private int surveyCancelled;

    @Expose
    @SerializedName("UsedVoucherIds")
    private List<Long> usedVoucherIds;

    /**
     * Parsed copy of pagesHistory, filled on the first call to getPagesHistoryList and reused
     * after that; setPagesHistory leaves it as it is, and only setPagesHistoryList replaces it. It
     * is not written to the parcel.
     */
    private List<Integer> pagesHistoryList;

    @Expose
    @SerializedName("Sent")
    private Boolean sent;

    @Expose
    @SerializedName("Date")
    private Date date;

    @Expose
    @SerializedName("AuditFile")
    private ResponseItemFile auditFile;

    @Expose
    @SerializedName("TaskId")
    private Long taskId;
    
    @Expose
    @SerializedName("EndDate")
    private Date endDate;

    @Expose
    @SerializedName("PauseDate")
    private Date pauseDate;

    @Expose
    @SerializedName("EBillEmailAddress")
    private String eBillEmailAddress;

    @Expose
    @SerializedName("DurationInSeconds")
    private Integer durationInSeconds;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public Long getResponseId() {
        return responseId;
    }

    public void setResponseId(Long responseId) {
        this.responseId = responseId;
    }

    public long getSurveyLocationId() {
        return surveyLocationId;
    }

    public void setSurveyLocationId(long surveyLocationId) {
        this.surveyLocationId = surveyLocationId;
    }

    public long getMultipleResponseDbId() {
        return multipleResponseDbId;
    }

    public void setMultipleResponseDbId(long multipleResponseDbId) {
        this.multipleResponseDbId = multipleResponseDbId;
    }

    public List<ResponseItem> getResponseItems() {
        return responseItems;
    }

    public void setResponseItems(List<ResponseItem> responseItems) {
        this.responseItems = responseItems;
    }

    public int getPartiallyCompleted() {
        return partiallyCompleted;
    }

    public void setPartiallyCompleted(int partiallyCompleted) {
        this.partiallyCompleted = partiallyCompleted;
    }

    public void setPartiallyCompleted(boolean partiallyCompleted) {
        this.partiallyCompleted = partiallyCompleted ? 1 : 0;
    }

    public String getPagesHistory() {
        return pagesHistory;
    }

    public void setPagesHistory(String pagesHistory) {
        this.pagesHistory = pagesHistory;
    }

    /**
     * Parses the string only while the cached list is null. For "3-7-7" the result is [3, 7, 7]; a
     * part that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    public List<Integer> getPagesHistoryList() {
        if (pagesHistoryList == null) {
            if (StringUtils.isNotEmpty(pagesHistory)) {
                // split takes a regular expression, but a single dash matches itself literally.
                final String[] pageParts = pagesHistory.split("-");
                pagesHistoryList = new ArrayList<Integer>(pageParts.length);
                for (int i = 0; i < pageParts.length; i++) {
                    pagesHistoryList.add(Integer.parseInt(pageParts[i]));
                }
            } else {
                // A null or empty history gives the shared immutable empty list, so callers must
                // not add to the result.
                pagesHistoryList = Collections.emptyList();
            }
        }
        return pagesHistoryList;
    }

    /**
     * Keeps the list and rebuilds the string from it; a null or empty list leaves the string as
     * "".
     */
    public void setPagesHistoryList(List<Integer> pagesHistoryList) {
        this.pagesHistoryList = pagesHistoryList;
        this.pagesHistory = "";
        if (Utils.isNotEmpty(pagesHistoryList)) {
            final int size = this.pagesHistoryList.size();
            for (int i = 0; i < size; i++) {
                // For [1, 4, 9] this loop builds "1-4-9-", and the next step drops the trailing
                // dash to give "1-4-9".
                pagesHistory += String.valueOf(this.pagesHistoryList.get(i)) + "-";
            }
            pagesHistory = pagesHistory.substring(0, pagesHistory.length() - 1);
        }
    }

    public ResponseItemFile getAuditFile() {
        return auditFile;
    }

    public void setAuditFile(ResponseItemFile auditFile) {
        this.auditFile = auditFile;
    }

    public int getSurveyCancelled() {
        return surveyCancelled;
    }

    public void setSurveyCancelled(int surveyCancelled) {
        this.surveyCancelled = surveyCancelled;
    }

    public List<Long> getUsedVoucherIds() {
        return usedVoucherIds;
    }

    public void setUsedVoucherIds(List<Long> usedVoucherIds) {
        this.usedVoucherIds = usedVoucherIds;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
    
	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getPauseDate() {
        return pauseDate;
    }

    public void setPauseDate(Date pauseDate) {
        this.pauseDate = pauseDate;
    }

    public String geteBillEmailAddress() {
        return eBillEmailAddress;
    }

    public void seteBillEmailAddress(String eBillEmailAddress) {
        this.eBillEmailAddress = eBillEmailAddress;
    }

    public Integer getDurationInSeconds() {
        return durationInSeconds;
    }

    public void setDurationInSeconds(Integer durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public ResponseObject() {
        super();
    }

    /**
     * Calls super first because DatabaseModel's fields come first in the parcel, then reads the
     * fields in exactly the order writeToParcel wrote them.
     */
    public ResponseObject(Parcel source) {
        super(source);
        date = ParcelUtils.readDate(source);
        endDate = ParcelUtils.readDate(source);
        languageId = source.readInt();
        surveyId = source.readInt();
        responseItems = ParcelUtils.readList(source, ResponseItem.class);
        multipleResponseDbId = source.readLong();
        guid = source.readString();
        surveyLocationId = source.readLong();
        // Boxed fields that may be null are written with writeValue and read back through
        // ParcelUtils here.
        responseId = ParcelUtils.readLong(source);
        sent = ParcelUtils.readValue(source, Boolean.class);
        partiallyCompleted = source.readInt();
        pagesHistory = source.readString();
        // Needs ResponseItemFile's class loader to unpack the nested Parcelable.
        auditFile = source.readParcelable(ResponseItemFile.class.getClassLoader());
        surveyCancelled = source.readInt();
        taskId = ParcelUtils.readLong(source);
        eBillEmailAddress = source.readString();
        durationInSeconds = ParcelUtils.readInteger(source);
        pauseDate = ParcelUtils.readDate(source);
        usedVoucherIds = ParcelUtils.readList(source, Long.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added at the same position here and in the Parcel constructor, or
        // every later read gets shifted data.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeDate(dest, date);
        ParcelUtils.writeDate(dest, endDate);
        dest.writeInt(languageId);
        dest.writeInt(surveyId);
        dest.writeList(responseItems);
        dest.writeLong(multipleResponseDbId);
        dest.writeString(guid);
        dest.writeLong(surveyLocationId);
        // writeValue records a type tag before the value, which lets a null Long or Boolean be
        // written.
        dest.writeValue(responseId);
        dest.writeValue(sent);
        dest.writeInt(partiallyCompleted);
        dest.writeString(pagesHistory);
        dest.writeParcelable(auditFile, flags);
        dest.writeInt(surveyCancelled);
        dest.writeValue(taskId);
        dest.writeString(eBillEmailAddress);
        dest.writeValue(durationInSeconds);
        ParcelUtils.writeDate(dest, pauseDate);
        dest.writeList(usedVoucherIds);
    }

    /**
     * Stops at the first item that reports photos to send; a null or empty item list gives false.
     */
    public boolean hasPhotosToSend() {
        if (Utils.isNotEmpty(responseItems)) {
            final int size = responseItems.size();
            for (int i = 0; i < size; i++) {
                if (responseItems.get(i).hasPhotosToSend()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSent() {
        // A null flag counts as not sent.
        return sent != null && sent;
    }

    /**
     * Gathers the file names from every item in list order into one new list; with no items it
     * returns an immutable empty list.
     */
    public List<String> getPhotosToSend() {
        if (Utils.isNotEmpty(responseItems)) {
            List<String> fileNames = new LinkedList<String>();
            final int size = responseItems.size();
            for (int i = 0; i < size; i++) {
                fileNames.addAll(responseItems.get(i).getPhotosToSend());
            }
            return fileNames;
        }
        return Collections.emptyList();
    }

    /**
     * Passes the context to each item's attachPhotos; with no items it does nothing.
     */
    public void attachPhotos(Context context) {
        if (Utils.isNotEmpty(responseItems)) {
            final int size = responseItems.size();
            for (int i = 0; i < size; i++) {
                responseItems.get(i).attachPhotos(context);
            }
        }
    }

    public boolean isPartiallyCompleted() {
        return partiallyCompleted == 1;
    }

    /**
     * Builds a new list on each call holding the items whose survey question id equals questionId,
     * in their original order.
     */
    public List<ResponseItem> getResponseItemsForQuestionId(int questionId) {
        if (Utils.isNotEmpty(responseItems)) {
            List<ResponseItem> responseItemsList = new LinkedList<ResponseItem>();
            final int size = responseItems.size();
            for (int i = 0; i < size; i++) {
                ResponseItem responseItem = responseItems.get(i);
                if (responseItem.getSurveyQuestionId() == questionId) {
                    responseItemsList.add(responseItem);
                }
            }
            return responseItemsList;
        }
        return Collections.emptyList();
    }

    /**
     * Returns the last page in the history, for example 5 for "0-2-5"; with no history it returns
     * 0, the same value as a history ending on page 0.
     */
    public int getLastSectionIndex() {
        List<Integer> pagesHistoryList = getPagesHistoryList();
        if (Utils.isNotEmpty(pagesHistoryList)) {
            // We are taking only last one
            return pagesHistoryList.get(pagesHistoryList.size() -1);
        }
        return 0;
    }

    public void setSurveyCancelled(boolean surveyCancelled) {
        this.surveyCancelled = surveyCancelled ? 1 : 0;
    }

    /**
     * Matches by survey question id, not by object identity, so the first item with the same
     * question as rItem supplies its answer time, widened to Long; with no match or no items it
     * returns 0L. rItem must be non-null whenever the item list has entries.
     */
    public Long getTimeForResponseItem(ResponseItem rItem) {
        if (Utils.isNotEmpty(responseItems)) {
            final int size = responseItems.size();
            for (int i = 0; i < size; i++) {
                ResponseItem ri = responseItems.get(i);
                if (ri.getSurveyQuestionId() == rItem.getSurveyQuestionId()) {
                    return (long) ri.getQuestionToAnswerTime();
                }
            }
        }
        return 0L;
    }
}
