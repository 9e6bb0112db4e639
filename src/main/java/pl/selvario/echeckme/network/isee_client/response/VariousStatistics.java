/*
 * Holds three lists of SingleStatistics (surveys, manager alerts, emails) for one
 * guidLocationDbId, tagged as either unit or location type. Instances move through Android Parcels
 * on top of the DatabaseModel parcel data. compare decides whether two instances have the same
 * type and the same count for each type and interval, finding entries by that key rather than by
 * position. getStatisticsCount sums each list's counts into a fixed three-slot array. The table
 * and column names are constants for the database layer.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class VariousStatistics extends DatabaseModel {

    public static final String TABLE_NAME = "t_various_statistics";
    public static final String COLUMN_GUID_LOCATION_DB_ID = "guidLocationDbId";
    public static final String COLUMN_VARIOUS_STATISTICS_TYPE = "variousStatisticsType";

    /**
     * Type codes kept in variousStatisticsType. Because an int field starts at 0, an instance
     * built with the no-argument constructor counts as TYPE_UNIT until a setter changes it.
     */
    private final static int TYPE_UNIT = 0;
    private final static int TYPE_LOCATION = 1;

    private List<SingleStatistics> surveys;
    private List<SingleStatistics> managerAlerts;
    private List<SingleStatistics> emails;
    private long guidLocationDbId;
    private int variousStatisticsType;

    public long getGuidLocationDbId() {
        return guidLocationDbId;
    }

    public void setGuidLocationDbId(long guidLocationDbId) {
        this.guidLocationDbId = guidLocationDbId;
    }

    public List<SingleStatistics> getEmails() {
        return emails;
    }

    public void setEmails(List<SingleStatistics> emails) {
        this.emails = emails;
    }

    public List<SingleStatistics> getSurveys() {
        return surveys;
    }

    public void setSurveys(List<SingleStatistics> surveys) {
        this.surveys = surveys;
    }

    public List<SingleStatistics> getManagerAlerts() {
        return managerAlerts;
    }

    public void setManagerAlerts(List<SingleStatistics> managerAlerts) {
        this.managerAlerts = managerAlerts;
    }

    public int getVariousStatisticsType() {
        return variousStatisticsType;
    }

    public void setVariousStatisticsType(int variousStatisticsType) {
        this.variousStatisticsType = variousStatisticsType;
    }

    public VariousStatistics() {
    }

    /**
     * Reads the parcel in exactly the order writeToParcel writes it: superclass data first, then
     * the id, then the lists as emails, surveys, managerAlerts, then the type. Changing either
     * order without the other shifts every later field.
     */
    public VariousStatistics(Parcel in) {
        super(in);
        guidLocationDbId = in.readLong();
        emails = ParcelUtils.readList(in, SingleStatistics.class);
        surveys = ParcelUtils.readList(in, SingleStatistics.class);
        managerAlerts = ParcelUtils.readList(in, SingleStatistics.class);
        variousStatisticsType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(guidLocationDbId);
        dest.writeList(emails);
        dest.writeList(surveys);
        dest.writeList(managerAlerts);
        dest.writeInt(variousStatisticsType);
    }

    public static final Parcelable.Creator<VariousStatistics> CREATOR = new Parcelable.Creator<VariousStatistics>() {
        @Override
        public VariousStatistics createFromParcel(Parcel in) {
            return new VariousStatistics(in);
        }

        @Override
        public VariousStatistics[] newArray(int size) {
            return new VariousStatistics[size];
        }
    };

    /**
     * Compares only the type and the list contents; guidLocationDbId is ignored. Returns false on
     * null or a different type. Otherwise it needs equal list sizes, and every entry on this side
     * must match an entry on the other side with the same type, interval and count.
     */
    public boolean compare(VariousStatistics variousStatistics) {
        if (variousStatistics == null || variousStatisticsType != variousStatistics.getVariousStatisticsType()) {
            return false;
        }

        List<SingleStatistics> oEmails = variousStatistics.getEmails();
        List<SingleStatistics> oSurveys = variousStatistics.getSurveys();
        List<SingleStatistics> oManagerAlerts = variousStatistics.getManagerAlerts();

        // Example: emails [(type 1, "7d", count 3)] against [(type 1, "7d", count 3)] passes. A
        // count of 4 on the other side, or an extra entry, gives false. All six lists must be
        // non-null when this runs.
        return (emails.size() == oEmails.size() && surveys.size() == oSurveys.size() && managerAlerts.size() == oManagerAlerts.size())
                && (checkSingleStatistics(emails, oEmails) && checkSingleStatistics(surveys, oSurveys) && checkSingleStatistics(managerAlerts, oManagerAlerts));
    }

    /**
     * Walks this side's list and fails at the first entry that has no keyed match or has a
     * different count. An empty list passes.
     */
    private boolean checkSingleStatistics(List<SingleStatistics> list, List<SingleStatistics> otherList) {
        for (int index = 0; index < list.size(); index++) {
            SingleStatistics singleStatistics = list.get(index);
            SingleStatistics singleStatisticsByTypeAndTimeInterval = getSingleStatisticsByTypeAndTimeInterval(otherList, singleStatistics.getSingleStatisticsType(), singleStatistics.getTimeInterval());
            if (singleStatisticsByTypeAndTimeInterval == null) {
                return false;
            }
            if (singleStatistics.getCount() != singleStatisticsByTypeAndTimeInterval.getCount()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search that returns the first entry whose type and timeInterval both match, or null
     * if none does, so list order does not affect compare.
     */
    private SingleStatistics getSingleStatisticsByTypeAndTimeInterval(List<SingleStatistics> list, int type, String timeInterval) {
        for (int index = 0; index < list.size(); index++) {
            SingleStatistics singleStatistics = list.get(index);
            if (singleStatistics.getSingleStatisticsType() == type && singleStatistics.getTimeInterval().equals(timeInterval)) {
                return singleStatistics;
            }
        }
        return null;
    }

    /**
     * Slot order is surveys, manager alerts, emails, which differs from the parcel order. Example:
     * surveys with counts 2 and 5, and no alerts or emails, give {7, 0, 0}.
     */
    public int[] getStatisticsCount() {
        int[] count = new int[3];
        count[0] = getCount(surveys);
        count[1] = getCount(managerAlerts);
        count[2] = getCount(emails);
        return count;
    }

    /**
     * A null or empty list contributes 0.
     */
    private int getCount(List<SingleStatistics> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (int index = 0; index < list.size(); index++) {
                count += list.get(index).getCount();
            }
        }
        return count;
    }

    public boolean isTypeUnit() {
        return variousStatisticsType == TYPE_UNIT;
    }

    public boolean isTypeLocation() {
        return variousStatisticsType == TYPE_LOCATION;
    }

    public void setTypeUnit() {
        variousStatisticsType = TYPE_UNIT;
    }

    public void setTypeLocation() {
        variousStatisticsType = TYPE_LOCATION;
    }
}
