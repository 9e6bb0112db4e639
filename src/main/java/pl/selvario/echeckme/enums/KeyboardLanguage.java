/*
 * Maps short language abbreviation strings to keyboard language constants, falling back to OTHER
 * whenever a string matches none of them.
 */
package pl.selvario.echeckme.enums;

import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Enumeration class represents keyboard language.
 */
public enum KeyboardLanguage {

    EN {
        @Override
        public String getAbbreviation() {
            return "eng";
        }
    },
    AR {
        @Override
        public String getAbbreviation() {
            return "ar";
        }
    },
    ES {
        @Override
        public String getAbbreviation() {
            return "es";
        }
    },
    RU {
        @Override
        public String getAbbreviation() {
            return "rus";
        }
    },
    EMAIL {
        @Override
        public String getAbbreviation() {
            return "email";
        }
    },
    OTHER {
        @Override
        public String getAbbreviation() {
            return "other";
        }
    };

    abstract public String getAbbreviation();

    /**
     * Walks the constants in declaration order and returns the first whose abbreviation equals the
     * input ignoring case, so "ENG" gives EN, while "en" gives OTHER because EN's abbreviation is
     * "eng".
     */
    public static KeyboardLanguage getKeyboardLanguageByAbbreviation(String abbreviation) {
        if (!TextUtils.isEmpty(abbreviation)) {
            for (int i = 0; i < KeyboardLanguage.values().length; i++) {
                KeyboardLanguage keyboardLanguage = KeyboardLanguage.values()[i];
                if (StringUtils.equalsIgnoreCase(keyboardLanguage.getAbbreviation(), abbreviation)) {
                    return keyboardLanguage;
                }
            }
        }
        // Reached for null or empty input as well as for unknown strings.
        return OTHER;
    }
}
