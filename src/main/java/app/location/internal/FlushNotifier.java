/*
 * Notifier queued by LocationCallbackStub.onRemoved. When delivered, it releases that stub's
 * listener holder, which clears the held library listener. The listener argument is ignored.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class FlushNotifier implements ListenerHolder.Notifier {
    public final LocationCallbackStub callback;

    public FlushNotifier(LocationCallbackStub callback) {
        this.callback = callback;
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationCallbackStub.get(callback).release();
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
