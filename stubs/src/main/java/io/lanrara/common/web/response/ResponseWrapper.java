// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.web.response;

import io.lanrara.common.exception.error.ErrorDTO;

import lombok.Data;

@Data
public class ResponseWrapper<T> {
    protected T data;
    protected ErrorDTO error;
}
