package app.location.internal;

import java.util.AbstractList;

/**
 * Base of the read-only array-backed lists here. Changes throw, as AbstractList's do.
 */
public abstract class AbstractImmutableList extends AbstractList<Object> {
    /**
     * The shared empty list.
     */
    public static AbstractImmutableList of() {
        return ImmutableList.EMPTY;
    }

    public abstract int copyIntoArray(Object[] dst, int offset);

    public abstract int arrayStart();

    public abstract int arrayEnd();

    public abstract boolean isPartialView();

    public abstract Object[] backingArray();
}
