// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.search.data;

import io.lanrara.common.configuration.ApplicationContextHolder;
import io.lanrara.common.web.request.data.SearchForm;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

import org.hibernate.search.engine.search.query.SearchResult;
import org.hibernate.search.mapper.orm.Search;

/**
 * The same search as {@link SimpleSearchContext}, through Hibernate Search's index.
 */
public class HibernateSearchContext extends SimpleSearchContext {

    public HibernateSearchContext(Class<?> type, SearchForm<?> form, String[] fields) {
        super(type, form, fields);
    }

    @SuppressWarnings("unchecked")
    public <T> HibernateSearchResult<T> getResult() {
        try (EntityManager entityManager = ApplicationContextHolder.getBean(EntityManagerFactory.class).createEntityManager()) {
            SearchResult<T> result = (SearchResult<T>) Search.session(entityManager).search(type)
                    .where((f, root) -> {
                        root.add(f.matchAll());
                        String tenantAlias = getValue("tenantAlias");
                        if (tenantAlias != null) {
                            root.add(f.match().field("tenantAlias").matching(tenantAlias));
                        }
                        for (String field : fields) {
                            String value = getValue(field);
                            if (value != null) {
                                root.add(f.wildcard().field(field).matching("*" + value + "*"));
                            }
                        }
                    })
                    .fetch((int) getPageable().getOffset(), form.getSize());
            return new HibernateSearchResult<>(result, form.getSize());
        }
    }
}
