/*
 * Wraps any non-null object as a cache key. Equality and hash come from the wrapped object, and
 * the disk cache digest is fed the bytes of its toString in the key charset.
 */
package cache.key;

import android.support.v4.media.c_2;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final String toString() {
        return c_2.b("ObjectKey{object=").append(this.object).append('}').toString();
    }

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects with the same toString text give the same digest input, even when equals
        // tells them apart.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override // com.bumptech.glide.load.Key
    public final int hashCode() {
        return this.object.hashCode();
    }
}
