/*
 * Writes a template back through TemplateCache under TemplateUtils.lock, so its stored update time
 * doesn't interleave with other work holding that lock.
 */
package template.sync;

import tasks.NamedTask;

import templatemodel.TemplateInfo;

/**
 * 更新模比命中时间
 */
public final class TemplateTimeTask extends NamedTask {
   public final TemplateInfo template;

   public TemplateTimeTask(TemplateInfo template) {
      super("updateTmplTime");
      this.template = template;
   }

   @Override
   public final void run() {
      synchronized (TemplateUtils.lock) {
         TemplateCache.getInstance().storeTemplate(template);
      }
   }
}
