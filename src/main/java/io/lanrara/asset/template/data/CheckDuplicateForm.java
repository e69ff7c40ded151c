/*
 * Holds the tenant alias and template path for a duplicate-path check. Callers fill it through the
 * constructors, the Lombok setters or the chainable with-methods, then call validate, which throws
 * on the first blank field it finds.
 */
package io.lanrara.asset.template.data;

import io.lanrara.asset.template.service.exception.AssetTemplateErrorType;
import io.lanrara.asset.template.service.exception.AssetTemplateException;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CheckDuplicateForm implements Serializable {
    /**
     * 테넌트 구분자
     */
    protected String tenantAlias;
    /**
     * 템플릿 경로
     */
    protected String templatePath;

    public CheckDuplicateForm withTenantAlias(String tenantAlias) {
        this.tenantAlias = tenantAlias;
        return this;
    }

    public CheckDuplicateForm withTemplatePath(String templatePath) {
        this.templatePath = templatePath;
        return this;
    }

    /**
     * Checks the tenant alias before the template path, so when both are missing only
     * TENANT_ALIAS_REQUIRED is raised. isBlank counts null, empty and whitespace-only values as
     * missing. Only the path error names a property, "templatePath".
     */
    public void validate() throws AssetTemplateException {
        if (StringUtils.isBlank(tenantAlias)) {
            throw new AssetTemplateException(AssetTemplateErrorType.TENANT_ALIAS_REQUIRED);
        }
        if (StringUtils.isBlank(templatePath)) {
            throw new AssetTemplateException("templatePath", AssetTemplateErrorType.TEMPLATE_PATH_REQUIRED);
        }
    }
}
