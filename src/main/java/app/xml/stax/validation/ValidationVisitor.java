/*
 * Declares creating a Validator from an event, and visiting settings and events, where each event
 * comes with a validator.
 */
package app.xml.stax.validation;

import app.xml.stax.config.ValidationSettings;
import app.xml.stax.core.ValidationEvent;
import app.xml.stax.core.Validator;

public interface ValidationVisitor {
    Validator createValidator(ValidationEvent event);

    void visitSettings(ValidationSettings settings);

    void visitEvent(ValidationEvent event, Validator validator);
}
