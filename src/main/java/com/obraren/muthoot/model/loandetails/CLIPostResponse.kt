/*
 * Holds one flat Gson-parsed reply whose fields are mapped by their JSON names.
 */
package com.obraren.muthoot.model.loandetails

import com.google.gson.annotations.SerializedName

/**
 * Every value is a nullable string, including age, percentage, premium and amounts, so callers
 * must parse numbers themselves and handle a missing field.
 */
data class CLIPostResponse(
        @SerializedName("Age") var age: String?,
        @SerializedName("FinalSumAssured") var finalSumAssured: String?,
        @SerializedName("GSTAmount") var gSTAmount: String?,
        @SerializedName("GSTPercent") var gSTPercent: String?,
        @SerializedName("Message") var message: String?,
        @SerializedName("PremiumWithoutGST") var premiumWithoutGST: String?,
        @SerializedName("statuscode") var statuscode: String?,
        @SerializedName("TotalPremium") var totalPremium: String?)
