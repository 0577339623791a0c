/*
 * Holds the current listener handle for a callback stub, allowing the handle to be swapped and
 * released.
 */
package app.location.internal;

import apiinternal.ListenerHandle;

public interface ListenerHolder {
    void release();

    ListenerHandle getListener();

    void setListener(ListenerHandle listener);
}
