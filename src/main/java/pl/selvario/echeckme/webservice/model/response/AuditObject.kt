package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Web service audit object model. Holds information about auditable object activity status.
 */
data class AuditObject(@SerializedName("IsActive") var isActive: Int? = null)
