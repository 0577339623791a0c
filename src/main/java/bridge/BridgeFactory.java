package bridge;

import reactive.Source;

/**
 * Makes the Adapters that ReactiveBridges hands out.
 */
public final class BridgeFactory {
    private BridgeFactory() {
    }

    public static <T> Adapter<T> toAdapter(Source<T> source) {
        return () -> source;
    }

    /**
     * A bridge is an Adapter over the same Source.
     */
    public static <T> Adapter<T> toBridge(Source<T> source) {
        return toAdapter(source);
    }
}
