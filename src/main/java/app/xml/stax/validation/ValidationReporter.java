/*
 * Declares reporting of validation problems, errors, warnings, fatal errors and messages, each
 * allowed to throw XMLStreamException, and exposes a current location.
 */
package app.xml.stax.validation;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

import org.codehaus.stax2.validation.XMLValidationProblem;

public interface ValidationReporter {
    Location getLocation();

    /**
     * Takes an explicit location, a format, a message ID and two arguments.
     */
    void reportProblem(Location loc, String format, String msgID, Object arg1, Object arg2)
            throws XMLStreamException;

    void reportError(String msg) throws XMLStreamException;

    void reportWarning(String msg) throws XMLStreamException;

    void reportFatal(String format, Object arg1, Object arg2) throws XMLStreamException;

    void reportMessage(String msgID, Object arg1, Object arg2) throws XMLStreamException;

    void reportValidationProblem(XMLValidationProblem problem) throws XMLStreamException;
}
