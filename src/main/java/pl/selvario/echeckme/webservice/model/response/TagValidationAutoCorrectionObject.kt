/*
 * Describes one auto-correction entry that pairs a Text value with its Replacement string.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class TagValidationAutoCorrectionObject(

		@SerializedName("Id")
		var id: Int? = null,

		@SerializedName("Text")
		var text: String? = null,

		@SerializedName("Replacement")
		var replacement: String? = null

) {
}
