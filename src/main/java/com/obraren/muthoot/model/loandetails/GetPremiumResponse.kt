/*
 * Gson decodes a premium quote by the SerializedName keys, which are case-sensitive, so GSTAmount
 * and statuscode must match the JSON exactly.
 */
package com.obraren.muthoot.model.loandetails

import com.google.gson.annotations.SerializedName

/**
 * Every value, percentages included, arrives as a nullable String.
 */
data class GetPremiumResponse(

	@field:SerializedName("Age")
	var age: String?,

	@field:SerializedName("FinalSumAssured")
	var finalSumAssured: String?,

	@field:SerializedName("GSTAmount")
	var gSTAmount: String?,

	@field:SerializedName("GSTPercent")
	var gSTPercent: String?,

	@field:SerializedName("Message")
	var message: String?,

	@field:SerializedName("PremiumWithoutGST")
	var premiumWithoutGST: String?,

	@field:SerializedName("statuscode")
	var statuscode: String?,

	@field:SerializedName("TotalPremium")
	var totalPremium: String?
)
