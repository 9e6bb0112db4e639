/*
 * Describes a named tag validation read from JSON: a keyboard type code plus lists of validation
 * expressions and auto-corrections. Each list stays null when its key is absent.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class TagValidation(
    @SerializedName("ID")
    var id: Int? = null,
    var tagValidationsDbId: Long? = null,
    @SerializedName("Id")
    var apiId: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("KeyboardType")
    var keyboardType: Int? = null,
    @SerializedName("TagValidationExpressions")
    var tagValidationExpressions: List<TagValidationExpression>? = null,
    @SerializedName("TagValidationAutoCorrections")
    var tagValidationAutoCorrections: List<TagValidationAutoCorrection>? = null
)
