package res;

import br.estacio.estaciomobile.R;

/**
 * The SDK's names for the app's string resources.
 */
public final class Strings {
    public static final int updating = R.string.updating;
    public static final int app_name_notification = R.string.app_name_notification;
    public static final int xiaomi_restriction = R.string.xiaomi_restriction;

    private Strings() {
    }
}
