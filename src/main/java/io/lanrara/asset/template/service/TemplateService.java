/*
 * Persistence-level template operations behind the management service: lookup by tenant alias and
 * path or by id, duplicate check, paged search, save, and a delete that reports success as a
 * boolean.
 */
package io.lanrara.asset.template.service;

import io.lanrara.asset.template.data.CheckDuplicateForm;
import io.lanrara.asset.template.data.TemplateSearchForm;
import io.lanrara.asset.template.domain.Template;

import java.util.Optional;

import org.springframework.data.domain.Page;

public interface TemplateService {
    Template findTemplateByTemplatePath(String tenantAlias, String templatePath);

    boolean checkDuplicates(CheckDuplicateForm form);

    Page<Template> getTemplates(TemplateSearchForm searchForm);

    Optional<Template> findById(Long templateId);

    Template save(Template template);

    boolean delete(Template template);
}
