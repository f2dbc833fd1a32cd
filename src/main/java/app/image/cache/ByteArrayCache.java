/*
 * Specializes the generic cache to string keys mapped to raw byte arrays.
 */
package app.image.cache;

public interface ByteArrayCache extends Cache<String, byte[]> {}
