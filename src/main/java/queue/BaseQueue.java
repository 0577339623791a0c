package queue;

public interface BaseQueue<T> {

    boolean offer(T element);

    /**
     * May throw a checked Exception, which every caller must handle.
     */
    T poll() throws Exception;

    void clear();

    boolean isEmpty();
}
