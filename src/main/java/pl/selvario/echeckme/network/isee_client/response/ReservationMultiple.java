/*
 * Holds one reservation as Gson decodes it from JSON, and Parceler's bean mode parcels it through
 * its getter and setter pairs, so each parcelled field needs both. Status and type stay raw
 * integers. The nested Status enum turns a status code from 1 to 6 into a constant with a
 * localized label. Two derived strings are built from the fields: getTablesToString joins the
 * numbers of the ReservationTable list, and getDwellTime formats the time elapsed since the
 * reservation's local date-time. getDwellTime measures against the device clock and parses with
 * the format held in Config.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.Config;

@Parcel(Parcel.Serialization.BEAN)
public class ReservationMultiple {

    /**
     * Each constant supplies its own numeric code and reads its label from string resources
     * through the Context passed in, so a Context is needed only for getMessage.
     */
    public enum Status {
        BOOKED {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.reservation_status_booked);
            }

            @Override
            public int getCode() {
                return 1;
            }
        },
        SEATED {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.reservation_status_seated);
            }

            @Override
            public int getCode() {
                return 2;
            }
        },
        GONE {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.reservation_status_gone);
            }

            @Override
            public int getCode() {
                return 3;
            }
        },
        NO_SHOW {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.reservation_status_no_show);
            }

            @Override
            public int getCode() {
                return 4;
            }
        },
        CANCELLED {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.reservation_status_cancelled);
            }

            @Override
            public int getCode() {
                return 5;
            }
        },
        BLOCKED {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.reservation_status_blocked);
            }

            @Override
            public int getCode() {
                return 6;
            }
        };

        /**
         * Linear scan over all constants. Returns null for a code no constant carries, such as 0
         * or 7, so callers must null-check before calling getMessage.
         */
        public static Status getStatusByCode(int code) {
            for (Status status : Status.values()) {
                if (status.getCode() == code) return status;
            }
            return null;
        }

        public abstract String getMessage(Context context);

        public abstract int getCode();
    }

    @SerializedName("LoyaltyGuestId")
    @Expose
    private Long loyaltyGuestId;

    @SerializedName("FullName")
    @Expose
    private String fullName;

    @SerializedName("Type")
    @Expose
    private int type;

    /**
     * Raw status code from the server. Convert it with Status.getStatusByCode before using the
     * enum.
     */
    @SerializedName("Status")
    @Expose
    private int status;

    @SerializedName("Id")
    @Expose
    private long id;

    @SerializedName("ReservationDateTimeLocal")
    @Expose
    private String reservationDateTimeLocal;

    @SerializedName("Tables")
    @Expose
    private List<ReservationTable> tables;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReservationDateTimeLocal() {
        return reservationDateTimeLocal;
    }

    public void setReservationDateTimeLocal(String reservationDateTimeLocal) {
        this.reservationDateTimeLocal = reservationDateTimeLocal;
    }

    public Long getLoyaltyGuestId() {
        return loyaltyGuestId;
    }

    public void setLoyaltyGuestId(Long iSeeGuestId) {
        this.loyaltyGuestId = iSeeGuestId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public List<ReservationTable> getTables() {
        return tables;
    }

    public void setTables(List<ReservationTable> tables) {
        this.tables = tables;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A separator goes before every table after the first, decided by whether the builder already
     * holds text. For tables "4" and "7" the result is "4, 7". A null or empty list gives "".
     */
    public String getTablesToString() {
        StringBuilder tableTo = new StringBuilder();

        if (getTables() != null && !getTables().isEmpty()) {
            for (int i = 0; i < getTables().size(); i++) {
                if (tableTo.length() > 0) {
                    tableTo.append(", ");
                }

                ReservationTable table = getTables().get(i);
                tableTo.append(table.getTableNumber());
            }
        }

        return tableTo.toString();
    }

    public String getDwellTime() {

        // With no date there is nothing to measure from, so the empty string is returned rather
        // than parsing null.
        if (reservationDateTimeLocal == null) {
            return "";
        }

        try {
            // A string that does not match the Config format throws ParseException. It is caught
            // below and the method falls through to return "".
            Date date = Config.SERVER_DATETIME_WITHOUT_SECONDS_FIELD_FORMAT.parse(reservationDateTimeLocal);
            long millis = Calendar.getInstance().getTimeInMillis() - date.getTime();


            // Worked example: 5,400,000 ms is 90 whole minutes. 90 % 60 gives 30 minutes, and
            // 5,400,000 / 3,600,000 gives 1 hour, so the text is "1h 30m".
            int minutes = (int) ((millis / (1000 * 60)) % 60);
            int hours = (int) ((millis / (1000 * 60 * 60)) % 24);

            // %02d pads minutes to two digits, so 5 minutes after booking time reads "0h 05m".
            String dwellTimeText = String.format("%dh %02dm", hours, minutes);
            return dwellTimeText;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }
}
