/*
 * Implements TemplateService over the repository from TemplateDao, caching path lookups in the
 * "template-entity" cache of rcmAssetRedisCacheManager. Entries are keyed by the pair of tenant
 * alias and template path. Save and delete evict the key built from the given template's fields,
 * so the next lookup for that pair reads the repository again.
 */
package io.lanrara.asset.template.service;

import io.lanrara.asset.template.dao.TemplateDao;
import io.lanrara.asset.template.data.CheckDuplicateForm;
import io.lanrara.asset.template.data.TemplateSearchForm;
import io.lanrara.asset.template.domain.Template;
import io.lanrara.common.search.data.SimpleSearchContext;

import java.util.Optional;

import org.springframework.cache.annotation.CacheConfig;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmTemplateService")
@CacheConfig(cacheNames = "template-entity", cacheManager = "rcmAssetRedisCacheManager")
public class TemplateServiceImpl implements TemplateService {
    protected final TemplateDao dao;

    public TemplateServiceImpl(TemplateDao dao) {
        this.dao = dao;
    }

    @Override
    @Cacheable(key = "{#tenantAlias, #templatePath}")
    public Template findTemplateByTemplatePath(String tenantAlias, String templatePath) {
        return dao.getTemplateRepository().findTemplateByTemplatePath(tenantAlias, templatePath);
    }

    @Override
    public boolean checkDuplicates(CheckDuplicateForm form) {
        // Queries the repository directly instead of going through the cached method, so the
        // answer never comes from the cache.
        Template template = dao.getTemplateRepository().findTemplateByTemplatePath(form.getTenantAlias(), form.getTemplatePath());
        return template != null;
    }

    @Override
    public Page<Template> getTemplates(TemplateSearchForm searchForm) {
        // Paged query used when the search provider is not Hibernate, with the same single-entry
        // field array as the Hibernate branch.
        SimpleSearchContext simpleSearchContext = new SimpleSearchContext(Template.class, searchForm, new String[]{"templatePath"});
        return dao.getTemplateRepository().findAll(simpleSearchContext);
    }

    @Override
    public Optional<Template> findById(Long templateId) {
        return dao.getTemplateRepository().findById(templateId);
    }

    @Override
    @Transactional
    @CacheEvict(key = "{#template.tenantAlias, #template.templatePath}")
    public Template save(Template template) {
        return dao.getTemplateRepository().save(template);

    }

    @Override
    @CacheEvict(key = "{#template.tenantAlias, #template.templatePath}")
    public boolean delete(Template template) {
        // Any exception from the repository becomes false. Since the method then returns normally,
        // the cache eviction still runs after it.
        try {
            dao.getTemplateRepository().delete(template);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
