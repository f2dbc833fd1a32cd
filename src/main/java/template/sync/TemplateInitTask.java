/*
 * Loads the saved template package config at startup, then hands control back to the template
 * manager. It reads temp_pkg_info.json from the template directory, parses it and, on success,
 * replaces TemplateSettings.config. Whatever happened with the file, it then clears the manager's
 * initializing flag, loads its cache and calls setEnabled(false). It also posts a task when a
 * callback is registered and the network is connected.
 */
package template.sync;

import app.utils.Logger2;

import tasks.NamedTask;

import com.bytedance.sdk.openadsdk.core.j_2$b;
import com.bytedance.sdk.openadsdk.core.m_2;

import utils.NetworkUtils;

import services.ServiceLocator;

import templatemodel.TemplateConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import org.json.JSONObject;

public final class TemplateInitTask extends NamedTask {
  public final TemplateManager owner;

  public TemplateInitTask(TemplateManager templateManager) {
    super("init");
    this.owner = templateManager;
  }

  @Override
  public final void run() {
    InputStream inputStream = null;
    try {
      File templateDir = TemplateManager.getTemplateDir();
      File file = new File(templateDir, "temp_pkg_info.json");
      long length = file.length();
      String str = "utf-8";
      // An empty or missing file is logged and skipped, which leaves the current config in place.
      if (length > 0L && file.exists() && file.isFile()) {// 文件存在
        byte[] bytes = new byte[(int) length];
        inputStream = new FileInputStream(file);
        inputStream.read(bytes);
        String json = new String(bytes, str);
        TemplateConfig parse = TemplateConfig.parse(new JSONObject(json));
        if (parse != null) {// 解析配置
          TemplateSettings.config = parse;
          Logger2.info("Version", "old version read success: " + TemplateSettings.config.version);
        }
      } else {
        Logger2.info("Version", "version pkg json file does not exist");
      }
    } catch (Throwable th) {
      Logger2.error("Version", "version init error", th);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    // Cleared after the read, so the new config is in place before the manager loads its cache.
    this.owner.initializing.set(false);
    this.owner.loadCache();
    this.owner.setEnabled(false);
    if (ServiceLocator.getInstance().callback != null) {
       Objects.requireNonNull((j_2$b) ServiceLocator.getInstance().callback);
       if (NetworkUtils.isConnected(m_2.a())) {
          Objects.requireNonNull((j_2$b) ServiceLocator.getInstance().callback);
          com.bytedance.sdk.openadsdk.core.j_2.e_2.a.post(new Runnable() {
             public void run() {
                if (ServiceLocator.getInstance().callback != null) {
                   Objects.requireNonNull(ServiceLocator.getInstance().callback);
                }
             }
          });
       }
    }
  }
}
