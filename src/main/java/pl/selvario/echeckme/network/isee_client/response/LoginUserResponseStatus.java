/*
 * Lists login outcomes, each with a fixed integer code returned by its own getCode override, and
 * maps an integer code back to its constant.
 */
package pl.selvario.echeckme.network.isee_client.response;

public enum LoginUserResponseStatus {

    OK {
        @Override
        public int getCode() {
            return 1;
        }
    },
    INTERNAL_SERVER_ERROR {
        @Override
        public int getCode() {
            return 1000;
        }
    },
    USER_NOT_FOUND {
        @Override
        public int getCode() {
            return 1001;
        }
    },
    USER_BLOCKED {
        @Override
        public int getCode() {
            return 1002;
        }
    },
    OTHER {
        @Override
        public int getCode() {
            return -1;
        }
    },
    WRONG_PASSWORD{
        @Override
        public int getCode() {
            return -2;
        }
    };

    /**
     * Skips the scan when code is null; otherwise it compares each constant's code with the
     * unboxed argument in declaration order. Null or unmatched input returns OTHER, so the result
     * is never null: -2 gives WRONG_PASSWORD, while 5 gives OTHER.
     */
    public static LoginUserResponseStatus getLoginUserResponseStatusByCode(Integer code){

        if (code != null) {
            LoginUserResponseStatus[] values = LoginUserResponseStatus.values();
            for (int i = 0; i < values.length; i++) {
                LoginUserResponseStatus status = values[i];
                if (status.getCode() == code) {
                    return status;
                }
            }
        }

        return OTHER;
    }
    public abstract int getCode();
}
