package org.fenberex.dialmyapp.app;

import android.content.Context;

/**
 * Finds the SDK's application from any context.
 */
public final class InjectingRef {
    private InjectingRef() {
    }

    /**
     * Null when the process's application is not the SDK's.
     */
    public static BaseApplication getApplicationInstance(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof BaseApplication ? (BaseApplication) app : null;
    }

    /**
     * The application itself keeps the subsystems, so it is the manager that get(Class) asks.
     */
    public static BaseApplication getManager(BaseApplication application) {
        return application;
    }
}
