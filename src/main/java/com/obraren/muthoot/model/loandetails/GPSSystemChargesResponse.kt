/*
 * Gson fills these properties by their SerializedName keys rather than the Kotlin names, and a key
 * absent from the JSON leaves its property null.
 */
package com.obraren.muthoot.model.loandetails

import com.google.gson.annotations.SerializedName

/**
 * Only totalAmount is typed as a Double; all other values stay text.
 */
data class GPSSystemChargesResponse(

	@field:SerializedName("Amount")
	var amount: String?,

	@field:SerializedName("Cess")
	var cess: String?,

	@field:SerializedName("Message")
	var message: String?,

	@field:SerializedName("ProductId")
	var productId: String?,

	@field:SerializedName("statuscode")
	var statuscode: String?,

	@field:SerializedName("Tax")
	var tax: String?,

	@field:SerializedName("Tenure")
	var tenure: String?,

	@field:SerializedName("TotalAmount")
	var totalAmount: Double?
)
