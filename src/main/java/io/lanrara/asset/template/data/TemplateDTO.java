/*
 * Read-only response shape for a template, filled through chained with-methods that each set one
 * field and return the same instance, e.g. new TemplateDTO().withId(1L).withName("a"). Fields
 * never set stay null.
 */
package io.lanrara.asset.template.data;

import io.lanrara.common.jpa.domain.Audit;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;

/**
 * 템플릿 응답 정보
 */
@Getter
public class TemplateDTO implements Serializable {
    protected Long id;
    protected String tenantAlias;
    protected String name;
    protected String description;
    protected String templatePath;
    protected Map<String, String> attributes;
    protected Audit audit;
    protected String sourceCode;

    public TemplateDTO withId(Long id) {
        this.id = id;
        return this;
    }

    public TemplateDTO withTenantAlias(String tenantAlias) {
        this.tenantAlias = tenantAlias;
        return this;
    }

    public TemplateDTO withName(String name) {
        this.name = name;
        return this;
    }

    public TemplateDTO withDescription(String description) {
        this.description = description;
        return this;
    }

    public TemplateDTO withTemplatePath(String templatePath) {
        this.templatePath = templatePath;
        return this;
    }

    /**
     * Keeps the map it is given rather than a copy, so later changes to that map show through this
     * DTO.
     */
    public TemplateDTO withAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
        return this;
    }

    /**
     * Audit holds the creation and last-update times.
     */
    public TemplateDTO withAudit(Audit audit) {
        this.audit = audit;
        return this;
    }

    public TemplateDTO withSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
        return this;
    }
}
