/*
 * Implements template management on top of TemplateService for persistence and a Thymeleaf engine
 * for rendering, turning entities into TemplateDTO through build and wrapping outcomes with
 * ResponseHelper. Each public method catches any Exception and returns it inside the response
 * instead of letting it propagate. Lookups by id share getTemplateById, and search picks its
 * backend from the configured search provider on every call.
 */
package io.lanrara.asset.template.service;

import io.lanrara.asset.template.data.CheckDuplicateForm;
import io.lanrara.asset.template.data.CreateTemplateForm;
import io.lanrara.asset.template.data.DeleteTemplateForm;
import io.lanrara.asset.template.data.TemplateDTO;
import io.lanrara.asset.template.data.TemplateResolveRequest;
import io.lanrara.asset.template.data.TemplateSearchForm;
import io.lanrara.asset.template.data.UpdateTemplateForm;
import io.lanrara.asset.template.domain.Template;
import io.lanrara.asset.template.service.exception.AssetTemplateErrorType;
import io.lanrara.asset.template.service.exception.AssetTemplateException;
import io.lanrara.common.configuration.platform.DataProviderConfig;
import io.lanrara.common.configuration.platform.SearchProvider;
import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.search.data.HibernateSearchContext;
import io.lanrara.common.search.data.HibernateSearchResult;
import io.lanrara.common.web.response.ResponseData;
import io.lanrara.common.web.response.ResponseHelper;
import io.lanrara.common.web.response.ResponseListData;
import io.lanrara.common.web.response.ResponseListWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.thymeleaf.ITemplateEngine;
import org.thymeleaf.TemplateSpec;
import org.thymeleaf.context.Context;

@Service("rcmTemplateManageService")
public class TemplateManageServiceImpl implements TemplateManageService {

    protected TemplateService templateService;
    protected ITemplateEngine templateEngine;

    public TemplateManageServiceImpl(TemplateService templateService, @Lazy ITemplateEngine templateEngine) {
        this.templateService = templateService;
        this.templateEngine = templateEngine;
    }

