/*
 * Holds the status id and message of a set-voucher-status call. Gson reads them from JSON, and the
 * class passes them between components as a Parcelable. The nested StatusId enum turns the raw
 * code into a constant with a localized error text. Any code without a constant maps to UNDEFINED,
 * so lookups never return null.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.R;

public class SetVoucherStatusResponse implements Parcelable
{

	/**
	 * Each constant returns its own code and message. Messages are read from string resources
	 * through the supplied Context.
	 */
	public enum StatusId
	{
		SUCCESS
		{
			@Override
			public String getMessage(Context context)
			{
				// Success carries no text. Callers that display getMessage must handle null for
				// this constant.
				return null;
			}
			@Override
			public int getCode()
			{
				return 1;
			}
		},
		SERVER_ERROR
		{
			@Override
			public String getMessage(Context context)
			{
				return context.getString(R.string.error_server_error);
			}
			@Override
			public int getCode()
			{
				return 1000;
			}
		},
		VOUCHER_NOT_FOUND
		{
			@Override
			public String getMessage(Context context)
			{
				return context.getString(R.string.error_code_not_valid);
			}
			@Override
			public int getCode()
			{
				return 1001;
			}
		},
		UNDEFINED()
		{
			@Override
			public String getMessage(Context context)
			{
				return context.getString(R.string.error_undefined);
			}
			@Override
			public int getCode()
			{
				// -1 is the code used for the fallback constant. If the server sent -1, it would
				// match this entry directly.
				return -1;
			}
		};

		public abstract String getMessage(Context context);
		public abstract int getCode();

		/**
		 * Linear scan over values. For example, 1001 gives VOUCHER_NOT_FOUND and 1000 gives
		 * SERVER_ERROR.
		 */
		public static StatusId getStatusIdByCode(int code)
		{
			for (StatusId item : StatusId.values())
			{
				if (item.getCode() == code)
				{
					return item;
				}
			}
			// Unknown codes such as 42 fall back here, so callers can call getMessage on the
			// result without a null check.
			return UNDEFINED;
		}
	}

	@Expose
	@SerializedName("StatusId")
	private int statusId;

	@Expose
	@SerializedName("StatusMessage")
	private String statusMessage;

	public SetVoucherStatusResponse()
	{
	}

	public int getStatusId()
	{
		return statusId;
	}

	public String getStatusMessage()
	{
		return statusMessage;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The int is written before the string, matching the read order in the Parcel constructor
		// below.
		dest.writeInt(this.statusId);
		dest.writeString(this.statusMessage);
	}

	protected SetVoucherStatusResponse(Parcel in)
	{
		this.statusId = in.readInt();
		this.statusMessage = in.readString();
	}

	public static final Creator<SetVoucherStatusResponse> CREATOR = new Creator<SetVoucherStatusResponse>()
	{
		@Override
		public SetVoucherStatusResponse createFromParcel(Parcel source)
		{
			return new SetVoucherStatusResponse(source);
		}

		@Override
		public SetVoucherStatusResponse[] newArray(int size)
		{
			return new SetVoucherStatusResponse[size];
		}
	};
}
