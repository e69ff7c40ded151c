// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.exception.error;

import io.lanrara.common.exception.ErrorTypeException;

import lombok.Getter;

@Getter
public class ErrorDTO {
    private final String type;
    private final String message;
    private String propertyName;

    public ErrorDTO(Exception e) {
        this.message = e.getMessage();
        if (e instanceof ErrorTypeException ete) {
            this.type = ete.getErrorType().getType();
            this.propertyName = ete.getPropertyName();
        } else {
            this.type = e.getClass().getSimpleName();
        }
    }
}
