/*
 * Decodes incoming Binder transactions for the cast framework's image-picker interface and answers
 * them from the ImagePickerHelper reached through the ImagePickerBinder subclass. Codes 1 and 4
 * read media metadata plus one extra argument and reply with the helper's chosen image. Code 2
 * replies with the helper wrapped as a binder, and code 3 replies with a fixed integer. Any other
 * code returns false, so the transaction stays unhandled.
 */
package cast.media;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

import base.BinderBase;
import base.ParcelHelper;
import castmodel.MetadataInfo;
import dynamicwrap.ObjectHolder;
import images.RemoteImage;

public abstract class ImagePickerStub extends BinderBase implements ImagePicker {

    public ImagePickerStub() {
        super("com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // Each handled branch writes the no-exception header before its payload, matching how a
        // Binder caller reads the reply with readException first.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    }
                    MetadataInfo mediaMetadata = (MetadataInfo) ParcelHelper.readParcelable(data, MetadataInfo.CREATOR);
                    VersionInfo versionInfo = (VersionInfo) ParcelHelper.readParcelable(data, VersionInfo.CREATOR);
                    ParcelHelper.checkFullyRead(data);
                    ImagePickerHelper helper = ((ImagePickerBinder) this).helper;
                    Objects.requireNonNull(helper);
                    int major = versionInfo.majorVersion;
                    RemoteImage image = helper.getImage(mediaMetadata);
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply, image);
                    return true;
                }
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            }
            ImagePickerHelper helper = ((ImagePickerBinder) this).helper;
            // Wraps the helper in an ObjectHolder so it can be sent back to the caller as a binder
            // object.
            ObjectHolder picker = new ObjectHolder<>(helper);
            reply.writeNoException();
            ParcelHelper.writeBinder(reply, picker);
            return true;
        }
        MetadataInfo mediaMetadata = (MetadataInfo) ParcelHelper.readParcelable(data, MetadataInfo.CREATOR);
        int imageType = data.readInt();
        ParcelHelper.checkFullyRead(data);
        RemoteImage image = ((ImagePickerBinder) this).helper.getImage(mediaMetadata);
        reply.writeNoException();
        ParcelHelper.writeParcelable(reply, image);
        return true;
    }
}
