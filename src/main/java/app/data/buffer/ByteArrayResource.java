/*
 * Wraps an in-memory byte array as a Glide Resource whose reported size is the array length.
 */
package app.data.buffer;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bArr) {
        // Rejecting null here means get() and getSize() never see a null array.
        Objects.requireNonNull(bArr, "Argument must not be null");
        this.data = bArr;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final byte[] get() {
        return this.data;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        return this.data.length;
    }

    /**
     * Nothing is pooled, so recycling leaves the array to the garbage collector.
     */
    @Override // com.bumptech.glide.load.engine.Resource
    public final void recycle() {
    }
}
