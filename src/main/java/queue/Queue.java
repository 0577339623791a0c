package queue;

import common.Resource;

/**
 * A queue with index lookup that is also a Resource.
 */
public interface Queue<T> extends IndexedQueue<T>, Resource {
}
