/*
 * Gson model for a master-data reply: a message, a status code and a list of key/value rows, each
 * with an optional State.
 */
package com.obraren.muthoot.model.appform

import com.google.gson.annotations.SerializedName

data class MasterDataResponse(
    @SerializedName("Message")
    var message: String? = null,
    @SerializedName("result")
    var result: List<Result>,
    @SerializedName("statuscode")
    var statuscode: String? = null
) {
    data class Result(
        @SerializedName("Key")
        var key: String? = null,
        @SerializedName("Value")
        var value: String? = null,
        @SerializedName("State")
        var State: String? = null
    ) {
        /**
         * Converting a row to text yields just its value, or an empty string when that is null.
         */
        override fun toString(): String {
            return value ?: ""
        }
    }
}
