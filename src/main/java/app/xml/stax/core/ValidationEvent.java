/*
 * An empty interface that declares no methods.
 */
package app.xml.stax.core;

public interface ValidationEvent {
}
