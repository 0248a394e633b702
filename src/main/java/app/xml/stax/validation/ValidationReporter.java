package app.xml.stax.validation;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

import org.codehaus.stax2.validation.XMLValidationProblem;

/**
 * Every reporting method may throw XMLStreamException, so reporting a problem can end processing.
 */
public abstract interface ValidationReporter {
    public abstract Location getLocation();

    /**
     * Only this method takes an explicit location rather than a current one.
     */
    public abstract void reportProblem(Location loc, String format, String msgID, Object arg1, Object arg2)
            throws XMLStreamException;

    public abstract void reportError(String msg) throws XMLStreamException;

    public abstract void reportWarning(String msg) throws XMLStreamException;

    /**
     * Format arguments are limited to two substitution values.
     */
    public abstract void reportFatal(String format, Object arg1, Object arg2) throws XMLStreamException;

    public abstract void reportMessage(String msgID, Object arg1, Object arg2) throws XMLStreamException;

    public abstract void reportValidationProblem(XMLValidationProblem problem) throws XMLStreamException;
}
