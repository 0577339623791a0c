package app.location.internal;

import java.util.ListIterator;

/**
 * Read-only list iterator. Navigation comes from subclasses, while add, set and the inherited
 * remove always throw UnsupportedOperationException.
 */
public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E>
        implements ListIterator<E> {
    
    /** Guaranteed to throw an exception and leave the underlying data unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    /** Guaranteed to throw an exception and leave the underlying data unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
