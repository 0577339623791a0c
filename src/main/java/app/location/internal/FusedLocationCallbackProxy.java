/*
 * Wraps a remote binder for the fused-provider callback interface, tagging each request parcel
 * with that interface's descriptor.
 */
package app.location.internal;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends InterfaceProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder binder) {
        super(binder,"com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
