/*
 * Runnable whose run picks one action by kind: report a code-4 result to a coordinator's
 * connection, run a wrapped Runnable at default priority, tear down an owner's fragment creator,
 * or call b() or Y() on the target. The single-argument constructor always selects kind 1, the
 * plain-Runnable case. Any kind outside 0 to 3 casts the target to sl1.
 */
package api.internal;

import android.os.Process;

import ne.ae0;
import ne.sl1;
import ne.uu0;
import ne.y31;
import ne.yu0;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public DispatchRunnable(Runnable target) {
      this.kind = 1;
      this.target = target;
   }

   public DispatchRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0: {
            o0_2 coordinator = (o0_2)this.target;
            n0_2 callbacks = coordinator.i;
            yd.b_2 result = new yd.b_2(4, null, null);
            ((a0_2)callbacks).b(result);
            break;
         }
         case 1:
            // Priority 0 is the default thread priority; it is set on the current thread before
            // the wrapped Runnable runs there.
            Process.setThreadPriority(0);
            ((Runnable)this.target).run();
            break;
         case 2: {
            uu0 owner = (uu0)this.target;
            owner.k.U();
            yu0 fragmentCreator = owner.j;
            // After k.U(), the creator is cleared while holding its own lock, so the teardown does
            // not interleave with other code synchronized on it. Each of the i, j and k executors
            // is destroyed and nulled only if present. The t and u collections are then emptied
            // and the remaining references dropped.
            synchronized(fragmentCreator){
               ae0 executor_ = fragmentCreator.i;
               if (executor_ != null) {
                  executor_.destroy();
                  fragmentCreator.i = null;
               }

               executor_ = fragmentCreator.j;
               if (executor_ != null) {
                  executor_.destroy();
                  fragmentCreator.j = null;
               }

               executor_ = fragmentCreator.k;
               if (executor_ != null) {
                  executor_.destroy();
                  fragmentCreator.k = null;
               }

               fragmentCreator.l = null;
               fragmentCreator.t.clear();
               fragmentCreator.u.clear();
               fragmentCreator.b = null;
               fragmentCreator.c = null;
               fragmentCreator.d = null;
               fragmentCreator.e = null;
               fragmentCreator.h = null;
               fragmentCreator.m = null;
               fragmentCreator.n = null;
               fragmentCreator.o = null;
               fragmentCreator.q = null;
               fragmentCreator.r = null;
               fragmentCreator.s = null;
            }
            break;
         }
         case 3:
            ((y31)this.target).b();
            break;
         default:
            ((sl1)this.target).Y();
      }
   }
}
