/*
 * Static entry points that pass a reactive Source to BridgeFactory and return the Adapter it
 * builds.
 */
package bridge;

import reactive.Source;

public final class ReactiveBridges {

    public static final <T> Adapter<T> toAdapter(Source<T> source) {
        return BridgeFactory.toAdapter(source);
    }

    /**
     * Declares the same Adapter return type as toAdapter but delegates to a different factory
     * method.
     */
    public static final <T> Adapter<T> toBridge(Source<T> source) {
        return BridgeFactory.toBridge(source);
    }
}
