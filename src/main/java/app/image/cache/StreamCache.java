/*
 * A string-to-bytes cache that can also open the entry for a key as an InputStream.
 */
package app.image.cache;

import java.io.InputStream;

public interface StreamCache extends Cache<String, byte[]> {
  InputStream openStream(String key);
}
