/*
 * Maps stored integer keyboard ids to keyboard constants, each of which also yields the Android
 * InputType flags to put on a text field. Lookup by id falls back to UNRECOGNIZED, whose input
 * type is plain text.
 */
package pl.selvario.echeckme.enums;

import android.text.InputType;

/**
 * Enumeration class represents keyboard types.
 */
public enum KeyboardType {

    ALPHANUMERIC {
        @Override
        public int getInputTypeId() {
            return 1;
        }

        @Override
        public int getInputType() {
            // Delegates to EMAIL, so alphanumeric fields get the same email-address text input
            // type without suggestions.
            return EMAIL.getInputType();
        }
    },
    NUMERIC {
        @Override
        public int getInputTypeId() {
            return 2;
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    },
    EMAIL {
        @Override
        public int getInputTypeId() {
            return 3;
        }

        @Override
        public int getInputType() {
            // The three constants occupy separate bits, so summing them gives the same value as
            // OR-ing them.
            return (InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS + InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    },
    ALPHANUMERIC_LOCAL {
        @Override
        public int getInputTypeId() {
            return 4;
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
    },
    UNRECOGNIZED {
        @Override
        public int getInputTypeId() {
            return -1;
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT;
        }
    };

    abstract public int getInputTypeId();
    abstract public int getInputType();

    /**
     * Linear search over the constants: an id such as 4 returns ALPHANUMERIC_LOCAL, and any other
     * id outside 1 to 4, including -1, returns UNRECOGNIZED.
     */
    public static KeyboardType getKeyboardTypeById(int id) {
        for (int i = 0; i < KeyboardType.values().length; i++) {
            KeyboardType keyboardType = KeyboardType.values()[i];
            if (keyboardType.getInputTypeId() == id)
                return keyboardType;
        }
        return UNRECOGNIZED;
    }
}
