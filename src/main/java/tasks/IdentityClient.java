/*
 * Declares a client that sends payloads, exposes an id, and supplies tokens asynchronously through
 * a Task.
 */
package tasks;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface IdentityClient {

    void send(String to, String payload) throws IOException;

    String getId();

    Task<String> getToken();

    void addListener(Listener listener);

    interface Listener {
    }
}
