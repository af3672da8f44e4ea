/*
 * Holds a Gson-parsed reply with a status code and a list of results, each carrying only an
 * amount.
 */
package com.obraren.muthoot.model.loandetails

import com.google.gson.annotations.SerializedName

data class BikeIQResponse (
    @SerializedName("result") var result: List<Result>?,
    @SerializedName("statuscode") var statuscode: String = ""
){
    data class Result (
        @SerializedName("Amount") var amount: String = ""
    )
}
