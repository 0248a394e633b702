/*
 * An empty generic interface over K and V that declares no methods.
 */
package app.meta.core.model.lookup;

public interface Lookup<K, V> {
}
