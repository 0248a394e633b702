/*
 * Declares a test of a lexical value against a type index and a validation-state check.
 */
package app.xml.stax.validation;

import javax.xml.stream.XMLStreamException;

public interface ValidationChecker {
    boolean isAccepted(String lexicalValue, String typeIdx);

    void checkState(ValidationState state) throws XMLStreamException;
}
