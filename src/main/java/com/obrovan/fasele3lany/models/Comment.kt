/*
 * Carries one comment's author, text and date, parcelled by hand through writeToParcel and the
 * CREATOR below.
 */
package com.obrovan.fasele3lany.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Parcelable because the full list travels to CommentsActivity in an Intent.
 */
data class Comment(

	@field:SerializedName("userName")
	val userName: String?,

	@field:SerializedName("comment")
	val comment: String?,

	@field:SerializedName("date")
	val date: String?
) : Parcelable {

	/**
	 * Writes userName, comment and date in that order. createFromParcel reads three strings back
	 * in the same order, so changing one side alone swaps the fields.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(userName)
		parcel.writeString(comment)
		parcel.writeString(date)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Comment> {
			override fun createFromParcel(parcel: Parcel) =
				Comment(parcel.readString(), parcel.readString(), parcel.readString())

			override fun newArray(size: Int) = arrayOfNulls<Comment>(size)
		}
	}
}
