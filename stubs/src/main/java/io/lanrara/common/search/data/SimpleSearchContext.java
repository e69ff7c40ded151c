// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.search.data;

import io.lanrara.common.web.request.data.SearchForm;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * Search of a type by a form: tenantAlias equal to the form's when set, each named field containing the form's value
 * when set, the form's page.
 */
public class SimpleSearchContext {
    protected final Class<?> type;
    protected final SearchForm<?> form;
    protected final String[] fields;

    public SimpleSearchContext(Class<?> type, SearchForm<?> form, String[] fields) {
        this.type = type;
        this.form = form;
        this.fields = fields;
    }

    protected String getValue(String property) {
        BeanWrapperImpl wrapper = new BeanWrapperImpl(form);
        Object value = wrapper.isReadableProperty(property) ? wrapper.getPropertyValue(property) : null;
        return value == null || StringUtils.isBlank(value.toString()) ? null : value.toString();
    }

    public Pageable getPageable() {
        return PageRequest.of(form.getPage() - 1, form.getSize());
    }

    public Predicate toPredicate(Root<?> root, CriteriaQuery<?> query, CriteriaBuilder builder) {
        List<Predicate> predicates = new ArrayList<>();
        String tenantAlias = getValue("tenantAlias");
        if (tenantAlias != null) {
            predicates.add(builder.equal(root.get("tenantAlias"), tenantAlias));
        }
        for (String field : fields) {
            String value = getValue(field);
            if (value != null) {
                predicates.add(builder.like(root.get(field), "%" + value + "%"));
            }
        }
        return builder.and(predicates.toArray(new Predicate[0]));
    }
}
