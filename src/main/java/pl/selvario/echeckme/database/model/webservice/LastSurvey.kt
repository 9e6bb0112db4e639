/*
 * A JSON model that also travels in parcels. writeToParcel and createFromParcel must keep the
 * order id, name, insertDate. Defaults on every parameter give it a no-argument constructor on the
 * JVM.
 */
package pl.selvario.echeckme.database.model.webservice

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One of a guest's last surveys (GetLastGuestSurveys), read by the legacy client and by Retrofit.
 * insertDate stays an unparsed string; each field is null when its key is absent.
 */
data class LastSurvey(
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("InsertDate") val insertDate: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue paired with readValue keeps a null id null, which a plain int would lose.
        dest.writeValue(id)
        dest.writeString(name)
        dest.writeString(insertDate)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LastSurvey> {
            override fun createFromParcel(source: Parcel) =
                LastSurvey(source.readValue(Int::class.java.classLoader) as Int?, source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<LastSurvey>(size)
        }
    }
}
