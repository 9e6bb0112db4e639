/*
 * Names the validation tag ids the code recognizes, each constant returning its fixed id from
 * getId. No lookup from id to constant is defined here, so matching is done by comparing getId()
 * with an id held elsewhere. The ids are not contiguous, for example 21, 23, 25 and 26.
 */
package pl.selvario.echeckme.enums;

public enum TagValidationConst {

    DATE_OF_BIRTH {
        @Override
        public int getId() {
            return 21;
        }
    },
    DATE {
        @Override
        public int getId() {
            return 23;
        }
    },
    DATE_TIME {
        @Override
        public int getId() {
            return 25;
        }
    },
    TIME {
        @Override
        public int getId() {
            return 26;
        }
    },
    REDEMPTION {
        @Override
        public int getId() {
            return 35;
        }
    },
    TELEPHONE_NUMBER_WITH_COUNTRY_CODE {
        @Override
        public int getId() {
            return 36;
        }
    },
    BARCODE {
        @Override
        public int getId() {
            return 38;
        }
    },
    BARCODE_API {
        @Override
        public int getId() {
            return 39;
        }
    },
    NORMATIVE_TESTING_TIME {
        @Override
        public int getId() {
            return 40;
        }
    },
    BARCODE_API_CAM{
        @Override
        public int getId() {
            return 42;
        }
    },
    DMQ_CLOSE_OPEN{
        @Override
        public int getId() {
            return 52;
        }
    },
    DMQ_CLOSE_OPEN_SUPERVISOR{
        @Override
        public int getId() {
            return 55;
        }
    };
    /**
     * Each constant returns a distinct id; two constants sharing one would be indistinguishable by
     * getId.
     */
    public abstract int getId();
}
