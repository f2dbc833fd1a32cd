/*
 * Binder interface whose single remote call, getSessionBinder, returns an ObjectHandle.
 */
package cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import dynamicwrap.ObjectHandle;

public interface ImagePicker extends IInterface {

    ObjectHandle getSessionBinder() throws RemoteException;
}
