/*
 * Mutable slot for a library ListenerHolder, which callbacks read on each event and can swap or
 * release.
 */
package app.location.internal;

public interface ListenerHolder {
    void release();

    com.google.android.gms.common.api.internal.ListenerHolder getListener();

    void setListener(com.google.android.gms.common.api.internal.ListenerHolder listener);
}
