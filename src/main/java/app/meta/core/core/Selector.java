/*
 * An empty interface that declares no methods.
 */
package app.meta.core.core;

public interface Selector {
}
