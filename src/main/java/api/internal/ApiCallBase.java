/*
 * Base for a queued remote API call: subclasses run it against a client and report failures as a
 * Status or an exception. They may also record pending results with a PendingResultManager.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallBase {
   public final int errorCode;

   public abstract void execute(x_2<?> request) throws DeadObjectException;

   public abstract void onException(Exception error);

   public abstract void onFailure(Status status);

   public abstract void registerPending(PendingResultManager manager, boolean force);

   /**
    * Builds status code 19 from the exception's class name and message, e.g. "DeadObjectException:
    * null" when the exception has no message.
    */
   public static Status toStatus(RemoteException error) {
      String simpleName = error.getClass().getSimpleName();
      String localizedMessage = error.getLocalizedMessage();
      return new Status(19, simpleName + ": " + localizedMessage);
   }

   public ApiCallBase(int errorCode) {
      this.errorCode = errorCode;
   }
}
