/*
 * Delivers a removal notice for a LocationCallbackStub. When its listener handle runs it, the
 * stub's ListenerHolder is released, and the listener argument is not used.
 */
package app.location.internal;

import apiinternal.ListenerHandle;

public final class FlushNotifier implements ListenerHandle.Notifier {
    public final LocationCallbackStub holder;

    public FlushNotifier(LocationCallbackStub holder) {
        this.holder = holder;
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationCallbackStub.get(holder).release();
    }

    /**
     * There is nothing to undo when delivery fails.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
