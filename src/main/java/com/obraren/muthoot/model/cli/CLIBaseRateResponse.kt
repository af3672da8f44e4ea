/*
 * Holds a Gson-parsed reply with a message, a status code and a list of key, value and state
 * entries. Every field is nullable, so callers must check each one before use.
 */
package com.obraren.muthoot.model.cli

import com.google.gson.annotations.SerializedName

data class CLIBaseRateResponse(
        @SerializedName("Message") var message: String?,
        @SerializedName("result") var result: ArrayList<Result>?,
        @SerializedName("statuscode") var statuscode: String?)
{
    data class Result(
            @SerializedName("Key") var key: String? = null,
            @SerializedName("Value") var value: String? = null,
            @SerializedName("State") var State: String? = null
    ){
        /**
         * Returns the entry's value, or an empty string when it is null, so text built from an
         * entry never shows "null".
         */
        override fun toString(): String {
           return value.orEmpty()
        }
    }
}
