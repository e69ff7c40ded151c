/*
 * Bundles what a template render needs: the tenant alias, the template path and a model map whose
 * keys become the template's variable names. Each with-method sets one field and returns the same
 * instance for chaining, and nothing here validates the values.
 */
package io.lanrara.asset.template.data;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class TemplateResolveRequest implements Serializable {
    /**
     * 테넌트 구분자
     */
    protected String tenantAlias;
    /**
     * 랜더링할 템플릿 경로
     */
    protected String templatePath;
    /**
     * 변수가 담긴 컨텍스트
     * 해쉬맵 형태로 템플릿에서 사용될 변수는 키값으로 된다.
     */
    protected Map<String, Object> modelMap;

    public TemplateResolveRequest withModelMap(Map<String, Object> modelMap) {
        this.modelMap = modelMap;
        return this;
    }

    public TemplateResolveRequest withTenantAlias(String tenantAlias) {
        this.tenantAlias = tenantAlias;
        return this;
    }

    public TemplateResolveRequest withTemplatePath(String templatePath) {
        this.templatePath = templatePath;
        return this;
    }
}
