/*
 * Turns an optional timestamp into a map of query parameters instead of a Gson body.
 */
package pl.selvario.echeckme.webservice.model.request

data class GetPrintersRequest(
    var lastDownloadTimestamp: String?
) {
    fun getQueryMap(): Map<String, String> {
        val map = mutableMapOf<String,String>()
        // A null timestamp gives an empty map, never a null entry.
        lastDownloadTimestamp?.let{
            map["lastDownloadTimestamp"] = it
        }
        return map
    }
}
