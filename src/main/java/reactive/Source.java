package reactive;

/**
 * A source of values of type T; the bridges take it as it is.
 */
public interface Source<T> {
}
