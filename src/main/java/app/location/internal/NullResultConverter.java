/*
 * Continuation that maps any finished task to a null result, shared through INSTANCE.
 */
package app.location.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NullResultConverter implements Continuation {
    public static final NullResultConverter INSTANCE = new NullResultConverter();

    @Override
    public final Object then(Task task) {
        return null;
    }
}
