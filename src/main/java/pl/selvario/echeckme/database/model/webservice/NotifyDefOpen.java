/*
 * Describes a notification rule for one survey question: a template, optional min and max bounds,
 * a type code, and lists of SMS and e-mail recipients. Only template, the bounds and type carry
 * @Expose; the recipient lists and question ids are filled through setters. Helper methods turn
 * the recipient lists into comma-joined strings or JSON arrays. The class parcels itself field by
 * field, with a presence byte before each nullable value.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.Utils;

public class NotifyDefOpen extends DatabaseModel {

    public static final String TABLE_NAME = "t_notify_def_open";
    /**
     * Codes for type. A type that was never set reads as 0, which matches neither code.
     */
    public static final int TYPE_IN_RANGE = 1;
    public static final int TYPE_OUT_OF_RANGE = 2;

    public static final String COLUMN_SURVEY_QUESTION_ID = "surveyQuestionId";
    public static final String COLUMN_SURVEY_QUESTION_DB_ID = "surveyQuestionDbId";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_MIN_VALUE = "minValue";
    public static final String COLUMN_MAX_VALUE = "maxValue";
    public static final String COLUMN_TEMPLATE = "template";

    @Expose
    @SerializedName("Template")
    private String template;

    private List<NotifySMS> notifySMS;

    private List<NotifyEmail> notifyEmail;

    /**
     * Boxed Float so that either bound can be absent. The parcel code writes a presence byte
     * before each one.
     */
    @Expose
    @SerializedName("MinValue")
    Float minValue;

    @Expose
    @SerializedName("MaxValue")
    Float maxValue;

    @Expose
    @SerializedName("Type")
    private int type;

    /**
     * The local database id and the server id of the owning question. Neither is exposed to Gson,
     * so both come in through their setters.
     */
    private long surveyQuestionDbId;
    private long surveyQuestionId;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public List<NotifySMS> getNotifySMS() {
        return notifySMS;
    }

    public void setNotifySMS(List<NotifySMS> notifySMS) {
        this.notifySMS = notifySMS;
    }

    public List<NotifyEmail> getNotifyEmail() {
        return notifyEmail;
    }

    public void setNotifyEmail(List<NotifyEmail> notifyEmail) {
        this.notifyEmail = notifyEmail;
    }

    public Float getMinValue() {
        return minValue;
    }

    public void setMinValue(Float minValue) {
        this.minValue = minValue;
    }

    public Float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Float maxValue) {
        this.maxValue = maxValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSurveyQuestionDbId() {
        return surveyQuestionDbId;
    }

    public void setSurveyQuestionDbId(long surveyQuestionDbId) {
        this.surveyQuestionDbId = surveyQuestionDbId;
    }

    public long getSurveyQuestionId() {
        return surveyQuestionId;
    }

    public void setSurveyQuestionId(long surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }

    public NotifyDefOpen() {
    }

    /**
     * Makes a shallow copy of this class's fields only. The copy shares the same notifySMS and
     * notifyEmail list instances, so editing a list through one object shows in the other.
     * Base-class state is not copied.
     */
    public NotifyDefOpen createCopy() {
        NotifyDefOpen notifyDefOpen = new NotifyDefOpen();
        notifyDefOpen.setTemplate(this.template);
        notifyDefOpen.setNotifySMS(this.notifySMS);
        notifyDefOpen.setNotifyEmail(this.notifyEmail);
        notifyDefOpen.setMinValue(this.minValue);
        notifyDefOpen.setMaxValue(this.maxValue);
        notifyDefOpen.setType(this.type);
        notifyDefOpen.setSurveyQuestionDbId(this.surveyQuestionDbId);
        notifyDefOpen.setSurveyQuestionId(this.surveyQuestionId);
        return notifyDefOpen;
    }

    /**
     * Both checks defer to Utils.isNotEmpty. Each helper below returns null when its check is
     * false.
     */
    public boolean hasSMSToNotify() {
        return Utils.isNotEmpty(notifySMS);
    }

    public boolean hasEmailToNotify() {
        return Utils.isNotEmpty(notifyEmail);
    }

    public String getNotifyEmailsAsJson(Gson gson) {
        if (hasEmailToNotify()) {
            List<String> emails = new ArrayList<>();
            for (NotifyEmail notifyEmail : this.getNotifyEmail()) {
                emails.add(notifyEmail.getEmail());
            }
            return gson.toJson(emails);
        }
        return null;
    }

    /**
     * Puts a comma after every address, so the result always ends in a comma: addresses a and b
     * give "a,b,". A null address appends the text null.
     */
    public String getNotifyEmailsByComma() {
        if (hasEmailToNotify()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (NotifyEmail notifyEmail : this.getNotifyEmail()) {
                stringBuilder.append(notifyEmail.getEmail()).append(",");
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Builds phone numbers the same way as the e-mail version, so numbers p1 and p2 give "p1,p2,".
     */
    public String getNotifyPhonesByComma() {
        if (hasSMSToNotify()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (NotifySMS notifySMS : this.getNotifySMS()) {
                stringBuilder.append(notifySMS.getPhoneNo()).append(",");
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /**
     * Gathers the phone numbers into a list and serializes it with the given Gson: numbers p1 and
     * p2 give ["p1","p2"].
     */
    public String getNotifyPhonesAsJson(Gson gson) {
        if (hasSMSToNotify()) {
            List<String> phones = new ArrayList<>();
            for (NotifySMS notifySMS : this.getNotifySMS()) {
                phones.add(notifySMS.getPhoneNo());
            }
            return gson.toJson(phones);
        }
        return null;
    }


    /**
     * Reads in the same order writeToParcel writes. It does not call super(in), matching
     * writeToParcel, which does not call super.writeToParcel either.
     */
    protected NotifyDefOpen(Parcel in) {
        template = in.readString();
        if (in.readByte() == 0x01) {
            notifySMS = new ArrayList<NotifySMS>();
            in.readList(notifySMS, NotifySMS.class.getClassLoader());
        } else {
            notifySMS = null;
        }
        if (in.readByte() == 0x01) {
            notifyEmail = new ArrayList<NotifyEmail>();
            in.readList(notifyEmail, NotifyEmail.class.getClassLoader());
        } else {
            notifyEmail = null;
        }
        // For the bounds, 0x00 means null and any other byte means a float follows. The list
        // checks above accept only 0x01 as present.
        if (in.readByte() == 0x00) {
            minValue = null;
        } else {
            minValue = in.readFloat();
        }
        if (in.readByte() == 0x00) {
            maxValue = null;
        } else {
            maxValue = in.readFloat();
        }
        type = in.readInt();
        surveyQuestionDbId = in.readLong();
        surveyQuestionId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(template);
        if (notifySMS == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(notifySMS);
        }
        if (notifyEmail == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(notifyEmail);
        }
        if (minValue == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeFloat(minValue);
        }
        if (maxValue == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeFloat(maxValue);
        }
        dest.writeInt(type);
        dest.writeLong(surveyQuestionDbId);
        dest.writeLong(surveyQuestionId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parceled contents hold no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<NotifyDefOpen> CREATOR = new Parcelable.Creator<NotifyDefOpen>() {
        @Override
        public NotifyDefOpen createFromParcel(Parcel in) {
            return new NotifyDefOpen(in);
        }

        @Override
        public NotifyDefOpen[] newArray(int size) {
            return new NotifyDefOpen[size];
        }
    };
}
