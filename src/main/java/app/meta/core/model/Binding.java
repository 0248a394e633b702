/*
 * An empty generic interface over T that declares no methods.
 */
package app.meta.core.model;

public interface Binding<T> {
}
