/*
 * Holds the notification settings the web service sends for one answer: a template, the e-mail,
 * PDA and SMS recipient lists, the question item ids they apply to, and local database keys. Gson
 * fills the @Expose fields from JSON, and the column constants name the table and its columns. The
 * Parcel constructor and writeToParcel move the whole object in one fixed field order. The has...
 * checks treat a null list and an empty list alike, and every formatting helper returns null in
 * that case rather than an empty string or "[]".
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
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

public class AnswerNotify extends DatabaseModel
{
    public static final String TABLE_NAME = "t_answer_notify";
    public static final String COLUMN_TEMPLATE = "template";
    public static final String COLUMN_CLOSED_ANSWER_DB_ID = "closedAnswerDbId";
    public static final String COLUMN_SURVEY_QUESTION_ID = "surveyQuestionId";

    @Expose
    @SerializedName("Template")
    private String template;
    /**
     * Defaults to -1, not 0, until setAnswerId assigns a value; the default constructor leaves it
     * at -1.
     */
    private long answerId = -1;
    private long closedAnswerDbId;
    @Expose
    @SerializedName("NotifyEmail")
    private List<NotifyEmail> notifyEmail;
    @Expose
    @SerializedName("NotifyPDA")
    private List<NotifyPDA> notifyPDA;
    @Expose
    @SerializedName("NotifySMS")
    private List<NotifySMS> notifySMS;
    @Expose
    @SerializedName("SurveyQuestionItemIds")
    private List<SurveyQuestionItemId> surveyQuestionItemIds;
    private long surveyQuestionId;

    public AnswerNotify()
    {
        // puste
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the superclass has
     * read its own part first. Changing the order on one side only shifts every later read onto
     * the wrong bytes.
     */
    public AnswerNotify(Parcel in)
    {
        super(in);
        answerId = in.readLong();
        template = in.readString();
        closedAnswerDbId = in.readLong();
        notifyEmail = ParcelUtils.readList(in, NotifyEmail.class);
        notifyPDA = ParcelUtils.readList(in, NotifyPDA.class);
        notifySMS = ParcelUtils.readList(in, NotifySMS.class);
        surveyQuestionItemIds = ParcelUtils.readList(in, SurveyQuestionItemId.class);
        surveyQuestionId = in.readLong();
    }

    public long getAnswerId()
    {
        return answerId;
    }

    public void setAnswerId(long answerId)
    {
        this.answerId = answerId;
    }

    public String getTemplate()
    {
        return template;
    }

    public void setTemplate(String template)
    {
        this.template = template;
    }

    public long getClosedAnswerDbId()
    {
        return closedAnswerDbId;
    }

    public void setClosedAnswerDbId(long closedAnswerDbId)
    {
        this.closedAnswerDbId = closedAnswerDbId;
    }

    public List<NotifySMS> getNotifySMS()
    {
        return notifySMS;
    }

    public void setNotifySMS(List<NotifySMS> notifySMS)
    {
        this.notifySMS = notifySMS;
    }

    public List<NotifyPDA> getNotifyPDA()
    {
        return notifyPDA;
    }

    public void setNotifyPDA(List<NotifyPDA> notifyPDA)
    {
        this.notifyPDA = notifyPDA;
    }

    public List<NotifyEmail> getNotifyEmail()
    {
        return notifyEmail;
    }

    /**
     * Puts a comma after each address, including the last one: entries "x" and "y" give "x,y,".
     * Returns null, not "", when the list is null or empty.
     */
    public String getNotifyEmailsByComma()
    {
        if (hasEmailToNotify() == false)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        for (NotifyEmail notifyEmail : getNotifyEmail())
        {
            sb.append(notifyEmail.getEmail()).append(",");
        }
        return sb.toString();
    }

    /**
     * Works like getNotifyEmailsByComma but for phone numbers: entries "1" and "2" give "1,2,".
     * Returns null when there is nothing to send.
     */
    public String getNotifyPhonesByComma()
    {
        if (!hasSMSToNotify())
        {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        for (NotifySMS notifySMS : getNotifySMS())
        {
            sb.append(notifySMS.getPhoneNo()).append(",");
        }
        return sb.toString();
    }

    /**
     * Builds a plain list of address strings and lets the given Gson render it, so "x" and "y"
     * become ["x","y"] with no trailing separator. Returns null rather than "[]" when there are no
     * addresses.
     */
    public String getNotifyEmailsAsJson(Gson gson)
    {
        if (hasEmailToNotify() == false)
        {
            return null;
        }
        List<String> emails = new ArrayList<>();
        for (NotifyEmail notifyEmail : getNotifyEmail())
        {
            emails.add(notifyEmail.getEmail());
        }
        return gson.toJson(emails);
    }

    /**
     * Same approach as getNotifyEmailsAsJson for phone numbers; returns null rather than "[]" when
     * the SMS list is null or empty.
     */
    public String getNotifyPhonesAsJson(Gson gson)
    {
        if (!hasSMSToNotify())
        {
            return null;
        }
        List<String> phoneNumbers = new ArrayList<>();
        for (NotifySMS notifySMS : getNotifySMS())
        {
            phoneNumbers.add(notifySMS.getPhoneNo());
        }
        return gson.toJson(phoneNumbers);
    }

    public void setNotifyEmail(List<NotifyEmail> notifyEmail)
    {
        this.notifyEmail = notifyEmail;
    }

    public List<SurveyQuestionItemId> getSurveyQuestionItemIds()
    {
        return surveyQuestionItemIds;
    }

    public void setSurveyQuestionItemIds(List<SurveyQuestionItemId> surveyQuestionItemIds)
    {
        this.surveyQuestionItemIds = surveyQuestionItemIds;
    }

    public long getSurveyQuestionId()
    {
        return surveyQuestionId;
    }

    public void setSurveyQuestionId(long surveyQuestionId)
    {
        this.surveyQuestionId = surveyQuestionId;
    }

    public static final Parcelable.Creator<AnswerNotify> CREATOR = new Parcelable.Creator<AnswerNotify>()
    {
        @Override
        public AnswerNotify createFromParcel(Parcel in)
        {
            return new AnswerNotify(in);
        }

        @Override
        public AnswerNotify[] newArray(int size)
        {
            return new AnswerNotify[size];
        }
    };

    /**
     * The write order must mirror the Parcel constructor field by field. The four lists are
     * written with Parcel.writeList and read back through ParcelUtils.readList, so both sides must
     * agree on that list encoding.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeLong(answerId);
        dest.writeString(template);
        dest.writeLong(closedAnswerDbId);
        dest.writeList(notifyEmail);
        dest.writeList(notifyPDA);
        dest.writeList(notifySMS);
        dest.writeList(surveyQuestionItemIds);
        dest.writeLong(surveyQuestionId);
    }

    /**
     * Copies the scalar fields and the list references, so the copy shares the same list objects
     * as this instance. closedAnswerDbId is not carried over and stays 0, and no state held by
     * DatabaseModel is copied.
     */
    public AnswerNotify createCopy()
    {
        AnswerNotify notify = new AnswerNotify();
        notify.setAnswerId(this.answerId);
        notify.setTemplate(this.template);
        notify.setNotifyPDA(this.notifyPDA);
        notify.setNotifySMS(this.notifySMS);
        notify.setNotifyEmail(this.notifyEmail);
        notify.setSurveyQuestionItemIds(this.surveyQuestionItemIds);
        notify.setSurveyQuestionId(this.surveyQuestionId);
        return notify;
    }

    public boolean hasSMSToNotify()
    {
        return Utils.isNotEmpty(this.notifySMS);
    }

    public boolean hasEmailToNotify()
    {
        return Utils.isNotEmpty(this.notifyEmail);
    }

    public boolean hasSubQuestionItemsIdsToNotify()
    {
        return Utils.isNotEmpty(this.surveyQuestionItemIds);
    }

    /**
     * Scans the list in order and returns true at the first item whose id equals the argument. A
     * null or empty id list gives false without iterating.
     */
    public boolean hasSubQuestionItemToNotify(int surveyQuestionItemIdToCheck)
    {
        if (Utils.isNotEmpty(this.surveyQuestionItemIds))
        {
            int surveyQuestionItemIdsSize = surveyQuestionItemIds.size();
            for (int i = 0; i < surveyQuestionItemIdsSize; i++)
            {
                if (surveyQuestionItemIds.get(i).getSurveyQuestionItemId() == surveyQuestionItemIdToCheck)
                {
                    return true;
                }
            }
        }
        return false;
    }
}
