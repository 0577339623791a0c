package resources;

import br.estacio.estaciomobile.R;

/**
 * The SDK's names for the app's resources.
 */
public final class Resources {
    public static final int dma_ic_launcher_lucy = R.drawable.dma_ic_launcher_lucy;

    private Resources() {
    }
}
