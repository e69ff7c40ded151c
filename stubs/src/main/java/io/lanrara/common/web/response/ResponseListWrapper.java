// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.web.response;

import io.lanrara.common.exception.error.ErrorDTO;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ResponseListWrapper<T, F> {
    protected List<T> list = new ArrayList<>();
    protected F searchForm;
    protected int totalPage;
    protected long totalCount;
    protected ErrorDTO error;

    public void addListItem(T item) {
        list.add(item);
    }
}
