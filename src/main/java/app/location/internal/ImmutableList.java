/*
 * Fixed list over the leading slice of an array. Only the first size slots of elements count, and
 * the list never writes to them. EMPTY is one shared zero-length instance.
 */
package app.location.internal;

public final class ImmutableList extends AbstractImmutableList {

    public static final AbstractImmutableList EMPTY = new ImmutableList(new Object[0], 0);

    public final transient Object[] elements;
    public final transient int size;

    public ImmutableList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        // Copies the size live elements into dst from offset and returns the next free offset. For
        // example, size 3 at offset 5 fills slots 5 to 7 and returns 8.
        System.arraycopy(elements, 0, dst, offset, size);
        return offset + size;
    }

    @Override
    public final int arrayEnd() {
        return size;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, size, "index");

        // The getClass call that follows throws NullPointerException if this slot holds null.
        Object element = elements[index];
        element.getClass();
        return element;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object[] backingArray() {
        return elements;
    }

    @Override
    public final int size() {
        return size;
    }
}
