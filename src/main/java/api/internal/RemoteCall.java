/*
 * One-method callback that runs a remote operation given a client and a result source.
 */
package api.internal;

import android.os.RemoteException;

public interface RemoteCall<T, U> {
   void invoke(T client, U source) throws RemoteException;
}
