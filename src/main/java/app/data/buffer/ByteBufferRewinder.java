/*
 * Lets Glide reread a ByteBuffer from its start. The Factory wraps each buffer in its own
 * rewinder, and rewindAndGet moves the position of that same buffer back to zero before returning
 * it.
 */
package app.data.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        public final DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
            return new ByteBufferRewinder(byteBuffer);
        }
    }

    /**
     * No stream or handle is held, so there is nothing to close.
     */
    @Override // com.bumptech.glide.load.data.DataRewinder
    public final void cleanup() {
    }

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    /**
     * Only the position is reset and the limit stays, so a buffer read up to position 40 of limit
     * 100 comes back at 0 with all 100 bytes readable again. The cast to Buffer calls the
     * base-class position method.
     */
    @Override // com.bumptech.glide.load.data.DataRewinder
    public final ByteBuffer rewindAndGet() throws IOException {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }
}
