/*
 * Groups the checkable views for one asset with the answer they belong to, along with flags for a
 * first click and for data loaded from the database. The Parcelable form carries only the asset
 * number and the answer ID. The view list and both flags are not written, so an instance rebuilt
 * from a Parcel has a null list and both flags false.
 */
package pl.selvario.echeckme.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import pl.selvario.echeckme.components.checkable_image_view.ICheckableView;

public class CheckableViewsList implements Parcelable {

    private String assetNumber;
    private List<ICheckableView> iCheckableViews;
    private String answerID;
    private boolean isClickedOnce;
    private boolean isFromDB;


    public CheckableViewsList(String assetNumber, List<ICheckableView> iCheckableViews,
                              String answerID) {
        this.assetNumber = assetNumber;
        this.iCheckableViews = iCheckableViews;
        this.answerID = answerID;
        this.isFromDB = false;
    }

    /**
     * isFromDB is unboxed on assignment, so passing a null Boolean throws NullPointerException.
     */
    public CheckableViewsList(String assetNumber, List<ICheckableView> iCheckableViews,
                              String answerID, Boolean isFromDB) {
        this.assetNumber = assetNumber;
        this.iCheckableViews = iCheckableViews;
        this.answerID = answerID;
        this.isFromDB = isFromDB;
    }

    public String getAssetNumber() {
        return assetNumber;
    }

    public void setAssetNumber(String assetNumber) {
        this.assetNumber = assetNumber;
    }

    public List<ICheckableView> getiCheckableViews() {
        return iCheckableViews;
    }

    public void setiCheckableViews(List<ICheckableView> iCheckableViews) {
        this.iCheckableViews = iCheckableViews;
    }

    public String getAnswerID() {
        return answerID;
    }

    public void setAnswerID(String answerID) {
        this.answerID = answerID;
    }

    public boolean isClickedOnce() {
        return isClickedOnce;
    }

    public void setClickedOnce(boolean clickedOnce) {
        isClickedOnce = clickedOnce;
    }

    public boolean isFromDB() {
        return isFromDB;
    }

    public void setFromDB(boolean fromDB) {
        isFromDB = fromDB;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing either method alone
     * would swap the asset number and the answer ID.
     */
    private CheckableViewsList(Parcel in) {
        assetNumber = in.readString();
        answerID = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetNumber);
        dest.writeString(answerID);
    }

    /**
     * Lets the platform rebuild instances, and arrays of them, from a Parcel through the private
     * constructor.
     */
    public static final Creator<CheckableViewsList> CREATOR = new Creator<CheckableViewsList>() {
        @Override
        public CheckableViewsList createFromParcel(Parcel in) {
            return new CheckableViewsList(in);
        }

        @Override
        public CheckableViewsList[] newArray(int size) {
            return new CheckableViewsList[size];
        }
    };
}
