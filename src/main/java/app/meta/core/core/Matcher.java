/*
 * An empty generic interface over T that declares no methods.
 */
package app.meta.core.core;

public interface Matcher<T> {
}
