/*
 * Gson-mapped parameters for saving external data items.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * serialNo alone is non-null with no default, so every construction must supply it.
 */
data class SaveExternalDataParams(@SerializedName("INFExternalDataSourceId") var infExternalDataSourceId: Int? = null,
                                  @SerializedName("INGTaskId") var ingTaskId: Long? = null,
                                  @SerializedName("Items") var items: ArrayList<ExternalDataItems>? = null,
                                  @SerializedName("SerialNo") var serialNo: String
)
