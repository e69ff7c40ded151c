/*
 * Exposes the template endpoint contract as a REST controller that passes each call straight to
 * the injected TemplateManageService and returns its ResponseEntity unchanged. Resolving,
 * searching, reading, creating, updating, deleting and duplicate checks all follow this path. The
 * only work done here is in the update call, which copies the id argument onto the form before
 * handing it over.
 */
package io.lanrara.asset.template.controller;

import io.lanrara.asset.template.data.CheckDuplicateForm;
import io.lanrara.asset.template.data.CreateTemplateForm;
import io.lanrara.asset.template.data.DeleteTemplateForm;
import io.lanrara.asset.template.data.TemplateDTO;
import io.lanrara.asset.template.data.TemplateResolveRequest;
import io.lanrara.asset.template.data.TemplateSearchForm;
import io.lanrara.asset.template.data.UpdateTemplateForm;
import io.lanrara.asset.template.service.TemplateManageService;
import io.lanrara.common.transformer.ConditionalExcludeScan;
import io.lanrara.common.web.response.ResponseListWrapper;
import io.lanrara.common.web.response.ResponseWrapper;
import io.lanrara.endpoint.asset.TemplateEndpoint;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@ConditionalExcludeScan
public class TemplateController implements TemplateEndpoint {

    @Override
    public ResponseEntity<ResponseWrapper<String>> resolveTemplate(TemplateResolveRequest request) {
        return manageService.resolveTemplate(request);
    }

    @Override
    public ResponseEntity<ResponseListWrapper<TemplateDTO, TemplateSearchForm>> searchTemplates(@RequestBody TemplateSearchForm searchForm) {
        return manageService.searchTemplates(searchForm);
    }

    @Override
    public ResponseEntity<ResponseWrapper<TemplateDTO>> getTemplate(Long id) {
        return manageService.getTemplate(id);
    }

    @Override
    public ResponseEntity<ResponseWrapper<Boolean>> deleteTemplates(DeleteTemplateForm form) {
        return manageService.deleteTemplates(form);
    }

    @Override
    public ResponseEntity<ResponseWrapper<Boolean>> updateTemplate(Long id, UpdateTemplateForm form) {
        // The id argument is written onto the form, so it replaces any id sent in the form body
        // before the service sees it.
        form.setId(id);
        return manageService.updateTemplate(form);
    }

    @Override
    public ResponseEntity<ResponseWrapper<TemplateDTO>> createTemplate(CreateTemplateForm form) {
        return manageService.createTemplate(form);
    }

    @Override
    public ResponseEntity<ResponseWrapper<Boolean>> checkDuplicates(CheckDuplicateForm form) {
        return manageService.checkDuplicates(form);
    }

    /**
     * Field-injected by Spring, so it is null until the container has wired this bean.
     */
    @Autowired
    protected TemplateManageService manageService;
}
