package resources;

import br.estacio.estaciomobile.R;

/**
 * The SDK's names for the app's view ids.
 */
public final class ResourceIds {
    public static final int progress1 = R.id.progress1;

    private ResourceIds() {
    }
}
