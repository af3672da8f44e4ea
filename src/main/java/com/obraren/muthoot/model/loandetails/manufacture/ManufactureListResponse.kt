/*
 * Models a parsed list reply made of a message, a status code and a list of key, state and value
 * entries.
 */
package com.obraren.muthoot.model.loandetails.manufacture

import com.google.gson.annotations.SerializedName

data class ManufactureListResponse(
    @SerializedName("Message")
    var message: String?,
    @SerializedName("result")
    var result: List<Result>?,
    @SerializedName("statuscode")
    var statuscode: String?
) {
    /**
     * Every field is nullable text, so absent JSON keys come through as null.
     */
    data class Result(
        @SerializedName("Key")
        var key: String?,
        @SerializedName("State")
        var state: String?,
        @SerializedName("Value")
        var value: String?
    )
}
