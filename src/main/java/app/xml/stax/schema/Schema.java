/*
 * An empty interface that declares no methods.
 */
package app.xml.stax.schema;

public interface Schema {
}
