// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.web.response;

import org.springframework.http.HttpStatusCode;
import org.springframework.http.ResponseEntity;

public class ResponseListData<T, F> extends ResponseEntity<ResponseListWrapper<T, F>> {
    public ResponseListData(ResponseListWrapper<T, F> body, HttpStatusCode status) {
        super(body, status);
    }
}
