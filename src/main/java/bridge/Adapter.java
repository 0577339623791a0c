package bridge;

import reactive.Source;

/**
 * Stands over a Source.
 */
public interface Adapter<T> {
    Source<T> getSource();
}
