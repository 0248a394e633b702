/*
 * An empty interface that declares no methods.
 */
package app.xml.stax.validation;

public interface ValidationContext {
}
