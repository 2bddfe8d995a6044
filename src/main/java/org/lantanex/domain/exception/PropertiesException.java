/*
 * Checked exception the helpers throw when input fails parsing, a bound, a presence check or JSON
 * handling.
 */
package org.lantanex.domain.exception;

public class PropertiesException extends Exception {
    public PropertiesException() {
        super();
    }

    public PropertiesException(String msg) {
        super(msg);
    }

    public PropertiesException(String message, Throwable cause) {
        super(message, cause);
    }
}
