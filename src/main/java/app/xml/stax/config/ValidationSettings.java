/*
 * An empty interface that declares no methods.
 */
package app.xml.stax.config;

public interface ValidationSettings {
}
