/*
 * Declares the template management operations: rendering a stored template with a model, paged
 * search, reading, creating, updating and deleting templates, and checking whether a tenant alias
 * and path are already taken. Each operation hands back its result inside a ResponseData or
 * ResponseListData wrapper.
 */
package io.lanrara.asset.template.service;

import io.lanrara.asset.template.data.CheckDuplicateForm;
import io.lanrara.asset.template.data.CreateTemplateForm;
import io.lanrara.asset.template.data.DeleteTemplateForm;
import io.lanrara.asset.template.data.TemplateDTO;
import io.lanrara.asset.template.data.TemplateResolveRequest;
import io.lanrara.asset.template.data.TemplateSearchForm;
import io.lanrara.asset.template.data.UpdateTemplateForm;
import io.lanrara.common.web.response.ResponseData;
import io.lanrara.common.web.response.ResponseListData;

public interface TemplateManageService {

    ResponseData<String> resolveTemplate(TemplateResolveRequest request);

    ResponseListData<TemplateDTO, TemplateSearchForm> searchTemplates(TemplateSearchForm searchForm);

    ResponseData<TemplateDTO> getTemplate(Long templateId);

    ResponseData<TemplateDTO> createTemplate(CreateTemplateForm form);

    ResponseData<Boolean> updateTemplate(UpdateTemplateForm form);

    ResponseData<Boolean> deleteTemplates(DeleteTemplateForm form);

    /**
     * True means a template with the form's tenant alias and template path already exists.
     */
    ResponseData<Boolean> checkDuplicates(CheckDuplicateForm form);
}
