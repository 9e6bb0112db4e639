/*
 * Carries the status code of an app-information send and passes it between components as a
 * Parcelable whose whole content is one int. The constants give the codes callers compare against.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SendAppInformationResponse implements Parcelable
{
	public static final int STATUS_OK = 1;
	public static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
	public static final int STATUS_DEVICE_NOT_FOUND = 1002;

	/**
	 * Primitive, so an instance whose status was never set reads 0, which matches none of the
	 * constants.
	 */
	private int status;

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public SendAppInformationResponse()
	{

	}

	public SendAppInformationResponse(Parcel in)
	{
		// Reads the single int written by writeToParcel. Any field added later must be written and
		// read in the same order.
		status = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(status);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<SendAppInformationResponse> CREATOR = new Creator<SendAppInformationResponse>()
	{
		@Override
		public SendAppInformationResponse createFromParcel(Parcel in)
		{
			return new SendAppInformationResponse(in);
		}

		@Override
		public SendAppInformationResponse[] newArray(int size)
		{
			return new SendAppInformationResponse[size];
		}
	};
}
