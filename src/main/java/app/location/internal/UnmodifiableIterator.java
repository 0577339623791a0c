package app.location.internal;

import java.util.Iterator;

/**
 * Base for read-only iterators. Subclasses supply hasNext and next, and remove always throws.
 */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {

    /** Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
