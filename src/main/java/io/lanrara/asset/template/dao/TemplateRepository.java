/*
 * Spring Data repository for Template entities keyed by Long, with one query that finds a template
 * by tenant and path.
 */
package io.lanrara.asset.template.dao;

import io.lanrara.asset.template.domain.Template;
import io.lanrara.common.search.data.SimpleSearchRepository;

import org.springframework.data.jpa.repository.Query;

public interface TemplateRepository extends SimpleSearchRepository<Template, Long> {

    /**
     * Matches both tenant alias and template path exactly; returns null when no row matches.
     */
    @Query("select template from Template template where template.tenantAlias = :tenantAlias and template.templatePath = :templatePath")
    Template findTemplateByTemplatePath(String tenantAlias, String templatePath);
}
