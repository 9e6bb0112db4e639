/*
 * One pager recipient of a notification. It holds a pager number read from the JSON key Pagerno
 * and the local id of its parent notify record, and it parcels both after the base class's state.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class NotifyPDA extends DatabaseModel {

    public static final String TABLE_NAME = "t_notify_pda";
    public static final String COLUMN_PAGER_NO = "pagerNo";
    public static final String COLUMN_ANSWER_NOTIFY_DB_ID = "answerNotifyDbId";

    @Expose
    @SerializedName("Pagerno")
    private int pagerNo;

    private long answerNotifyDbId;

    public NotifyPDA() {
    }

    public int getPagerNo() {
        return pagerNo;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }

    public long getAnswerNotifyDbId() {
        return answerNotifyDbId;
    }

    public void setAnswerNotifyDbId(long answerNotifyDbId) {
        this.answerNotifyDbId = answerNotifyDbId;
    }

    /**
     * Reads super(in), then pagerNo as an int and answerNotifyDbId as a long, matching the order
     * and types in writeToParcel.
     */
    public NotifyPDA(Parcel in) {
        super(in);
        pagerNo = in.readInt();
        answerNotifyDbId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(pagerNo);
        dest.writeLong(answerNotifyDbId);
    }

    public static final Parcelable.Creator<NotifyPDA> CREATOR = new Parcelable.Creator<NotifyPDA>() {
        @Override
        public NotifyPDA createFromParcel(Parcel in) {
            return new NotifyPDA(in);
        }

        @Override
        public NotifyPDA[] newArray(int size) {
            return new NotifyPDA[size];
        }
    };
}
