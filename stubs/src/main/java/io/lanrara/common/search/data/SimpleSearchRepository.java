// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.search.data;

import org.springframework.data.domain.Page;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface SimpleSearchRepository<T, ID> extends JpaRepository<T, ID>, JpaSpecificationExecutor<T> {

    default Page<T> findAll(SimpleSearchContext context) {
        return findAll(context::toPredicate, context.getPageable());
    }
}
