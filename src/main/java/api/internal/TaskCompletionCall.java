/*
 * Base for task calls whose subclasses supply doExecute; execute turns each failure into a
 * completed task source. A RemoteException becomes a code-19 Status that fails the source with
 * zd.b_2, and a RuntimeException fails the source directly.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletionCall<T> extends d0_2 {
   public final TaskCompletionSource<T> completionSource;

   @Override
   public final void onFailure(Status status) {
      this.completionSource.trySetException(new zd.b_2(status));
   }

   @Override
   public final void onException(Exception error) {
      this.completionSource.trySetException(error);
   }

   @Override
   public final void execute(x_2<?> request) throws DeadObjectException {
      DeadObjectException deadObject;
      // A DeadObjectException both fails the source with its Status and is rethrown, so the caller
      // still learns that the remote side died while the task is already failed.
      deadObjectThrown: {
         try {
            this.doExecute(request);
         } catch (DeadObjectException e) {
            deadObject = e;
            break deadObjectThrown;
         } catch (RemoteException e) {
            this.onFailure(ApiCallBase.toStatus(e));
            return;
         } catch (RuntimeException e) {
            this.completionSource.trySetException(e);
            return;
         }

         return;
      }

      this.onFailure(ApiCallBase.toStatus(deadObject));
      throw deadObject;
   }

   public TaskCompletionCall(int kind, TaskCompletionSource<T> completionSource) {
      super(kind);
      this.completionSource = completionSource;
   }

   public abstract void doExecute(x_2<?> request) throws RemoteException;
}
