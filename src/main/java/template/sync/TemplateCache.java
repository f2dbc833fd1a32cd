/*
 * Keeps templates in the template_diff_new database table with an in-memory LRU copy, reached
 * through a lazily created singleton. Storing checks whether a row with the id exists, updates or
 * inserts it, puts the template in memory and records its id in pendingIds. Deleting removes each
 * id from memory and from the table. Here the memory cache changes only while lock is held, and
 * both operations return early when no database access is registered.
 */
package template.sync;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.j_2$a;
import com.bytedance.sdk.openadsdk.core.m_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import sqlite.DbUtils;

import dbcursor.QueryCursor;

import services.DatabaseAccess;
import services.ServiceLocator;

import templatemodel.TemplateInfo;

/**
 * 1. 自己创建了一个内存级缓存
 * 2. 直接读取数据库，存数据库。
 */
public final class TemplateCache {
   /**
    * Marked volatile so the double-checked locking in getInstance hands other threads a fully
    * built instance.
    */
   public static volatile TemplateCache instance;
   public TemplateLruCache memoryCache = new TemplateLruCache();
   /**
    * Ids added by storeTemplate, held in a synchronized set so adds from several threads go
    * through its monitor.
    */
   public Set<String> pendingIds = Collections.synchronizedSet(new HashSet<String>());
   public Object lock = new Object();

   public static TemplateCache getInstance() {
      if (instance == null) {
         synchronized (TemplateCache.class) {
            if (instance == null) {
               instance = new TemplateCache();
            }
         }
      }
      return instance;
   }

   /**
    * 删除对应id的模版
    */
   public final void deleteTemplates(Set<String> set) {
      if (set.isEmpty() || ServiceLocator.getInstance().databaseAccess == null) {
         return;
      }
      // Copying to an array first lets the loop run over a snapshot of the set.
      String[] strArr = (String[]) set.toArray(new String[set.size()]);
      if (strArr.length > 0) {
         for (int i = 0; i < strArr.length; i++) {
            String str = strArr[i];
            if (!TextUtils.isEmpty(str)) {
               TemplateLruCache templateLruCache = this.memoryCache;
               // Memory removal is skipped when the cache is empty, but the table delete runs for
               // every element, empty ids included.
               if (templateLruCache != null && templateLruCache.size() > 0) {
                  synchronized (this.lock) {
                     this.memoryCache.remove(str);
                  }
               }
            }
            DatabaseAccess databaseAccess = ServiceLocator.getInstance().databaseAccess;
            String[] idArgs = {strArr[i]};
            Objects.requireNonNull((j_2$a) databaseAccess);
            DbUtils.delete(m_2.a(), "template_diff_new", "id=?", idArgs);
         }
      }
   }

   /**
    * 存储模版
    */
   public final void storeTemplate(TemplateInfo templateInfo) {
      if (templateInfo == null || ServiceLocator.getInstance().databaseAccess == null || TextUtils.isEmpty(templateInfo.id)) {
         return;
      }
      boolean exists = false;
      DatabaseAccess databaseAccess = ServiceLocator.getInstance().databaseAccess;
      String[] strArr = {templateInfo.id};
      QueryCursor cursor = (QueryCursor) ((j_2$a) databaseAccess).a("id=?", strArr);
      // Any matching row marks the record as existing. The cursor is closed before the write.
      if (cursor.getCount() > 0) {
         exists = true;
      }
      cursor.close();
      ContentValues contentValues = new ContentValues();
      contentValues.put("rit", templateInfo.rit);
      contentValues.put("id", templateInfo.id);
      contentValues.put("md5", templateInfo.md5);
      contentValues.put("url", templateInfo.url);
      contentValues.put("data", templateInfo.data);
      contentValues.put("version", templateInfo.version);
      contentValues.put("update_time", Long.valueOf(templateInfo.updateTime));
      // Whether to update or insert rests on the query just above, not on the memory cache.
      if (exists) {// 之前存在这个数据
         DatabaseAccess updateAccess = ServiceLocator.getInstance().databaseAccess;
         String[] idArgs = {templateInfo.id};
         Objects.requireNonNull((j_2$a) updateAccess);
         DbUtils.update(m_2.a(), "template_diff_new", contentValues, idArgs);
      } else {
         Objects.requireNonNull((j_2$a) ServiceLocator.getInstance().databaseAccess);
         DbUtils.insert(m_2.a(), "template_diff_new", contentValues);
      }
      synchronized (this.lock) {
         this.memoryCache.put(templateInfo.id, templateInfo);
      }
      this.pendingIds.add(templateInfo.id);
   }
}