    @Override
    public ResponseData<String> resolveTemplate(TemplateResolveRequest request) {
        try {
            Map<String, Object> modelMap = request.getModelMap();
            Context context = new Context();
            context.setVariables(modelMap);
            // The whole request is exposed to template resolvers under the key "request". The null
            // template selectors mean the whole template is processed, and the mode is HTML.
            final Map<String, Object> templateResolutionAttributes = new HashMap<>();
            templateResolutionAttributes.put("request", request);
            String result = templateEngine.process(new TemplateSpec(request.getTemplatePath(), null, "HTML", templateResolutionAttributes), context);
            return ResponseHelper.result(result);
        } catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    @Override
    public ResponseListData<TemplateDTO, TemplateSearchForm> searchTemplates(TemplateSearchForm searchForm) {
        // The search form is echoed back in the response. A failure is stored on this wrapper as
        // an error rather than thrown, and any totals set before the failure stay in it.
        ResponseListWrapper<TemplateDTO, TemplateSearchForm> list = new ResponseListWrapper<>();
        list.setSearchForm(searchForm);
        try {
            List<Template> templates;
            // The Hibernate branch reads totals and hits from HibernateSearchResult, the other
            // branch reads them from a Spring Data Page. Both pass "templatePath" as the only
            // entry of the field array.
            if (DataProviderConfig.getSearchProvider().equals(SearchProvider.HIBERNATE)) {
                HibernateSearchContext context = new HibernateSearchContext(Template.class, searchForm, new String[]{"templatePath"});
                HibernateSearchResult<Template> result = context.getResult();
                list.setTotalPage(result.getTotalPage());
                list.setTotalCount(result.getTotalCount());
                templates = result.getResult().hits();
            } else {
                Page<Template> pages = templateService.getTemplates(searchForm);
                list.setTotalCount(pages.getTotalElements());
                list.setTotalPage(pages.getTotalPages());
                templates = pages.getContent();
            }
            // Items are built in list mode, so source code is left out, and a null list simply
            // yields no items.
            for (Template template : CollectionUtils.emptyIfNull(templates)) {
                list.addListItem(build(template, true));
            }
        } catch (Exception e) {
            list.setError(new ErrorDTO(e));
        }
        return ResponseHelper.resultList(list);
    }

    /**
     * Copies the entity fields into a DTO. With list true the source code is omitted, so search
     * results carry metadata only, while getTemplate and createTemplate pass false to include it.
     */
    protected TemplateDTO build(Template template, boolean list) {
        TemplateDTO dto = new TemplateDTO().withId(template.getId())
                .withTenantAlias(template.getTenantAlias())
                .withName(template.getName())
                .withDescription(template.getDescription())
                .withTemplatePath(template.getTemplatePath())
                .withAttributes(template.getSimpleAttributes())
                .withAudit(template.getAudit());
        if(!list) {
            dto.withSourceCode(template.getSourceCode());
        }
        return dto;
    }

    @Override
    public ResponseData<TemplateDTO> getTemplate(Long templateId) {
        try {
            Template template = getTemplateById(templateId);
            return ResponseHelper.result(build(template, false));
        } catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    /**
     * Shared by getTemplate and updateTemplate. A null id fails with NO_ID before any repository
     * call, and an id with no row fails with TEMPLATE_NOT_FOUND, so callers never receive null.
     */
    protected Template getTemplateById(Long templateId) throws AssetTemplateException {
        if (templateId == null) {
            throw new AssetTemplateException(AssetTemplateErrorType.NO_ID);
        }
        Optional<Template> optional = templateService.findById(templateId);
        if (optional.isEmpty()) {
            throw new AssetTemplateException(AssetTemplateErrorType.TEMPLATE_NOT_FOUND);
        }
        return optional.get();
    }

    @Transactional
    @Override
    public ResponseData<TemplateDTO> createTemplate(CreateTemplateForm form) {
        try {
            // The DTO is built from the entity returned by save, so values set while persisting,
            // such as a generated id, reach the response.
            Template template = Template.create(form);
            template = templateService.save(template);
            return ResponseHelper.result(build(template, false));
        } catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    @Transactional
    @Override
    public ResponseData<Boolean> updateTemplate(UpdateTemplateForm form) {
        try {
            // Validation runs before the lookup, so an invalid form fails without a repository
            // call. The loaded entity is then changed in place and saved, which also evicts the
            // cache entry keyed by its tenant alias and path.
            form.validate();
            Template template = getTemplateById(form.getId());
            template.update(form);
            templateService.save(template);
            return ResponseHelper.result(true);
        } catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    @Transactional
    @Override
    public ResponseData<Boolean> deleteTemplates(DeleteTemplateForm form) {
        try {
            form.validate();
            // Ids without a row are skipped silently, and the result is true if at least one id
            // was found and passed to delete. For ids [1, 2] where only 2 exists, template 2 is
            // deleted and the result is true; if neither exists it is false.
            boolean result = false;
            for (Long id : form.getIds()) {
                Optional<Template> optional = templateService.findById(id);
                if (optional.isPresent()) {
                    result = true;
                    templateService.delete(optional.get());
                }
            }
            return ResponseHelper.result(result);
        } catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    @Override
    public ResponseData<Boolean> checkDuplicates(CheckDuplicateForm form) {
        try {
            // The check reads the repository directly, not the cached path lookup.
            form.validate();
            boolean duplicated = templateService.checkDuplicates(form);

            return ResponseHelper.result(duplicated);
        } catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    /**
     * Loads a template by tenant alias and path through the cached lookup. The alias is checked
     * first, so when both are blank the error is TENANT_ALIAS_REQUIRED, and a null lookup result
     * becomes TEMPLATE_NOT_FOUND.
     */
    protected Template getTemplate(String tenantAlias, String templatePath) throws AssetTemplateException {
        if (StringUtils.isBlank(tenantAlias)) {
            throw new AssetTemplateException(AssetTemplateErrorType.TENANT_ALIAS_REQUIRED);
        }
        if (StringUtils.isBlank(templatePath)) {
            throw new AssetTemplateException(AssetTemplateErrorType.TEMPLATE_PATH_REQUIRED);
        }
        Template template = templateService.findTemplateByTemplatePath(tenantAlias, templatePath);
        if (template == null) {
            throw new AssetTemplateException(AssetTemplateErrorType.TEMPLATE_NOT_FOUND);
        }
        return template;
    }

}
