package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Clears the holder's current listener handle once this notification is delivered.
 */
public final class FlushNotifier implements ListenerHolder.Notifier {
    public final LocationCallbackStub holder;

    public FlushNotifier(LocationCallbackStub holder) {
        this.holder = holder;
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationCallbackStub.get(holder).release();
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
