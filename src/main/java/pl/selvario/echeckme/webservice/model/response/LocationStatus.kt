/*
 * Numeric location response status codes.
 */
package pl.selvario.echeckme.webservice.model.response

class LocationStatus {
    companion object {
        /**
         * Only 1001 and 1002 get their own message.
         */
        const val OK = 1
        const val INTERNAL_SERVER_ERROR = 1000
        const val ACCOUNT_NOT_FOUND = 1001
        const val ACCOUNT_BLOCKED = 1002
    }
}
