// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.exception.error;

public interface ErrorType {
    int getStatus();

    String getType();
}
