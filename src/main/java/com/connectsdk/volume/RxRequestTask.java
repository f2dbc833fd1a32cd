/*
 * Runs one request as a Callable and wraps its response data in a Result. The request type given
 * at construction decides how the data is cast: active-app queries give a list, device-info
 * queries give a DeviceInfo, icon queries give a byte array, and any other type passes the data
 * through unchanged. An IOException is caught and turned into a Result instead of being thrown.
 */
package com.connectsdk.volume;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;

import request.Request;

import model.DeviceInfo;

public class RxRequestTask implements Callable {

    private Request request;
    private RokuRequestTypes rokuRequestType;

    public RxRequestTask(Request request, RokuRequestTypes rokuRequestType) {
        this.request = request;
        this.rokuRequestType = rokuRequestType;
    }

    @Override
    public RxRequestTask.Result call() {
        try {
            // equals is called on the stored type, so a null rokuRequestType throws
            // NullPointerException before any request is sent. Each branch calls send() exactly
            // once.
            if (rokuRequestType.equals(RokuRequestTypes.query_active_app)) {
                List appsInfo = (List) request.send().data;
                return new RxRequestTask.Result(appsInfo);
            } else if (rokuRequestType.equals(RokuRequestTypes.query_device_info)) {
                DeviceInfo deviceInfo = (DeviceInfo) request.send().data;
                return new RxRequestTask.Result(deviceInfo);
            } else if (rokuRequestType.equals(RokuRequestTypes.query_icon)) {
                // Icon responses carry a ByteArrayOutputStream, and toByteArray copies its bytes,
                // so the Result holds a plain array.
                final ByteArrayOutputStream baos = (ByteArrayOutputStream) request.send().data;
                final byte[] media = baos.toByteArray();
                return new RxRequestTask.Result(media);
            } else {
                Object resultObject = request.send().data;
                return new RxRequestTask.Result(resultObject);
            }
        } catch (IOException e) {
            // UnknownHostException is a subclass of IOException, so it reaches this catch and gets
            // the extra handling call before the common path.
            if (e instanceof UnknownHostException) {
                handleUnknownHostException();
            }
            e.printStackTrace();
            return new RxRequestTask.Result(e);
        }
    }

    private void handleUnknownHostException() {
    }

    public class Result {

        public Object mResultValue; // stored data

        public Result(final Object resultValue) {
            mResultValue = resultValue;
        }

        public Result(final Exception e) {
        }

    }
}
