/*
 * Gson fills these classes from the login reply's JSON by matching each SerializedName key
 * exactly, so Kotlin property names can change freely but the annotation strings must match the
 * server's keys. All properties are nullable vars, and a key missing from the reply leaves its
 * property null.
 */
package com.obraren.muthoot.model.login

import com.google.gson.annotations.SerializedName

/**
 * Outer reply: statuscode arrives as a string, not a number, and result carries the account
 * record, which stays null when the reply omits it.
 */
data class LoginResponse(
    @SerializedName("result")
    var result: Result?,
    @SerializedName("statuscode")
    var statuscode: String?
) {
    /**
     * Typed fields such as UserId, RoleID and IsInReport convert to Int or Boolean. Fields
     * declared Any? take whatever JSON type shows up: a string stays String, an object becomes a
     * Gson map, and a number becomes Double, so "Zip": 560001 reads back as 560001.0 and a cast to
     * Int fails. Check the runtime type before using any Any? value.
     */
    data class Result(
        @SerializedName("AUCID")
        var aUCID: Any?,
        @SerializedName("Address1")
        var address1: Any?,
        @SerializedName("Address2")
        var address2: Any?,
        @SerializedName("BranchId")
        var branchId: Int?,
        @SerializedName("City")
        var city: Any?,
        @SerializedName("CityID")
        var cityID: String?,
        @SerializedName("ClientId")
        var clientId: String?,
        @SerializedName("CountryId")
        var countryId: Int?,
        @SerializedName("EINno")
        var eINno: Any?,
        @SerializedName("ETAccNumber")
        var eTAccNumber: Any?,
        @SerializedName("EmailAddress")
        var emailAddress: Any?,
        @SerializedName("EmailId")
        var emailId: Any?,
        @SerializedName("EncryptPassword")
        var encryptPassword: Any?,
        @SerializedName("Fax")
        var fax: Any?,
        @SerializedName("FullName")
        var fullName: Any?,
        @SerializedName("FundEmailAddress")
        var fundEmailAddress: Any?,
        @SerializedName("HintAnswerOne")
        var hintAnswerOne: Any?,
        @SerializedName("HintAnswerTwo")
        var hintAnswerTwo: Any?,
        @SerializedName("Identifier")
        var identifier: Int?,
        @SerializedName("IsInReport")
        var isInReport: Boolean?,
        @SerializedName("Message")
        var message: Any?,
        @SerializedName("OwnerId")
        var ownerId: Int?,
        @SerializedName("Password")
        var password: String?,
        @SerializedName("Phone")
        var phone: Any?,
        @SerializedName("PhoneExtension")
        var phoneExtension: Any?,
        @SerializedName("RelatedId")
        var relatedId: Int?,
        @SerializedName("RoleID")
        var roleID: Int?,
        @SerializedName("RoleName")
        var roleName: String?,
        @SerializedName("Spoke")
        var spoke: String?,
        @SerializedName("StateAbb")
        var stateAbb: Any?,
        @SerializedName("StateId")
        var stateId: Int?,
        @SerializedName("StateName")
        var stateName: Any?,
        @SerializedName("TeamId")
        var teamId: String?,
        @SerializedName("UserId")
        var userId: Int?,
        @SerializedName("UserName")
        var userName: String?,
        @SerializedName("UserParentId")
        var userParentId: Int?,
        @SerializedName("UserParentUserId")
        var userParentUserId: Int?,
        @SerializedName("UserParentUserName")
        var userParentUserName: Any?,
        @SerializedName("Website")
        var website: Any?,
        @SerializedName("Zip")
        var zip: Any?
    )
}
