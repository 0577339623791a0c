package common;

/**
 * Marks a type as a resource; it asks nothing of its implementations.
 */
public interface Resource {
}
