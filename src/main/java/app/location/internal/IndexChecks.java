package app.location.internal;

/**
 * Index checks of the lists here.
 */
public final class IndexChecks {
    /**
     * Returns index when it names an element of a list of the given size, else throws
     * IndexOutOfBoundsException.
     */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index < 0) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must not be negative");
        }
        if (index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }
}
