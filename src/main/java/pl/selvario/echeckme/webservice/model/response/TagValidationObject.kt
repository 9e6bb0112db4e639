/*
 * Describes one named tag validation with its KeyboardType number and nested lists of expression
 * and auto-correction objects read from their JSON keys.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Either list stays null, not empty, when its key is absent.
 */
data class TagValidationObject(

		@SerializedName("Id")
		var id: Int? = null,

		@SerializedName("Name")
		var name: String? = null,

		@SerializedName("KeyboardType")
		var keyboardType: Int? = null,

		@SerializedName("TagValidationExpressions")
		var tagValidationExpressions: ArrayList<TagValidationExpressionObject>? = null,

		@SerializedName("TagValidationAutoCorrections")
		var tagValidationAutoCorrections: ArrayList<TagValidationAutoCorrectionObject>? = null

) {
}
