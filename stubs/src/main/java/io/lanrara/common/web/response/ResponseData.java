// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.web.response;

import org.springframework.http.HttpStatusCode;
import org.springframework.http.ResponseEntity;

public class ResponseData<T> extends ResponseEntity<ResponseWrapper<T>> {
    public ResponseData(ResponseWrapper<T> body, HttpStatusCode status) {
        super(body, status);
    }
}
