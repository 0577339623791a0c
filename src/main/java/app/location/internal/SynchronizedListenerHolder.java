/*
 * ListenerHolder whose methods are all synchronized on this object, so a swap through setListener
 * cannot interleave with getListener or release.
 */
package app.location.internal;

public final class SynchronizedListenerHolder implements ListenerHolder {
    public com.google.android.gms.common.api.internal.ListenerHolder listener;

    public SynchronizedListenerHolder(com.google.android.gms.common.api.internal.ListenerHolder listener) {
        this.listener = listener;
    }

    @Override
    public final synchronized void release() {
        listener.clear();
    }

    @Override
    public final synchronized com.google.android.gms.common.api.internal.ListenerHolder getListener() {
        return listener;
    }

    @Override
    public final synchronized void setListener(com.google.android.gms.common.api.internal.ListenerHolder listener) {
        // Replacing the listener with a different one clears the old one first. Setting the same
        // instance again does nothing and leaves it live.
        if (this.listener != listener) {

            this.listener.clear();
            this.listener = listener;
        }
    }
}
