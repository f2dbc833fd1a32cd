/*
 * Tracks outstanding pending results and task sources, each with a flag, and fails them together
 * with one Status. Both maps have weak keys, so an entry disappears once its result or source is
 * no longer strongly referenced elsewhere. Each map is wrapped for synchronized access.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultManager {
   public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
   public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());

   /**
    * Fails every entry when force is true, otherwise only entries whose flag is true; e.g. with
    * force false, a source stored with false is left alone. Results get d(status). Task sources
    * get a zd.b_2 built from the status through trySetException, which leaves already completed
    * tasks unchanged.
    */
   public final void failAll(boolean force, Status status) {
      HashMap<BasePendingResult<?>, Boolean> resultsCopy;
      // Copies are taken under each map's lock, as iterating a synchronized map requires. Failing
      // the entries then happens outside the lock, on copies that do not change if entries are
      // removed meanwhile.
      synchronized(this.pendingResults){
         resultsCopy = new HashMap<>(this.pendingResults);
      }

      HashMap<TaskCompletionSource<?>, Boolean> tasksCopy;
      synchronized(this.pendingTasks){
         tasksCopy = new HashMap<>(this.pendingTasks);
      }

      Iterator<Map.Entry<BasePendingResult<?>, Boolean>> resultIterator = resultsCopy.entrySet().iterator();

      while(resultIterator.hasNext()) {
         Map.Entry<BasePendingResult<?>, Boolean> entry = resultIterator.next();
         if (force || entry.getValue()) {
            ((BasePendingResult)entry.getKey()).d(status);
         }
      }

      Iterator<Map.Entry<TaskCompletionSource<?>, Boolean>> taskIterator = tasksCopy.entrySet().iterator();

      while(taskIterator.hasNext()) {
         Map.Entry<TaskCompletionSource<?>, Boolean> entry = taskIterator.next();
         if (force || entry.getValue()) {
            ((TaskCompletionSource)entry.getKey()).trySetException(new zd.b_2(status));
         }
      }

   }
}
