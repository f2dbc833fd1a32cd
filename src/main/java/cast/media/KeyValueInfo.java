/*
 * Parcelable record of a name, an integer index and a value, read back through
 * KeyValueInfoCreator.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import helpers.ParcelWriter;
import parcel.SafeParcelableBase;

public final class KeyValueInfo extends SafeParcelableBase {

    public static final Parcelable.Creator<KeyValueInfo> CREATOR = new KeyValueInfoCreator();

    public final String name;
    public final int index;
    public final String value;

    public KeyValueInfo(
            String name,
            int index,
            String value) {
        this.name = name;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are tagged with ids 2, 3 and 4 inside a header opened here and closed after the
        // last field. A reader matches fields by these ids, so an id must not change without
        // changing the reading side too.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeInt(parcel, 3, this.index);
        ParcelWriter.writeString(parcel, 4, this.value);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
