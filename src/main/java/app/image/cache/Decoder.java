/*
 * Turns a Source into a Resource subtype through one decode call.
 */
package app.image.cache;

import app.image.decode.Resource;
import app.image.decode.Source;

public interface Decoder<T extends Resource> {

  T decode(Source source);
}
