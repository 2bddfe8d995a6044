/*
 * Checked exception that pairs a message with a mutable Double state code. The no-argument
 * constructor keeps the 403.0 default, while the other constructors overwrite it with the caller's
 * value.
 */
package org.lantanex.domain.exception;

public class Universal_403_X_Exception extends Exception {
    private Double stateCode = 403.0;
    public Universal_403_X_Exception() {
        super();
    }

    public Universal_403_X_Exception(Double stateCode, String msg) {
        super(msg);
        this.stateCode = stateCode;
    }

    public Universal_403_X_Exception(Double stateCode, String message, Throwable cause) {
        super(message, cause);
        this.stateCode = stateCode;
    }

    public Double getStateCode() {
        return stateCode;
    }

    public void setStateCode(Double stateCode) {
        this.stateCode = stateCode;
    }
}
