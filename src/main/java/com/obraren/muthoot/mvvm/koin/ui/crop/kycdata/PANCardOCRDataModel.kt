/*
 * Holds the name, father's name, date of birth and number fields of a PAN card. Gson maps these
 * fields to and from JSON keys. The class travels between Android components as a Parcelable, and
 * the parcel constructor reads the fields back in the same order that writeToParcel writes them.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop.kycdata

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PANCardOCRDataModel(
    @SerializedName("PAN_ID_FullName")
    var PAN_ID_FullName: String = "",
    @SerializedName("PAN_ID_FirstName")
    var PAN_ID_FirstName: String = "",
    @SerializedName("PAN_ID_MiddleName")
    var PAN_ID_MiddleName: String = "",
    @SerializedName("PAN_ID_LastName")
    var PAN_ID_LastName: String = "",
    @SerializedName("PAN_ID_FatherName")
    var PAN_ID_FatherName: String = "",
    @SerializedName("PAN_ID_DateOfBirth")
    var PAN_ID_DateOfBirth: String = "",
    @SerializedName("PAN_ID_Number")
    var PAN_ID_Number: String = "",
) : Parcelable {
    /**
     * Reads the seven strings back by position, so their order must match writeToParcel. The !!
     * would throw on a null string, but writeToParcel only writes the non-null String fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(PAN_ID_FullName)
        parcel.writeString(PAN_ID_FirstName)
        parcel.writeString(PAN_ID_MiddleName)
        parcel.writeString(PAN_ID_LastName)
        parcel.writeString(PAN_ID_FatherName)
        parcel.writeString(PAN_ID_DateOfBirth)
        parcel.writeString(PAN_ID_Number)
    }

    /**
     * Because the companion is named CREATOR, it is exposed as the static CREATOR field that the
     * Parcelable framework looks up when it rebuilds objects from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PANCardOCRDataModel> {
        override fun createFromParcel(parcel: Parcel): PANCardOCRDataModel {
            return PANCardOCRDataModel(parcel)
        }

        override fun newArray(size: Int): Array<PANCardOCRDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
