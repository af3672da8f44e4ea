/*
 * Holds the text read from an Aadhaar card by OCR, with Gson mapping each JSON key to the matching
 * field and Parcelable letting the object pass between Android components. writeToParcel writes
 * the fourteen strings in constructor order, and CREATOR reads them back by position in that same
 * order. Adding, removing or reordering a field therefore means changing both lists together.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop.kycdata

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field is a mutable non-null String that defaults to empty.
 */
data class AadhaarCardOCRDataModel(
    @SerializedName("Aadhaar_ID_FullName")
    var Aadhaar_ID_FullName: String = "",

    @SerializedName("Aadhaar_ID_FirstName")
    var Aadhaar_ID_FirstName: String = "",

    @SerializedName("Aadhaar_ID_MiddleName")
    var Aadhaar_ID_MiddleName: String = "",

    @SerializedName("Aadhaar_ID_LastName")
    var Aadhaar_ID_LastName: String = "",

    @SerializedName("Aadhaar_ID_Gender")
    var Aadhaar_ID_Gender: String = "",

    @SerializedName("Aadhaar_ID_FatherName")
    var Aadhaar_ID_FatherName: String = "",

    @SerializedName("Aadhaar_ID_DateOfBirth")
    var Aadhaar_ID_DateOfBirth: String = "",

    @SerializedName("Aadhaar_ID_Number")
    var Aadhaar_ID_Number: String = "",

    @SerializedName("Aadhaar_AddressLine1")
    var Aadhaar_AddressLine1: String = "",

    @SerializedName("Aadhaar_AddressLine2")
    var Aadhaar_AddressLine2: String = "",

    @SerializedName("Aadhaar_AddressLine3")
    var Aadhaar_AddressLine3: String = "",

    @SerializedName("Aadhaar_AddressLine4")
    var Aadhaar_AddressLine4: String = "",

    @SerializedName("Aadhaar_BackNumber")
    var Aadhaar_BackNumber: String = "",

    @SerializedName("Aadhaar_PIN")
    var Aadhaar_PIN: String = ""

): Parcelable {
    /**
     * Parcel stores no field names, so this order must match the order of the constructor
     * arguments in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Aadhaar_ID_FullName)
        parcel.writeString(Aadhaar_ID_FirstName)
        parcel.writeString(Aadhaar_ID_MiddleName)
        parcel.writeString(Aadhaar_ID_LastName)
        parcel.writeString(Aadhaar_ID_Gender)
        parcel.writeString(Aadhaar_ID_FatherName)
        parcel.writeString(Aadhaar_ID_DateOfBirth)
        parcel.writeString(Aadhaar_ID_Number)
        parcel.writeString(Aadhaar_AddressLine1)
        parcel.writeString(Aadhaar_AddressLine2)
        parcel.writeString(Aadhaar_AddressLine3)
        parcel.writeString(Aadhaar_AddressLine4)
        parcel.writeString(Aadhaar_BackNumber)
        parcel.writeString(Aadhaar_PIN)
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AadhaarCardOCRDataModel> {
        override fun createFromParcel(parcel: Parcel): AadhaarCardOCRDataModel {
            // The !! throws if a read returns null, which happens on a short or misaligned parcel.
            // Values written from this class are never null.
            return AadhaarCardOCRDataModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Gives Android an empty array when it unparcels an array of this type.
         */
        override fun newArray(size: Int): Array<AadhaarCardOCRDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
