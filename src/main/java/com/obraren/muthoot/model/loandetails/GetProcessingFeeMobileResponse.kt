/*
 * Gson reads a processing-fee reply and binds each JSON key, such as CESS or IGST, to a property
 * through its SerializedName annotation.
 */
package com.obraren.muthoot.model.loandetails

import com.google.gson.annotations.SerializedName

/**
 * All figures stay nullable Strings, and a missing key leaves its property null.
 */
data class GetProcessingFeeMobileResponse(
	@field:SerializedName("CESS")
	var cESS: String?,

	@field:SerializedName("CGST")
	var cGST: String?,

	@field:SerializedName("FinalProcessingFee")
	var finalProcessingFee: String?,

	@field:SerializedName("IGST")
	var iGST: String?,

	@field:SerializedName("LoanAmount")
	var loanAmount: String?,

	@field:SerializedName("Message")
	var message: String?,

	@field:SerializedName("Percent")
	var percent: String?,

	@field:SerializedName("ProcessingFee")
	var processingFee: String?,

	@field:SerializedName("statuscode")
	var statuscode: String?
)
