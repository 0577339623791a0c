package res;

import br.estacio.estaciomobile.R;

/**
 * The SDK's names for the app's drawable resources.
 */
public final class Drawables {
    public static final int dma_transparent_icon = R.drawable.dma_transparent_icon;

    private Drawables() {
    }
}
