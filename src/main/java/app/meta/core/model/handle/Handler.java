/*
 * An empty generic interface over T that declares no methods.
 */
package app.meta.core.model.handle;

public interface Handler<T> {
}
