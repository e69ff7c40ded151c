/*
 * Resolves template source code from the database for the template resolver extension manager
 * named in its annotation. It chooses a tenant alias and looks up the template whose path equals
 * the resource name. It first reads the tenant alias from a TemplateResolveRequest stored under
 * the "request" resolution attribute and otherwise takes it from the current web request context.
 * On a match it puts the source code into the result holder and reports HANDLED; otherwise it
 * reports NOT_HANDLED.
 */
package io.lanrara.asset.template.resolver.extension;

import io.lanrara.asset.template.data.TemplateResolveRequest;
import io.lanrara.asset.template.domain.Template;
import io.lanrara.asset.template.service.TemplateService;
import io.lanrara.common.extension.ExtensionResultHolder;
import io.lanrara.common.extension.ExtensionResultStatusType;
import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.tenant.TenantHelper;
import io.lanrara.common.thymeleaf.resolver.extension.TemplateResolverExtensionHandler;

import java.util.Map;

import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Thymeleaf 등의 자체 엔진을 통해 HTML 템플릿을 가공할 수 있는 상태를 대상으로
 * DB 조회 후 결과 코드를 반환하는 ExtensionHandler 구현체 정의
 *
 */
@RegisterExtensionHandler(manager = "rcmTemplateResolverExtensionManager", priority = 100)
public class DatabaseResolverExtensionHandler implements TemplateResolverExtensionHandler {

    public DatabaseResolverExtensionHandler(@Qualifier("rcmTemplateService") TemplateService templateService) {
        this.templateService = templateService;
    }

    @Override
    public ExtensionResultStatusType resolveTemplateSource(String resourceName, Map<String, Object> templateResolutionAttributes, ExtensionResultHolder<String> resultHolder) {
        String tenantAlias = null;
        // The pattern match applies only when the "request" entry is a TemplateResolveRequest; an
        // entry of any other type leaves the alias null.
        if (templateResolutionAttributes != null && templateResolutionAttributes.containsKey("request") && templateResolutionAttributes.get("request") instanceof TemplateResolveRequest request) {
            tenantAlias = request.getTenantAlias();
        }
        // This also covers a request object whose own tenant alias is null.
        if (tenantAlias == null) {
            tenantAlias = TenantHelper.getTenantAliasFromWebRequestContext();
        }
        Template template = templateService.findTemplateByTemplatePath(tenantAlias, resourceName);
        if (template != null) {
            resultHolder.setResult(template.getSourceCode());
            return ExtensionResultStatusType.HANDLED;
        }
        // On a miss the result holder is left untouched.
        return ExtensionResultStatusType.NOT_HANDLED;
    }

    protected final TemplateService templateService;
}
