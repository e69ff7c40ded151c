// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.web.response;

import io.lanrara.common.exception.ErrorTypeException;
import io.lanrara.common.exception.error.ErrorDTO;

import org.springframework.http.HttpStatus;
import org.springframework.http.HttpStatusCode;

public class ResponseHelper {

    public static <T> ResponseData<T> result(T data) {
        ResponseWrapper<T> wrapper = new ResponseWrapper<>();
        wrapper.setData(data);
        return new ResponseData<>(wrapper, HttpStatus.OK);
    }

    public static <T> ResponseData<T> result(Exception e) {
        ResponseWrapper<T> wrapper = new ResponseWrapper<>();
        wrapper.setError(new ErrorDTO(e));
        int status = e instanceof ErrorTypeException ete ? ete.getErrorType().getStatus() : HttpStatus.INTERNAL_SERVER_ERROR.value();
        return new ResponseData<>(wrapper, HttpStatusCode.valueOf(status));
    }

    public static <T, F> ResponseListData<T, F> resultList(ResponseListWrapper<T, F> list) {
        return new ResponseListData<>(list, list.getError() == null ? HttpStatus.OK : HttpStatus.INTERNAL_SERVER_ERROR);
    }
}
