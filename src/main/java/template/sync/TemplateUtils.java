/*
 * Static entry points over the template store, cache, settings and manager. Reads come from the
 * store or straight from the database. A successful lookup by id stamps the template with the
 * current time and schedules a background write of it. lock is the monitor that those writes
 * share.
 */
package template.sync;

import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.j_2$a;

import tasks.TaskScheduler;

import utils.FileUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import dbcursor.QueryCursor;

import services.DatabaseAccess;
import services.ServiceLocator;

import templatemodel.TemplateConfig;
import templatemodel.TemplateInfo;

public final class TemplateUtils {
   public static Object lock = new Object();

   /**
    * 判断模比插件中是否包含模比数据
    */
   public static boolean hasTemplatePlugin(JSONObject json) {
      if (json == null) {
         return false;
      }
      Object opt = json.opt("template_Plugin");
      // A key that is present but has empty text counts as absent.
      return (opt == null || TextUtils.isEmpty(opt.toString())) ? false : true;
   }

   /**
    * 按rit获取模版ID
    */
   public static Set<String> getIdsByRit(String str) {
      // Returns null for an empty rit or when no database access is registered, and an empty set
      // when nothing matches, so callers must handle both.
      TemplateStore.getInstance();
      if (!TextUtils.isEmpty(str)) {
         TemplateCache.getInstance();
         if (!TextUtils.isEmpty(str) && ServiceLocator.getInstance().databaseAccess != null) {
            HashSet hashSet = new HashSet();
            DatabaseAccess databaseAccess = ServiceLocator.getInstance().databaseAccess;
            String[] strArr = {str};
            Cursor cursor = ((j_2$a) databaseAccess).a("rit=?", strArr);
            QueryCursor queryCursor = (QueryCursor) cursor;
            while (queryCursor.moveToNext()) {
               hashSet.add(queryCursor.getString(queryCursor.getColumnIndex("id")));
            }
            cursor.close();
            return hashSet;
         }
      }
      return null;
   }

   public static void clearTemplateCache() {
      try {
         TemplateSettings.init();
         File templateDir = TemplateManager.getTemplateDir();
         if (templateDir != null && templateDir.exists()) {
            // The parent of the template directory is removed when there is one, so anything else
            // under it goes too. A directory with no parent is removed itself.
            File parentFile = templateDir.getParentFile();
            if (parentFile != null) {
               FileUtil.deleteRecursively(parentFile);
            } else {
               FileUtil.deleteRecursively(templateDir);
            }
         }
      } catch (Throwable unused) {
      }
   }

   public static TemplateInfo getTemplate(String str) {
      if (TextUtils.isEmpty(str)) {
         return null;
      }
      TemplateInfo queryTemplate = TemplateStore.getInstance().queryTemplate(str);
      if (queryTemplate != null) {
         // The hit time is set on the returned object before the write is queued, so the caller
         // sees the new time at once.
         queryTemplate.updateTime = System.currentTimeMillis();
         TaskScheduler.schedule(new TemplateTimeTask(queryTemplate), 10);
      }
      return queryTemplate;
   }

   public static TemplateConfig getConfig() {
      TemplateManager.getInstance();
      return TemplateSettings.getConfig();
   }

   public static boolean isEnabled() {
      return TemplateManager.getInstance().enabled;
   }
}
