/*
 * Holds one question and answer pair of a voucher and is read-only once built. Gson fills it from
 * JSON and the Parcel constructor rebuilds it; there are no setters.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherAnswer implements Parcelable {

    @Expose
    @SerializedName("Id")
    private long id;

    @Expose
    @SerializedName("QuestionText")
    private String questionText;

    @Expose
    @SerializedName("AnswerText")
    private String answerText;


    /**
     * Writes id, question and answer in the same order the Parcel constructor reads them. Either
     * string may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(questionText);
        dest.writeString(answerText);
    }

    /**
     * Gives Gson a no-argument constructor to build the object through.
     */
    public VoucherAnswer() {

    }


    protected VoucherAnswer(Parcel in) {
        id = in.readLong();
        questionText = in.readString();
        answerText = in.readString();
    }

    public static final Creator<VoucherAnswer> CREATOR = new Creator<VoucherAnswer>() {
        @Override
        public VoucherAnswer createFromParcel(Parcel in) {
            return new VoucherAnswer(in);
        }

        @Override
        public VoucherAnswer[] newArray(int size) {
            return new VoucherAnswer[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswerText() {
        return answerText;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
