/*
 * Acts as a task continuation that discards the finished task's result and always yields null.
 * INSTANCE is shared because the class holds no state.
 */
package app.location.internal;

import api.ApiDefinition;
import tasks.Task;
import tasks.TaskContinuation;

public final class NullResultConverter implements TaskContinuation {
    public static final NullResultConverter INSTANCE = new NullResultConverter();

    @Override
    public final Object then(Task task) {
        ApiDefinition.ClientKey key = LocationApis.CLIENT_KEY;
        return null;
    }
}
