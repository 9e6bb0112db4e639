/*
 * Groups a serial number, a survey location ID and a response GUID with the notification entries
 * under the JSON key "List"; all fields are nullable.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendNotificationAddDataParameters(
				@SerializedName("SerialNo")
				var serialNo : String? = null,
				@SerializedName("SurveyLocationID")
				var surveyLocationID : Long? = null,
				@SerializedName("ResponseGuid")
				var responseGuid : String? = null,
				@SerializedName("List")
				var list : List<SendNotificationAddDataList>? = null)
