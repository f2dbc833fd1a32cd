/*
 * Serializes a message into an immutable byte sequence. toByteString needs the instance to also be
 * a LiteMessage. It sizes an exact buffer from computeSerializedSize, lets writeTo fill it, and
 * returns the buffer only when the writer stops exactly at its end.
 */
package proto;

import java.io.IOException;
import java.util.logging.Logger;
import strings.Concat;

public abstract class AbstractMessage<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractBuilder<MessageType, BuilderType>> implements ProtoMessage {
    public int hashCode = 0;

    @Override
    public final ByteSeq toByteString() {
        try {
            LiteMessage message = (LiteMessage) this;
            int serializedSize = message.computeSerializedSize();
            ArrayByteSeq empty = ByteSeq.EMPTY;
            byte[] bytes = new byte[serializedSize];
            Logger logger = CodedWriter.LOGGER;
            ArrayCodedWriter writer = new ArrayCodedWriter(bytes, serializedSize);
            message.writeTo(writer);
            // A writer that stops short, e.g. at 10 of 12 bytes, means the size and the write
            // disagree. The method then throws IllegalStateException instead of returning trailing
            // zero bytes.
            if (serializedSize - writer.position == 0) {
                return new ArrayByteSeq(bytes);
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            String name = getClass().getName();
            int capacity = name.length() + 72;
            String text = Concat.build(new StringBuilder(capacity), "Serializing ", name,
                    " to a ByteString threw an IOException (should never happen).");
            throw new RuntimeException(text, e);
        }
    }

    public int getSerializedSize() {
        throw null;
    }

    void setMemoizedHashCode(int i) {
        throw null;
    }
}
