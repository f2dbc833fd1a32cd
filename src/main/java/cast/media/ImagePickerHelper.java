/*
 * Picks the first image from media metadata and returns null when the metadata is null or has no
 * images. It also owns the binder through which remote calls reach it.
 */
package cast.media;

import castmodel.MetadataInfo;
import images.RemoteImage;

public final class ImagePickerHelper {

    public final ImagePickerBinder stub = new ImagePickerBinder(this, null);

    @Deprecated
    public final RemoteImage getImage(MetadataInfo mediaMetadata) {
        if (mediaMetadata == null || !mediaMetadata.hasImages()) {
            return null;
        }
        return (RemoteImage) mediaMetadata.images.get(0);
    }
}
