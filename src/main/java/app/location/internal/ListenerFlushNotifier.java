package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * Clears the holder's current listener handle once this notification is delivered.
 */
public final class ListenerFlushNotifier implements ListenerHolder.Notifier {
    public final LocationCallbackImpl holder;

    public ListenerFlushNotifier(LocationCallbackImpl holder) {
        this.holder = holder;
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationCallbackImpl.get(holder).release();
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
