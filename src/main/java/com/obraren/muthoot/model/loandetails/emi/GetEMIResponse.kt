/*
 * Holds an EMI calculation reply that Gson parses, with each SerializedName giving the exact JSON
 * key for a nullable String property.
 */
package com.obraren.muthoot.model.loandetails.emi

import com.google.gson.annotations.SerializedName

/**
 * Amounts and rates stay as text, so callers must parse them, and any missing key leaves its
 * property null.
 */
data class GetEMIResponse(
    @SerializedName("EMIBeforeRoundoff")
    var eMIBeforeRoundoff: String?,
    @SerializedName("EMIafterRoundup")
    var eMIafterRoundup: String?,
    @SerializedName("FlatRate")
    var flatRate: String?,
    @SerializedName("LastEMI")
    var lastEMI: String?,
    @SerializedName("Message")
    var message: String?,
    @SerializedName("statuscode")
    var statuscode: String?,
    @SerializedName("TotalAgreementvalue")
    var totalAgreementvalue: String?,
    @SerializedName("TotalFinanceCharge")
    var totalFinanceCharge: String?
)
