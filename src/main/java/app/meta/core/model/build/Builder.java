/*
 * An empty interface that declares no methods.
 */
package app.meta.core.model.build;

public interface Builder {
}
