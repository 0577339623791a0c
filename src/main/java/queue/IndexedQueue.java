package queue;

public interface IndexedQueue<T> extends BaseQueue<T> {

    /**
     * Maps an index to an int. Out-of-range handling is left to implementations.
     */
    int indexOf(int index);
}
