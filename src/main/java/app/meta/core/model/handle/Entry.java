/*
 * An empty interface that declares no methods.
 */
package app.meta.core.model.handle;

public interface Entry {
}
