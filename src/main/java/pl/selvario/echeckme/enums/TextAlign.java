/*
 * Text alignment read from JSON through the @SerializedName strings "0"–"2", or from an int via
 * getTextAlignByCode, each mapped to an Android Gravity. UNRECOGNIZED, code -1 with centered text,
 * covers unknown ints in getTextAlignByCode. It has no @SerializedName, so Gson returns null for
 * an unknown numeric string instead.
 */
package pl.selvario.echeckme.enums;

import android.view.Gravity;

import com.google.gson.annotations.SerializedName;

public enum TextAlign {
    @SerializedName("0")
    CENTER {
        @Override
        public int getCode() {
            return 0;
        }

        @Override
        public int getGravity() {
            return Gravity.CENTER;
        }
    },
    @SerializedName("1")
    LEFT {
        @Override
        public int getCode() {
            return 1;
        }

        @Override
        public int getGravity() {
            return Gravity.LEFT;
        }
    },
    @SerializedName("2")
    RIGHT {
        @Override
        public int getCode() {
            return 2;
        }

        @Override
        public int getGravity() {
            return Gravity.RIGHT;
        }
    },
    UNRECOGNIZED {
        @Override
        public int getCode() {
            return -1;
        }

        @Override
        public int getGravity() {
            return Gravity.CENTER;
        }
    };

    public abstract int getCode();

    public abstract int getGravity();

    /**
     * First matching code in declaration order. For example, 2 gives RIGHT, 5 gives UNRECOGNIZED
     * through the null check, and -1 gives UNRECOGNIZED by a direct match.
     */
    public static TextAlign getTextAlignByCode(int code) {
        TextAlign result = null;
        TextAlign[] array = TextAlign.values();
        for (int i = 0; i < array.length; i++) {
            if (array[i].getCode() == code) {
                result = array[i];
                break;
            }
        }
        if(result == null) {
            result = UNRECOGNIZED;
        }
        return result;
    }
}
