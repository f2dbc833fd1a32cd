/*
 * Sends an array of names to a remote measurement service and reports completion through a task.
 * invoke takes the client and a TaskCompletionSource and wraps the source in a TaskCallback. It
 * writes that callback as a binder, then the string array, into a parcel from the service proxy,
 * and sends it with transaction code 6.
 */
package app.ui.binding;

import android.os.Parcel;

import api.internal.RemoteCall;

import client.ServiceClient;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;

import events.ServiceCallback;

import measurement.MeasurementClient;
import measurement.MeasurementServiceProxy;
import measurement.TaskCallback;

import proto.ParcelHelper;
import proto.RemoteProxy;

public final class RemoteStringArrayTask implements RemoteCall {
    public final Object payload;
    public final Object source;

    @Override
    public final void invoke(Object arg1, Object arg2) {
        try {
            String[] names = (String[]) this.payload;
            ServiceClient client = (MeasurementClient) arg1;
            TaskCompletionSource completionSource = (TaskCompletionSource) arg2;
            TaskCallback callback = new TaskCallback(completionSource);
            RemoteProxy proxy = (MeasurementServiceProxy) client.getService();
            Parcel data = proxy.obtainData();
            // Parcel fields are read back in the order they were written, so the binder must stay
            // ahead of the array.
            ParcelHelper.writeBinder(data, callback);
            data.writeStringArray(names);
            proxy.transact(6, data);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The first argument becomes source and the second becomes payload; invoke reads payload as
     * the String array.
     */
    public RemoteStringArrayTask(Object obj, Object obj2) {
        this.source = obj;
        this.payload = obj2;
    }

    public RemoteStringArrayTask(final AppMeasurementDynamiteService appMeasurementDynamiteService, final ServiceCallback callback) {
        this.payload = appMeasurementDynamiteService;
        this.source = callback;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
