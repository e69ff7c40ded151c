// Stand-in for the platform's endpoint contract (io.lanrara.endpoint), which cannot be had here.
package io.lanrara.endpoint.asset;

import io.lanrara.asset.template.data.CheckDuplicateForm;
import io.lanrara.asset.template.data.CreateTemplateForm;
import io.lanrara.asset.template.data.DeleteTemplateForm;
import io.lanrara.asset.template.data.TemplateDTO;
import io.lanrara.asset.template.data.TemplateResolveRequest;
import io.lanrara.asset.template.data.TemplateSearchForm;
import io.lanrara.asset.template.data.UpdateTemplateForm;
import io.lanrara.common.web.response.ResponseListWrapper;
import io.lanrara.common.web.response.ResponseWrapper;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping("/template")
public interface TemplateEndpoint {

    @PostMapping("/resolve")
    ResponseEntity<ResponseWrapper<String>> resolveTemplate(@RequestBody TemplateResolveRequest request);

    @PostMapping("/search")
    ResponseEntity<ResponseListWrapper<TemplateDTO, TemplateSearchForm>> searchTemplates(@RequestBody TemplateSearchForm searchForm);

    @GetMapping("/{id}")
    ResponseEntity<ResponseWrapper<TemplateDTO>> getTemplate(@PathVariable("id") Long id);

    @DeleteMapping
    ResponseEntity<ResponseWrapper<Boolean>> deleteTemplates(@RequestBody DeleteTemplateForm form);

    @PutMapping("/{id}")
    ResponseEntity<ResponseWrapper<Boolean>> updateTemplate(@PathVariable("id") Long id, @RequestBody UpdateTemplateForm form);

    @PostMapping
    ResponseEntity<ResponseWrapper<TemplateDTO>> createTemplate(@RequestBody CreateTemplateForm form);

    @PostMapping("/duplicate")
    ResponseEntity<ResponseWrapper<Boolean>> checkDuplicates(@RequestBody CheckDuplicateForm form);
}
