/*
 * Gson model for a processing-fee lookup reply: a status code plus a nullable list of rows, each
 * carrying its figures as strings under their JSON key names.
 */
package com.obraren.muthoot.model

import com.google.gson.annotations.SerializedName

data class ProcessingFeePercentageResponse(
    @SerializedName("result")
    var result: List<Result>?,
    @SerializedName("statuscode")
    var statuscode: String = ""
) {
    /**
     * Every field has a default, so Kotlin generates a no-argument constructor; any key missing
     * from the JSON then stays an empty string rather than null.
     */
    data class Result(
        @SerializedName("AgeInMonth")
        var ageInMonth: String = "",
        @SerializedName("Lakh")
        var lakh: String = "",
        @SerializedName("PerRe")
        var perRe: String = "",
        @SerializedName("LoanAmount")
        var loanAmount: String ="",
        @SerializedName("LoanPerRs")
        var loanPerRs: String = "",
        @SerializedName("GST")
        var gST: String ="",
        @SerializedName("Amount")
        var amount: String ="",
    )
}
