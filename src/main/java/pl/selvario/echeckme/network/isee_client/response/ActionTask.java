/*
 * Models one task as received in JSON, plus a pause date kept only on the device. Gson binds each
 * exposed field to the server key named in its @SerializedName. The int status holds a code that
 * the nested Status enum maps to a localized label and a drawable. isTodo and isCompleted test
 * that code, and isCompleted also parses the deadline string with
 * Config.SERVER_DATETIME_FIELD_FORMAT to check whether it falls today. Dates other than pauseDate
 * stay as raw strings.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.Config;

public class ActionTask {
    @SerializedName("Ch")
    @Expose
    private String ch;
    @SerializedName("Dt")
    @Expose
    private String dt;
    @SerializedName("Id")
    @Expose
    private long id;
    /**
     * Raw status code. Compare it with Status.getCode() values or convert it with
     * Status.getStatusByCode, which returns null for a code that no constant has.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ImageFileName")
    @Expose
    private String imageFileName;
    /**
     * Boxed, so it stays null when the JSON has no survey id for the task.
     */
    @SerializedName("SurveyId")
    @Expose
    private Long surveyId;
    /**
     * Kept as text. isCompleted parses it on every call, and a string the format rejects makes its
     * today check false.
     */
    @SerializedName("Deadline")
    @Expose
    private String deadline;
    @SerializedName("IsImmediate")
    @Expose
    private boolean isImmediate;
    @SerializedName("OpenDate")
    @Expose
    private String openDate;
    @SerializedName("CloseDate")
    @Expose
    private String closeDate;
    @SerializedName("Barcode")
    @Expose
    private String barcode;
    @SerializedName("Type")
    @Expose
    private int type;
    @SerializedName("Comments")
    @Expose
    private List<ActionTaskComment> comments;
    @SerializedName("InsertDate")
    @Expose
    private String insertDate;
    @SerializedName("EstimatedTimeInMinutes")
    @Expose
    private int estimatedTimeInMinutes;
    @SerializedName("Priority")
    @Expose
    private int priority;
    /**
     * Boxed Integer, so a missing value stays null rather than 0, unlike the primitive
     * estimatedTimeInMinutes.
     */
    @SerializedName("DurationInSeconds")
    @Expose
    private Integer durationInSeconds;

    private Date pauseDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public Long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Long surveyId) {
        this.surveyId = surveyId;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public boolean getIsImmediate() {
        return isImmediate;
    }

    public void setIsImmediate(boolean isImmediate) {
        this.isImmediate = isImmediate;
    }


    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ActionTaskComment> getComments() {
        return comments;
    }

    public void setComments(List<ActionTaskComment> comments) {
        this.comments = comments;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public int getEstimatedTimeInMinutes() {
        return estimatedTimeInMinutes;
    }

    public void setEstimatedTimeInMinutes(int estimatedTimeInMinutes) {
        this.estimatedTimeInMinutes = estimatedTimeInMinutes;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }
    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    /**
     * Each constant pairs a server code with a string resource and a drawable resource. The codes
     * run 0, 1, 2, 4, 5, 6, 7, 8 with no constant for 3, so a code is not the ordinal: OVERDUE has
     * ordinal 3 but code 4.
     */
    public enum Status {
        PENDING {
            @Override
            public String getMessage(Context ctx) {
                return ctx.getString(R.string.reservation_status_pending);
            }

            public int getCode() {
                return 0;
            }

            @Override
            public int getImage() {
                return R.drawable.i_0;
            }
        },OPEN {
            @Override
            public String getMessage(Context ctx) {
                return ctx.getString(R.string.reservation_status_open);
            }

            public int getCode() {
                return 1;
            }

            @Override
            public int getImage() {
                return R.drawable.i_1;
            }
        },COMPLETED {
            @Override
            public String getMessage(Context ctx) {
                return ctx.getString(R.string.reservation_status_completed);
            }

            public int getCode() {
                return 2;
            }

            @Override
            public int getImage() {
                return R.drawable.i_2;
            }
        },OVERDUE {
            @Override
            public String getMessage(Context ctx) {
                return ctx.getString(R.string.reservation_status_overdue);
            }

            public int getCode() {
                return 4;
            }

            @Override
            public int getImage() {
                return R.drawable.i_4;
            }
        },AUTO_COMPLETED {
            @Override
            public String getMessage(Context ctx) {
                return ctx.getString(R.string.reservation_status_auto_completed);
            }

            public int getCode() {
                return 5;
            }

            @Override
            public int getImage() {
                return R.drawable.i_5;
            }
        },APPROVAL_NEEDED {
            @Override
            public String getMessage(Context ctx) {
                return ctx.getString(R.string.reservation_status_approval_needed);
            }

            public int getCode() {
                return 6;
            }

            @Override
            public int getImage() {
                return R.drawable.i_6;
            }
        },APPROVED {
            @Override
            public String getMessage(Context ctx) {
                return ctx.getString(R.string.reservation_status_approved);
            }

            public int getCode() {
                return 7;
            }

            @Override
            public int getImage() {
                return R.drawable.i_7;
            }
        },REJECTED {
            @Override
            public String getMessage(Context ctx) {
                return ctx.getString(R.string.reservation_status_rejected);
            }

            public int getCode() {
                return 8;
            }

            @Override
            public int getImage() {
                return R.drawable.i_8;
            }
        };

        public abstract String getMessage(Context ctx);

        public abstract int getCode();

        public abstract int getImage();

        /**
         * Scans values() in declaration order and returns the first match. It returns null when no
         * constant has the code, for example getStatusByCode(3), so callers must handle null.
         */
        public static Status getStatusByCode(int code) {
            for (Status status : values()) {
                if (status.getCode() == code) {
                    return status;
                }
            }
            return null;
        }
    }
    /**
     * True only for codes 1 (OPEN), 0 (PENDING) and 4 (OVERDUE). Every other code, including
     * unmapped ones, counts as not to do.
     */
    public boolean isTodo() {
        return getStatus() == ActionTask.Status.OPEN.getCode() || getStatus() == ActionTask.Status.PENDING.getCode() || getStatus() == ActionTask.Status.OVERDUE.getCode();
    }
    public boolean isCompleted() {
        boolean isToday = false;
        try {
            // A null deadline short-circuits before parsing. A parse failure is printed and leaves
            // isToday false. Otherwise DateUtils.isToday checks whether the parsed millis fall on
            // the current day.
            isToday = getDeadline() != null && DateUtils.isToday(Config.SERVER_DATETIME_FIELD_FORMAT.parse(getDeadline()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // && binds tighter than ||, so status 2 (COMPLETED) counts whatever the deadline. Status 5
        // (AUTO_COMPLETED) counts only with a deadline today: a status 5 task due yesterday
        // returns false.
        return getStatus() == ActionTask.Status.COMPLETED.getCode()|| getStatus() == ActionTask.Status.AUTO_COMPLETED.getCode() && isToday;
    }

    public void setDurationInSeconds(Integer durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public Integer getDurationInSeconds() {
        return durationInSeconds;
    }

    public Date getPauseDate() {
        return pauseDate;
    }

    public void setPauseDate(Date pauseDate) {
        this.pauseDate = pauseDate;
    }
}
