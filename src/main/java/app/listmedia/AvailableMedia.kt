/*
 * Immutable media entry that can travel between Android components as a Parcelable. equals and
 * hashCode both use all four fields, so equal entries hash alike. Writing and the nested creator's
 * reading must follow the same field order: title, url, type, thumb.
 */
package app.listmedia

import android.os.Parcel
import android.os.Parcelable

class AvailableMedia(
    val title: String,
    val url: String,
    val type: Int,
    val thumb: String?
) : Parcelable {

    override fun hashCode(): Int {
        // A null thumb contributes 0, because Kotlin's hashCode on a null receiver returns 0.
        return ((title.hashCode() * 31 + url.hashCode()) * 31 + type) * 31 + thumb.hashCode()
    }

    override fun toString(): String {
        return "AvailableMedia(title=$title, url=$url, type=$type, thumb=$thumb)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableMedia) return false

        if (title != other.title) return false
        if (url != other.url) return false
        if (type != other.type) return false
        if (thumb != other.thumb) return false

        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.url)
        dest.writeInt(this.type)
        dest.writeString(this.thumb)
    }

    class AvailableMediaCreator : Parcelable.Creator<AvailableMedia> {
        override fun createFromParcel(parcel: Parcel): AvailableMedia {
            // Fields are read in the order they were written. The !! makes a parcel with a null
            // title or url throw NullPointerException, while thumb may stay null.
            return AvailableMedia(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AvailableMedia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AvailableMedia> = AvailableMediaCreator()
    }
}
