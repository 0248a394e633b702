/*
 * An empty interface that declares no methods.
 */
package app.meta.core.model;

public interface Target {
}
