/*
 * Holds one data point of a statistic: a count and the time interval it covers. Gson fills both
 * from JSON. The class also holds the local id of its parent record and a type code from
 * TYPE_EMAIL, TYPE_SURVEY or TYPE_MANAGER. The COLUMN constants and TABLE_NAME name where these
 * values sit in the local database. Parcelling writes the DatabaseModel part first and then the
 * four fields of this class. getXValue turns the start of timeInterval into an hour number for use
 * as an x position.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class SingleStatistics extends DatabaseModel
{
	public static final String TABLE_NAME = "t_single_statistics";

	public static final int TYPE_EMAIL = 0;
	public static final int TYPE_SURVEY = 1;
	public static final int TYPE_MANAGER = 2;

	/**
	 * Column names for the four fields of this class. They must stay in step with the table
	 * defined under TABLE_NAME.
	 */
	public static final String COLUMN_COUNT = "count";
	public static final String COLUMN_TIME_INTERVAL = "timeInterval";
	public static final String COLUMN_VARIOUS_STATISTICS_DB_ID = "variousStatisticsDbId";
	public static final String COLUMN_SINGLE_STATISTICS_TYPE = "singleStatisticsType";

	@Expose
	@SerializedName("Count")
	private int count;

	@Expose
	@SerializedName("TimeInterval")
	private String timeInterval;

	/**
	 * These two fields have no JSON annotations, so no JSON key is named for them. They are set
	 * locally through their setters.
	 */
	private long variousStatisticsDbId;
	private int singleStatisticsType;

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public String getTimeInterval()
	{
		return timeInterval;
	}

	public void setTimeInterval(String timeInterval)
	{
		this.timeInterval = timeInterval;
	}

	public long getVariousStatisticsDbId()
	{
		return variousStatisticsDbId;
	}

	public void setVariousStatisticsDbId(long variousStatisticsDbId)
	{
		this.variousStatisticsDbId = variousStatisticsDbId;
	}

	public int getSingleStatisticsType()
	{
		return singleStatisticsType;
	}

	public void setSingleStatisticsType(int singleStatisticsType)
	{
		this.singleStatisticsType = singleStatisticsType;
	}

	public SingleStatistics()
	{
	}

	public SingleStatistics(Parcel in)
	{
		// The base class reads its part first. The four fields of this class then follow in
		// exactly the order writeToParcel writes them.
		super(in);
		this.count = in.readInt();
		this.timeInterval = in.readString();
		this.variousStatisticsDbId = in.readLong();
		this.singleStatisticsType = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writing the base part first keeps this method symmetric with the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.count);
		dest.writeString(this.timeInterval);
		dest.writeLong(this.variousStatisticsDbId);
		dest.writeInt(this.singleStatisticsType);
	}

	public static final Parcelable.Creator<SingleStatistics> CREATOR = new Parcelable.Creator<SingleStatistics>()
	{
		@Override
		public SingleStatistics createFromParcel(Parcel source)
		{
			return new SingleStatistics(source);
		}

		@Override
		public SingleStatistics[] newArray(int size)
		{
			return new SingleStatistics[size];
		}
	};

	/**
	 * Returns the starting hour of the interval on a 1 to 24 scale, or null when there is no
	 * interval text.
	 */
	public Integer getXValue()
	{
		if (!TextUtils.isEmpty(timeInterval))
		{

			// Takes the text before the first space. For "3PM - 4PM", time is "3PM". A value with
			// no space makes indexOf return -1, and substring then throws
			// StringIndexOutOfBoundsException.
			String time = timeInterval.substring(0, timeInterval.indexOf(' '));

			if (time.contains("AM"))
			{
				int parsedHour = Integer.parseInt(time.replace("AM", ""));

				// Midnight maps to 24 rather than 0. For example, "12AM - 1AM" gives 24.
				if (parsedHour == 12) // 12 AM
				{
					return 24;
				}
				else // 'zwykle' godziny
				{
					return parsedHour;
				}
			}
			else // jesli PM
			{
				int parsedHour = Integer.parseInt(time.replace("PM", ""));
				// Noon stays 12. Adding 12 here would give 24, the value already used for
				// midnight.
				if (parsedHour == 12) // 12 PM (12:00PM - 12:59PM)
				{
					return parsedHour;
				}
				else // 'zwykle' godziny
				{
					// Other afternoon hours shift by 12. For example, "3PM" gives 15.
					return parsedHour + 12;
				}
			}
		}
		else
		{
			// Null and empty strings both take this branch, because TextUtils.isEmpty covers both.
			return null;
		}
	}
}
