/*
 * Carries the server's answer to an asset-validation request, which Gson fills by matching each
 * capitalised SerializedName key. Only isValid and isAlternateModel are non-null; every other
 * field is nullable and must be null-checked before use.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Neither flag has a default, so a JSON reply that omits one leaves it false.
 */
data class ValidateAssetResponse(
        @SerializedName("IsValid")
        val isValid: Boolean,
        @SerializedName("InventoryId")
        val inventoryId: Int? = null,
        @SerializedName("ModelId")
        val modelId: Int? = null,
        @SerializedName("Manufacturer")
        val manufacturer: String? = null,
        @SerializedName("Model")
        val model: String? = null,
        @SerializedName("Description")
        val description: String? = null,
        @SerializedName("EstimatedTestingTimeInSeconds")
        val estimatedTestingTimeInSeconds: Int? = null,
        @SerializedName("IsAlternateModel")
        val isAlternateModel: Boolean,
        @SerializedName("SurveyId")
        val surveyId: Int? = null,
        @SerializedName("StatusId")
        val statusId: Int? = null,
        @SerializedName("AssetStatus")
        val assetStatus: String? = null,
        @SerializedName("StatusMessage")
        val statusMessage: String? = null)
