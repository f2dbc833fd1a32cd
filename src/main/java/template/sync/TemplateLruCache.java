/*
 * Every entry weighs 1, so at most 2000 templates are kept, and the least recently used is evicted
 * first.
 */
package template.sync;

import android.util.LruCache;

import templatemodel.TemplateInfo;

/**
 * Lru缓存
 */
public final class TemplateLruCache extends LruCache<String, TemplateInfo> {
   public TemplateLruCache() {
      super(2000);
   }

   @Override
   public final int sizeOf(String str, TemplateInfo templateInfo) {
      return 1;
   }
}
