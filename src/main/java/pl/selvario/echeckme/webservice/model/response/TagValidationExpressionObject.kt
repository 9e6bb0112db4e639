/*
 * Holds an Id and a Regex string, kept here as uncompiled text.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class TagValidationExpressionObject(

		@SerializedName("Id")
		var id: Int? = null,

		@SerializedName("Regex")
		var regex: String? = null

) {
}
