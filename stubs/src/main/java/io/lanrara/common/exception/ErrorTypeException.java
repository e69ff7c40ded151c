// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.exception;

import io.lanrara.common.exception.error.ErrorType;

import lombok.Getter;

@Getter
public class ErrorTypeException extends Exception {
    private final ErrorType errorType;
    private final String propertyName;

    public ErrorTypeException(ErrorType errorType) {
        this(null, errorType);
    }

    public ErrorTypeException(String propertyName, ErrorType errorType) {
        super(errorType.getType());
        this.propertyName = propertyName;
        this.errorType = errorType;
    }
}
