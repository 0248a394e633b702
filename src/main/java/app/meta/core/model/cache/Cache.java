/*
 * An empty interface that declares no methods.
 */
package app.meta.core.model.cache;

public interface Cache {
}
