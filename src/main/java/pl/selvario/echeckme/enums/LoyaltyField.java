/*
 * Maps numeric loyalty field ids to constants, and for each field lists the program type numbers
 * it applies to. findById turns a stored id back into a constant, returning null when the id is
 * null or unknown. getProgramTypes lets callers test whether a program type number is in a field's
 * set, and fields with an empty set contain no program type number.
 */
package pl.selvario.echeckme.enums;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The ids are not contiguous, so they cannot be used as array positions or derived from ordinal().
 */
public enum LoyaltyField {
    PHONE {
        @Override
        public HashSet<Integer> getProgramTypes() {
            // Each call builds a new set, so a caller may modify the returned set without
            // affecting later calls or other fields.
            return new HashSet<>();
        }

        @Override
        public int getId() {
            return 1;
        }
    },
    EMAIL {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>();
        }

        @Override
        public int getId() {
            return 2;
        }
    },
    CHECK_NO {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>(Arrays.asList(0, 3));
        }

        @Override
        public int getId() {
            return 27;
        }
    },
    CHECK_VALUE {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>(Arrays.asList(0, 3));
        }

        @Override
        public int getId() {
            return 30;
        }
    },
    ADDITIONAL_INFO {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>(Arrays.asList(0, 1, 2));
        }

        @Override
        public int getId() {
            return 31;
        }
    },
    NIGHTS_NO {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>(Arrays.asList(1));
        }

        @Override
        public int getId() {
            return 32;
        }
    },
    DATE {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>(Arrays.asList(0, 1));
        }

        @Override
        public int getId() {
            return 33;
        }
    },
    HOUR {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>(Arrays.asList(0, 1));
        }

        @Override
        public int getId() {
            return 34;
        }
    },
    RESTAURANT {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>(Arrays.asList(0));
        }

        @Override
        public int getId() {
            return 35;
        }
    },
    PASSWORD {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>();
        }

        @Override
        public int getId() {
            return 36;
        }
    },
    LOYALTY_LOGIN_FIELD {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>();
        }

        @Override
        public int getId() {
            return 38;
        }
    },
    LOGIN {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>();
        }

        @Override
        public int getId() {
            return 40;
        }
    },
    CONCIERGE_ID {
        @Override
        public HashSet<Integer> getProgramTypes() {
            return new HashSet<>();
        }

        @Override
        public int getId() {
            return 45;
        }
    };

    /**
     * Returns a fresh mutable set of program type numbers: contains(2) is true on
     * ADDITIONAL_INFO's set and false on DATE's set.
     */
    public abstract HashSet<Integer> getProgramTypes();

    public abstract int getId();

    /**
     * Takes a boxed Integer so a missing id can be passed. The null check comes first because
     * comparing null with the int id would throw on unboxing.
     */
    public static LoyaltyField findById(Integer id) {
        if (id != null) {
            for (int i = 0; i < LoyaltyField.values().length; i++) {
                LoyaltyField loyaltyField = LoyaltyField.values()[i];
                // Unboxes id for the comparison, so findById(32) returns NIGHTS_NO.
                if (loyaltyField.getId() == id) {
                    return loyaltyField;
                }
            }
        }
        // Unknown ids give null rather than a default constant, so callers must check the result.
        return null;
    }
}
