/*
 * Gson decodes a statuscode plus a list of results that each hold one Amount.
 */
package com.obraren.muthoot.model.loandetails

import com.google.gson.annotations.SerializedName

data class HospiResponse(
    @field:SerializedName("result")
    var result: List<Result>?,

    @field:SerializedName("statuscode")
    var statuscode: String?
) {
    /**
     * Every parameter has a default, so Gson can call the no-arg constructor and a missing Amount
     * stays an empty String.
     */
    data class Result(
        @field:SerializedName("Amount")
        var amount: String = ""
    )
}
