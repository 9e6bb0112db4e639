/*
 * Maps alignment codes 0–2 to Android Gravity values for sub-question text. Any other code becomes
 * OTHER, which centers text like CENTER.
 */
package pl.selvario.echeckme.enums;

import android.view.Gravity;

public enum SubQuestionTextAlign {
    CENTER {
        @Override
        public int getCode() {
            return 0;
        }

        @Override
        public int getGravity() {
            return Gravity.CENTER;
        }
    }, LEFT {
        @Override
        public int getCode() {
            return 1;
        }

        @Override
        public int getGravity() {
            return Gravity.LEFT;
        }
    }, RIGHT {
        @Override
        public int getCode() {
            return 2;
        }

        @Override
        public int getGravity() {
            return Gravity.RIGHT;
        }
    }, OTHER {
        @Override
        public int getCode() {
            return -1;
        }

        @Override
        public int getGravity() {
            // Centered, the same gravity as CENTER, so an unknown code still gets a usable layout.
            return Gravity.CENTER;
        }
    };

    public abstract int getCode();

    public abstract int getGravity();

    /**
     * Scans in declaration order and keeps the first code match. For example, 2 gives RIGHT, -1
     * matches OTHER directly, and 7 matches nothing and also yields OTHER, so the result is never
     * null.
     */
    public static SubQuestionTextAlign getSubquestionTextAlignByCode(int code) {
        SubQuestionTextAlign result = null;
        SubQuestionTextAlign[] array = SubQuestionTextAlign.values();
        for (int i = 0; i < array.length; i++) {
            if (array[i].getCode() == code) {
                result = array[i];
                break;
            }
        }
        if(result == null) {
            result = OTHER;
        }
        return result;
    }
}
