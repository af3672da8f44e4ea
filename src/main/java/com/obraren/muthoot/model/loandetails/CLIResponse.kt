/*
 * Holds a Gson-parsed reply with a status code and a list of rate rows.
 */
package com.obraren.muthoot.model.loandetails

import com.google.gson.annotations.SerializedName

data class CLIResponse (
        @SerializedName("result") var result: List<Result>?,
        @SerializedName("statuscode") var statuscode: String = ""
){
    /**
     * Each row pairs an age in months with a loan amount and the matching rate, GST and amount
     * figures. All of them are strings that callers must convert to numbers themselves.
     */
    data class Result (
            @SerializedName("AgeInMonth") var ageInMonth: String = "",
            @SerializedName("Lakh") var lakh: String = "",
            @SerializedName("PerRe") var perRe: String = "",
            @SerializedName("LoanAmount") var loanAmount: String = "",
            @SerializedName("LoanPerRs") var loanPerRs: String = "",
            @SerializedName("GST") var gST: String = "",
            @SerializedName("Amount") var amount: String = ""
    )
}
