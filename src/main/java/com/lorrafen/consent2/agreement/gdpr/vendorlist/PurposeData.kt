/*
 * Describes a purpose and sends it across a Parcel. writeToParcel and PurposeCreator must keep the
 * same field order, because a Parcel is read back in sequence without names.
 */
package com.lorrafen.consent2.agreement.gdpr.vendorlist

import android.os.Parcel
import android.os.Parcelable
import purposes.PurposeType

/**
 * Describes data scope and purpose which VendorList encapsulates.
 */
data class PurposeData(
    val purposeType: PurposeType,
    val id: Int,
    val name: String,
    val description: String,
    val illustrations: List<String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The enum is stored by name, so an unknown name makes PurposeType.valueOf throw on
            // read.
            writeString(purposeType.name)
            writeInt(id)
            writeString(name)
            writeString(description)
            writeStringList(illustrations)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PurposeData> = PurposeCreator()
    }

    class PurposeCreator : Parcelable.Creator<PurposeData> {

        /**
         * Fields are read in the exact order they were written; each !! throws if a string or the
         * list comes back null.
         */
        override fun createFromParcel(source: Parcel): PurposeData =
            PurposeData(
                purposeType = PurposeType.valueOf(source.readString()!!),
                id = source.readInt(),
                name = source.readString()!!,
                description = source.readString()!!,
                illustrations = source.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<PurposeData?> = arrayOfNulls(size)
    }
}
