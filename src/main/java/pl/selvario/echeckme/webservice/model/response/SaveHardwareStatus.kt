/*
 * Named status codes for save-hardware responses; getStatusMessage in SaveHardwareResult uses the
 * same numbers.
 */
package pl.selvario.echeckme.webservice.model.response

class SaveHardwareStatus {
    companion object
    {
        const val OK = 1
        const val INTERNAL_SERVER_ERROR = 1000
        const val LICENSE_NUMBER_LIMIT_REACHED = 1001
        const val INCORRECT_ACCOUNT_ID = 1002
    }
}
