/*
 * Keeps one ListenerHandle behind this object's lock, so concurrent readers and writers see a
 * consistent handle.
 */
package app.location.internal;

import apiinternal.ListenerHandle;

public final class SynchronizedListenerHolder implements ListenerHolder {
    public ListenerHandle listener;

    public SynchronizedListenerHolder(ListenerHandle listener) {
        this.listener = listener;
    }

    /**
     * Release does nothing here, and the handle remains set.
     */
    @Override
    public final void release() {
    }

    @Override
    public final synchronized ListenerHandle getListener() {
        return listener;
    }

    @Override
    public final synchronized void setListener(ListenerHandle listener) {
        // Passing the handle that is already stored does nothing; a different handle causes the
        // old one to be cleared before it is replaced.
        if (this.listener != listener) {

            this.listener.clear();
            this.listener = listener;
        }
    }
}
