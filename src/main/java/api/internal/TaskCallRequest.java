/*
 * Queued request that runs a TaskApiCall from TaskApiCall.Builder against the client and completes
 * a task source with the outcome. execute casts the call to BuilderApiCall and invokes the
 * builder's executor. A dead remote object is rethrown to the caller, other RemoteExceptions
 * become a failure Status, and runtime exceptions fail the task directly. registerPending records
 * the source with a PendingResultManager and adds a completion listener.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import bd.j1_2;

import app.utils.u0_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class TaskCallRequest<ResultT> extends d0_2 {
   public final TaskCompletionSource<ResultT> completionSource;
   public final TaskApiCall<Object, ResultT> apiCall;
   public final u0_2 errorMapper;

   public TaskCallRequest(int kind, TaskApiCall<Object, ResultT> apiCall, TaskCompletionSource<ResultT> completionSource, u0_2 errorMapper) {
      super(kind);
      this.completionSource = completionSource;
      this.apiCall = apiCall;
      this.errorMapper = errorMapper;
      // Kind 2 rejects calls that allow auto-resolve, so such a call built with features and
      // autoResolve true throws here.
      if (kind == 2 && apiCall.allowAutoResolve) {
         throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
      }
   }

   @Override
   public final void onFailure(Status status) {
      TaskCompletionSource<ResultT> source = this.completionSource;
      // The error mapper must be non-null, though the exception set on the source comes from
      // bf.d1_2.e(status).
      Objects.requireNonNull(this.errorMapper);
      source.trySetException(bf.d1_2.e(status));
   }

   @Override
   public final void execute(x_2<?> request) throws DeadObjectException {
      try {
         TaskApiCall<Object, ResultT> call = this.apiCall;
         zd.a_2.e_2 client = request.d;
         TaskCompletionSource<ResultT> source = this.completionSource;
         ((BuilderApiCall)call).builder.executor.invoke(client, source);
      } catch (DeadObjectException e) {
         // A DeadObjectException is rethrown without failing the task, unlike
         // TaskCompletionCall.execute, which fails its source first.
         throw e;
      } catch (RemoteException e) {
         this.onFailure(ApiCallBase.toStatus(e));
      } catch (RuntimeException e) {
         this.completionSource.trySetException(e);
      }
   }

   @Override
   public final void registerPending(PendingResultManager manager, boolean force) {
      TaskCompletionSource<ResultT> source = this.completionSource;
      // The flag stored with the source decides whether failAll fails it when force is false.
      manager.pendingTasks.put(source, force);
      source.getTask().addOnCompleteListener(new j1_2(manager, source, 1));
   }

   @Override
   public final boolean f(x_2<?> request) {
      return this.apiCall.allowAutoResolve;
   }

   @Override
   public final yd.d_2[] g(x_2<?> request) {
      return this.apiCall.features;
   }

   @Override
   public final void onException(Exception error) {
      this.completionSource.trySetException(error);
   }
}
