/*
 * Describes the shape of a JSON document that Gson reads and writes, with its key names set by the
 * SerializedName annotations, such as the key "Apptype" for the property apptype. The top level
 * holds single text values about the app, dealer, product and user, plus a list of customer
 * entries. Every value is a nullable string, so the class does no parsing or checking of its own.
 */
package com.obraren.muthoot.db

import com.google.gson.annotations.SerializedName

/**
 * Every property except userid has a null default, so Kotlin callers must pass userid, though null
 * is allowed. Keys missing from the JSON leave their properties null. The customerdata list may
 * itself be null and may also hold null entries.
 */
data class FirstBODFormsData(
    @SerializedName("Apptype")
    var apptype: String? = null,
    @SerializedName("Appversion")
    var appversion: String? = null,
    @SerializedName("Customerdata")
    var customerdata: List<Customerdata?>? = null,
    @SerializedName("Dealer")
    var dealer: String? = null,
    @SerializedName("Dealercode")
    var dealercode: String? = null,
    @SerializedName("Foscode")
    var foscode: String? = null,
    @SerializedName("Leadremarks")
    var leadremarks: String? = null,
    @SerializedName("Productid")
    var productid: String? = null,
    @SerializedName("Randomno")
    var randomno: String? = null,
    @SerializedName("Userid")
    var userid: String?
) {
    /**
     * One entry of the customerdata list. Dates, amounts, pincodes and flags such as sameaddress
     * are all kept as raw text, so any conversion is left to the code that reads them.
     */
    data class Customerdata(
        @SerializedName("Address1")
        var address1: String? = null,
        @SerializedName("Address2")
        var address2: String? = null,
        @SerializedName("Address3")
        var address3: String? = null,
        @SerializedName("Applicanttype")
        var applicanttype: String? = null,
        @SerializedName("District")
        var district: String? = null,
        @SerializedName("Dob")
        var dob: String? = null,
        @SerializedName("Fathername")
        var fathername: String? = null,
        @SerializedName("Firstname")
        var firstname: String? = null,
        @SerializedName("Fulladdress")
        var fulladdress: String? = null,
        @SerializedName("Gender")
        var gender: String? = null,
        @SerializedName("Lastname")
        var lastname: String? = null,
        @SerializedName("Loanamount")
        var loanamount: String? = null,
        @SerializedName("Middlename")
        var middlename: String? = null,
        @SerializedName("Mobileno")
        var mobileno: String? = null,
        @SerializedName("Pincode")
        var pincode: String? = null,
        @SerializedName("Poacode")
        var poacode: String? = null,
        @SerializedName("Poatype")
        var poatype: String? = null,
        @SerializedName("Poavalue")
        var poavalue: String? = null,
        @SerializedName("Poicode")
        var poicode: String? = null,
        @SerializedName("Poino")
        var poino: String? = null,
        @SerializedName("Poitype")
        var poitype: String? = null,
        @SerializedName("Sameaddress")
        var sameaddress: String? = null,
        @SerializedName("Statecode")
        var statecode: String? = null,
        @SerializedName("Statename")
        var statename: String? = null
    )
}
