/*
 * Saves one template record, then may switch the template manager on. For an id already in the
 * store, the row is rewritten only when both data and url are non-empty; otherwise the task
 * returns with no change. For a new id, empty data or url stores just rit, md5 and id through
 * saveInfo; otherwise the full record is saved.
 */
package template.sync;

import android.text.TextUtils;

import tasks.NamedTask;

public final class SaveTemplateTask extends NamedTask {
    public final TemplateStore manager;
    public final String rit;
    public final String url;
    public final String data;
    public final String version;
    public final String md5;
    public final String templateId;

    public SaveTemplateTask(TemplateStore templateStore, String templateId, String rit, String url, String data, String version, String md5) {
        super("saveTemplate");
        this.manager = templateStore;
        this.templateId = templateId;
        this.rit = rit;
        this.url = url;
        this.data = data;
        this.version = version;
        this.md5 = md5;
    }

    @Override // tasks.NamedTask
    public final void run() {
        TemplateStore templateStore = this.manager;
        String templateId = this.templateId;
        String rit = this.rit;
        String url = this.url;
        String data = this.data;
        String version = this.version;
        String md5 = this.md5;
        // Holding the store's lock keeps the existence check and the write together against other
        // code that synchronizes on the same store.
        synchronized (templateStore) {
            if (templateStore.queryTemplate(templateId) != null) {
                if (TextUtils.isEmpty(data) || TextUtils.isEmpty(url)) {
                    return;
                } else {
                    templateStore.save(md5, templateId, url, rit, data, version);
                }
            } else if (TextUtils.isEmpty(data)) {
                templateStore.saveInfo(rit, md5, templateId);
            } else if (TextUtils.isEmpty(url)) {
                templateStore.saveInfo(rit, md5, templateId);
            } else {
                templateStore.save(md5, templateId, url, rit, data, version);
            }
            boolean shouldUpdate = TemplateSettings.shouldUpdate(version);
            // Reached after any write. The manager is enabled when templates are currently off or
            // the version calls for an update.
            if (!TemplateUtils.isEnabled() || shouldUpdate) {
                TemplateManager.getInstance().setEnabled(true);
            }
        }
    }
}
