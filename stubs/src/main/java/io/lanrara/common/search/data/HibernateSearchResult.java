// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.search.data;

import org.hibernate.search.engine.search.query.SearchResult;

public class HibernateSearchResult<T> {
    private final SearchResult<T> result;
    private final int size;

    public HibernateSearchResult(SearchResult<T> result, int size) {
        this.result = result;
        this.size = size;
    }

    public SearchResult<T> getResult() {
        return result;
    }

    public long getTotalCount() {
        return result.total().hitCount();
    }

    public int getTotalPage() {
        return (int) ((getTotalCount() + size - 1) / size);
    }
}
