/*
 * Kiosk mode timeout choices, each pairing a stored index with its duration in milliseconds.
 * Lookup by index turns a saved choice into a delay.
 */
package pl.selvario.echeckme.enums;

/**
 * Enumeration class represents kiosk mode timeouts types.
 */
public enum KioskModeTimeout {
    _15_SECONDS {
        @Override
        public int getIndex() {
            return 0;
        }

        @Override
        public long getTimeInMiliseconds() {
            // 15 seconds expressed in milliseconds; the other constants use the same unit.
            return 15000;
        }
    },
    _1_MINUTE {
        @Override
        public int getIndex() {
            return 1;
        }

        @Override
        public long getTimeInMiliseconds() {
            return 60000;
        }
    },
    _5_MINUTES {
        @Override
        public int getIndex() {
            return 2;
        }

        @Override
        public long getTimeInMiliseconds() {
            return 300000;
        }
    },
    _15_MINUTES {
        @Override
        public int getIndex() {
            return 3;
        }

        @Override
        public long getTimeInMiliseconds() {
            return 900000;
        }
    };

    public abstract int getIndex();

    public abstract long getTimeInMiliseconds();

    /**
     * Returns the duration of the constant whose index matches, so index 1 gives 60000. An index
     * outside 0 to 3 falls back to the longest option, 900000 milliseconds.
     */
    public static long getTimeInMilisByIndex(int index) {
        for (int i = 0; i < KioskModeTimeout.values().length; i++) {
            KioskModeTimeout kioskModeTimeout = KioskModeTimeout.values()[i];
            if (kioskModeTimeout.getIndex() == index) {
                return kioskModeTimeout.getTimeInMiliseconds();
            }
        }
        return KioskModeTimeout._15_MINUTES.getTimeInMiliseconds();
    }
}
