/*
 * Models a reply listing rejected Aadhaar cases, where each entry holds the two masked-status
 * fields plus lead, case and applicant details.
 */
package com.obraren.muthoot.model.salesrejected

import com.google.gson.annotations.SerializedName

data class SalesAadhaarDocRejectedResponse(
    @SerializedName("result")
    var result: List<Result?>?,
    @SerializedName("statuscode")
    var statuscode: String?
) {
    data class Result(
        @SerializedName("AadhaarPOAMaskedStatus")
        var aadhaarPOAMaskedStatus: String?,
        @SerializedName("AadhaarPOIMaskedStatus")
        var aadhaarPOIMaskedStatus: String?,
        @SerializedName("ApplicantType")
        var applicantType: String?,
        @SerializedName("CaseID")
        var caseID: String?,
        @SerializedName("LeadNo")
        var leadNo: String?,
        @SerializedName("RandomNo")
        var randomNo: String?,
        @SerializedName("UserID")
        var userID: Any?
    )
}
