package org.fenberex.dialmyapp.api;

import android.content.Context;

/**
 * How the app configures the SDK.
 */
public interface IConfiguration {
    boolean shouldFilterUserPhoneNumber();

    boolean shouldDiscoverTelcelPhoneNumberOverWebPage();

    boolean shouldShowHuaweiDialog();

    boolean shouldCreateShortcut();

    int getDefaultDrawableId(Context context);

    String getUserAgentStringPrefix(Context context);

    String getFilesDir(Context context);

    String getPredefinedJsonContent(Context context);

    ILinkHandler getLinkHandler();

    boolean shouldPlayFirstSoundDuringInterception();

    boolean shouldPlaySecondSoundDuringInterception();

    boolean canRegisterPush();

    boolean allowContactPermission();

    String getPhonePermissionIntentAction();
}
