/*
 * Parcelable triple of major, minor and patch numbers, read back through VersionInfoCreator;
 * ImagePickerStub reads one as the second argument of transaction 4.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import helpers.ParcelWriter;
import parcel.SafeParcelableBase;

public final class VersionInfo extends SafeParcelableBase {

    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

    public final int majorVersion;
    public final int minorVersion;
    public final int patchVersion;

    public VersionInfo(int majorVersion, int minorVersion, int patchVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.patchVersion = patchVersion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The three numbers are written under field ids 2, 3 and 4, in that order, inside one
        // object header.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, this.majorVersion);
        ParcelWriter.writeInt(parcel, 3, this.minorVersion);
        ParcelWriter.writeInt(parcel, 4, this.patchVersion);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
