/*
 * A stand-in for Cling's Android UPnP service (Cling is not on Maven Central). It is a plain bound
 * service with no network stack behind it: a search finds no device, so nothing can be cast to.
 */
package org.teleal.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Collections;
import java.util.List;

public class AndroidUpnpServiceImpl extends Service {

    /** What a bound client gets: the devices found so far, always none. */
    public class LocalBinder extends Binder {
        public List<Object> getDevices() {
            return Collections.emptyList();
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
