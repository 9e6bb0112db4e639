/*
 * Carries a list of ResponseResult objects between Android components as a Parcelable.
 * writeToParcel writes the list with Parcel.writeList, and the Parcel constructor reads it back
 * through ParcelUtils.readList, so both sides must use the same list format.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.ResponseResult;
import pl.selvario.echeckme.utils.ParcelUtils;

public class PostMultipleResponseResponse implements Parcelable {

    /**
     * The no-arg constructor leaves this null until setResponseResults is called.
     */
    private List<ResponseResult> responseResults;

    public PostMultipleResponseResponse() {
    }

    public List<ResponseResult> getResponseResults() {
        return responseResults;
    }

    public void setResponseResults(List<ResponseResult> responseResults) {
        this.responseResults = responseResults;
    }

    public PostMultipleResponseResponse(Parcel in) {
        // ParcelUtils.readList is given ResponseResult.class to rebuild the elements; how it reads
        // each one is defined in that helper.
        responseResults = ParcelUtils.readList(in, ResponseResult.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the list size, or -1 for a null list, then each element through
        // Parcel.writeValue, so each element must be a type Parcel can write.
        dest.writeList(this.responseResults);
    }

    public static final Parcelable.Creator<PostMultipleResponseResponse> CREATOR = new Parcelable.Creator<PostMultipleResponseResponse>() {
        @Override
        public PostMultipleResponseResponse createFromParcel(Parcel in) {
            return new PostMultipleResponseResponse(in);
        }

        @Override
        public PostMultipleResponseResponse[] newArray(int size) {
            return new PostMultipleResponseResponse[size];
        }
    };
}
