// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.web.request.data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * page starts at 1.
 */
@Getter
@Setter
public class SearchForm<T extends SearchForm<T>> implements Serializable {
    protected int page = 1;
    protected int size = 20;
}
