/*
 * Generic key-value cache contract: lookup, insert returning a boolean, and a membership test.
 */
package app.image.cache;

public interface Cache<K, V> {
  V get(K key);

  boolean put(K key, V item);

  boolean contains(K key);
}
