package org.fenberex.dialmyapp.app;

import android.content.Context;

/**
 * A subsystem that registers receivers when the application starts it and is told when the
 * application's package is replaced.
 */
public class DiscoverableSubsystem extends ReceivingSubsystem {
    public DiscoverableSubsystem(Context context, String name) {
        super(context, name);
    }

    public void onPackageReplaced() {
        i("onPackageReplaced");
    }
}
