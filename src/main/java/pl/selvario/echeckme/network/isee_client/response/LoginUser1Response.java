/*
 * Holds a login reply that Gson fills from the JSON keys Status, UserId, UserPermissions and
 * Login, and pairs it with a Status enum that turns a numeric code into a localized message. A
 * caller reads getStatus, looks the code up with Status.getStatusByCode, then calls getMessage
 * with a Context to get text from string resources. STATUS_OK is used both as a plain constant and
 * as the code of SUCCESS, so a direct comparison and an enum lookup agree on success.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.R;

public class LoginUser1Response {

    /**
     * Code returned by SUCCESS; comparing getStatus() with it tests for success without going
     * through the enum.
     */
    public static final int STATUS_OK = 1;

    /**
     * Primitive int, so a reply without a Status key leaves 0, which matches no Status constant.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    /**
     * Boxed, so a missing UserId stays null instead of becoming 0.
     */
    @SerializedName("UserId")
    @Expose
    private Long userId;
    @SerializedName("UserPermissions")
    @Expose
    private Integer userPremissions;
    @SerializedName("Login")
    @Expose
    private String login;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getUserPremissions() {
        return userPremissions;
    }

    public void setUserPremissions(Integer userPremissions) {
        this.userPremissions = userPremissions;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Every constant overrides both getCode and getMessage, so a new constant must supply both;
     * codes should stay distinct because lookup returns the first match in declaration order.
     */
    public enum Status {

        SUCCESS {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.login_status_success);
            }

            @Override
            public int getCode() {
                return STATUS_OK;
            }
        },
        SERVER_ERRROR {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.error_server_error);
            }

            @Override
            public int getCode() {
                return 1000;
            }
        },
        USER_NOT_FOUND {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.login_status_user_not_found);
            }

            @Override
            public int getCode() {
                return 1001;
            }
        },
        USER_BLOCKED {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.login_status_user_blocked);
            }

            @Override
            public int getCode() {
                return 1002;
            }
        },
        UNKNOWN {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.login_status_unknown);
            }

            @Override
            public int getCode() {
                return -1;
            }
        };

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument; for example 1001 gives USER_NOT_FOUND and -1 gives UNKNOWN, while a code with
         * no constant, such as 0, gives null, which the caller must handle before calling
         * getMessage.
         */
        public static Status getStatusByCode(int code) {
            Status[] values = Status.values();
            for (int i = 0; i < values.length; i++) {
                Status status = values[i];
                if (status.getCode() == code) {
                    return status;
                }
            }

            return null;
        }

        public abstract int getCode();
        /**
         * Resolves text through Context.getString, so it needs a live Context and the string
         * resource named by the constant.
         */
        public abstract String getMessage(Context context);
    }

}
