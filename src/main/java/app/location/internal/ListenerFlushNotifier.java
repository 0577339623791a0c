/*
 * Delivers a removal notice for a LocationCallbackImpl. Running it releases that callback's
 * ListenerHolder, and the listener argument is ignored.
 */
package app.location.internal;

import apiinternal.ListenerHandle;

public final class ListenerFlushNotifier implements ListenerHandle.Notifier {
    public final LocationCallbackImpl holder;

    public ListenerFlushNotifier(LocationCallbackImpl holder) {
        this.holder = holder;
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationCallbackImpl.get(holder).release();
    }

    /**
     * No cleanup is needed when delivery fails.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
