/*
 * Notifier queued by LocationCallbackImpl.onRemoved. When delivered, it releases that callback's
 * listener holder, whatever listener object is passed in.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class ListenerFlushNotifier implements ListenerHolder.Notifier {
    public final LocationCallbackImpl callback;

    public ListenerFlushNotifier(LocationCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationCallbackImpl.get(callback).release();
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
