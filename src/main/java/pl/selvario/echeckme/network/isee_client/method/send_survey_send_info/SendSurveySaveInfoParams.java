/*
 * Holds the body of a survey save request: survey id, serial number, guid, a list of answered
 * prompts, an action code and an action date. Each field carries a @SerializedName JSON key, and
 * the class also implements Parcelable for Android. writeToParcel and the Parcel constructor write
 * and read the fields in one fixed order that both must keep. getActionForStatus maps a status
 * number to one of the action codes.
 */
package pl.selvario.echeckme.network.isee_client.method.send_survey_send_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SendSurveySaveInfoParams implements Parcelable {
         /**
          * Values for the Action field, which getActionForStatus produces from a status number.
          */
         public static final int ACTION_SAVE     = 0;
        public static final int ACTION_RESUME   = 1;

    @Expose
    @SerializedName("SurveyId")
    private long surveyId;
    @Expose
    @SerializedName("SerialNo")
    private String serialNo;
    @Expose
    @SerializedName("Guid")
    private String guid;
    /**
     * Gson maps this list to the "Prompts" key, and each element is serialized through
     * SendSurveySaveInfoPrompt's own annotations.
     */
    @Expose
    @SerializedName("Prompts")
    private List<SendSurveySaveInfoPrompt> sendSurveySaveInfoPrompts;
    @Expose
    @SerializedName("Action")
    private int action;
    @Expose
    @SerializedName("ActionDate")
    private String actionDate;

    public long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public List<SendSurveySaveInfoPrompt> getSendSurveySaveInfoPrompts() {
        return sendSurveySaveInfoPrompts;
    }

    public void setSendSurveySaveInfoPrompts(List<SendSurveySaveInfoPrompt> sendSurveySaveInfoPrompts) {
        this.sendSurveySaveInfoPrompts = sendSurveySaveInfoPrompts;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public SendSurveySaveInfoParams(long surveyId, String serialNo, String guid, List<SendSurveySaveInfoPrompt> sendSurveySaveInfoPrompts, int action, String actionDate) {
        this.surveyId = surveyId;
        this.serialNo = serialNo;
        this.guid = guid;
        this.sendSurveySaveInfoPrompts = sendSurveySaveInfoPrompts;
        this.action = action;
        this.actionDate = actionDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later read.
     */
    protected SendSurveySaveInfoParams(Parcel in) {
        surveyId = in.readLong();
        serialNo = in.readString();
        guid = in.readString();

        // A presence byte guards the list: 1 means a list follows, and 0 means it was null when
        // written. A null list is therefore restored as an empty immutable list, not as null.
        if (in.readByte() == 1) {
            sendSurveySaveInfoPrompts = new ArrayList<>();
            in.readList(sendSurveySaveInfoPrompts, SendSurveySaveInfoPrompt.class.getClassLoader());
        } else {
            sendSurveySaveInfoPrompts = Collections.emptyList();
        }

        action = in.readInt();
        actionDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(surveyId);
        dest.writeString(serialNo);
        dest.writeString(guid);

        // Writes the presence byte that the Parcel constructor checks. writeList then writes each
        // prompt, and the reader restores them using SendSurveySaveInfoPrompt's class loader.
        if (sendSurveySaveInfoPrompts == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(sendSurveySaveInfoPrompts);
        }

        dest.writeInt(action);
        dest.writeString(actionDate);
    }

    /**
     * Maps a status to an action code: 0 gives ACTION_SAVE (0), 2 gives ACTION_RESUME (1), and any
     * other value, such as 1, gives -1, which is neither constant.
     */
    public static int getActionForStatus(int status) {
        if (status == 0) {
            return ACTION_SAVE;
        } else if (status == 2) {
            return ACTION_RESUME;
        } else {
            return -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<SendSurveySaveInfoParams> CREATOR = new Creator<SendSurveySaveInfoParams>() {
        @Override
        public SendSurveySaveInfoParams createFromParcel(Parcel in) {
            return new SendSurveySaveInfoParams(in);
        }

        @Override
        public SendSurveySaveInfoParams[] newArray(int size) {
            return new SendSurveySaveInfoParams[size];
        }
    };
}
