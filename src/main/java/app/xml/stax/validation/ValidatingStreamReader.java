package app.xml.stax.validation;

import javax.xml.stream.Location;

import org.codehaus.stax2.XMLStreamReader2;

import app.xml.stax.schema.Schema;

/**
 * Stream reader that exposes its validation state, validator and schema.
 */

public interface ValidatingStreamReader extends XMLStreamReader2 {
    ValidationState getValidationState();

    SchemaValidator getValidator();

    Schema getSchema();

    boolean isValidating();

    /**
     * Returns Object, so callers must cast to the type they expect.
     */
    Object resolve(ValidationContext context, Location location);
}
