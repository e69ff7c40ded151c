/*
 * Defines the persisted, cached and search-indexed template entity whose stored source code a
 * template engine can use. New instances come only from create, which validates the form and
 * refuses a tenant and path pair that already exists. Changes go through update, which repeats the
 * duplicate check only when the path really changes. Both checks go through
 * TemplateServiceHelper.checkDuplicates and fail with an AssetTemplateException of type
 * DUPLICATED. Equality and hashing use the id, path, name and source code.
 */
package io.lanrara.asset.template.domain;

import io.lanrara.asset.configuration.AssetLuceneAnalysisConfigurer;
import io.lanrara.asset.template.data.CheckDuplicateForm;
import io.lanrara.asset.template.data.CreateTemplateForm;
import io.lanrara.asset.template.data.UpdateTemplateForm;
import io.lanrara.asset.template.service.TemplateServiceHelper;
import io.lanrara.asset.template.service.exception.AssetTemplateErrorType;
import io.lanrara.asset.template.service.exception.AssetTemplateException;
import io.lanrara.common.jpa.domain.Audit;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.jpa.domain.template.DisplayTemplate;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.NameDescription;
import io.lanrara.common.jpa.domain.template.SimpleAttributes;
import io.lanrara.common.jpa.domain.template.TenantAware;

import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.search.mapper.pojo.mapping.definition.annotation.Indexed;
import org.hibernate.search.mapper.pojo.mapping.definition.annotation.KeywordField;

/**
 * Thymeleaf 등의 템플릿 엔진에서 사용하는 템플릿을 관리하기 위해 사용한다.
 *
 */
@Entity
@Table(name = "T_TEMPLATE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "template-entity")
@Indexed
@Getter
@Setter
@Description(name = "템플릿", comment = "팝업, 페이지와 같은 메뉴에서 화면을 구성하는데 미리 만들어진 템플릿을 연결하여 사용할 수 있다. 템플릿은 기본적으로 Thymeleaf 코드 파싱을 지원한다.")
public class Template implements EssentialEntity<Template>, TenantAware<Template>, NameDescription<Template>, DisplayTemplate<Template>, SimpleAttributes<Template> {

    protected Template() {
    }

    /**
     * Validation runs before the duplicate lookup, so an invalid form fails without querying.
     * Attributes and source code are copied as given, and id and audit are left unset apart from
     * the default Audit instance.
     */
    public static Template create(CreateTemplateForm form) throws Exception {
        form.validate();
        boolean duplicated = TemplateServiceHelper.checkDuplicates(new CheckDuplicateForm().withTenantAlias(form.getTenantAlias()).withTemplatePath(form.getTemplatePath()));
        if (duplicated) {
            throw new AssetTemplateException(AssetTemplateErrorType.DUPLICATED);
        }
        Template template = new Template();
        template.setTenantAlias(form.getTenantAlias());
        template.setName(form.getName());
        template.setDescription(form.getDescription());
        template.setTemplatePath(form.getTemplatePath());
        template.setSimpleAttributes(form.getAttributes());
        template.setSourceCode(form.getSourceCode());
        return template;
    }

    /**
     * Tenant alias, description and attributes are ignored, so two templates that differ only in
     * these fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Template template)) return false;
        return Objects.equals(getId(), template.getId()) &&
                Objects.equals(getTemplatePath(), template.getTemplatePath()) &&
                Objects.equals(getName(), template.getName()) &&
                Objects.equals(getSourceCode(), template.getSourceCode());
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal templates always get the same
        // hash.
        return Objects.hash(getId(), getTemplatePath(), getName(), getSourceCode());
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("name", getName())
                .append("description", getDescription())
                .append("templatePath", getTemplatePath())
                .append("sourceCode", getSourceCode())
                .append("audit", getAudit())
                .toString();
    }

    public void update(UpdateTemplateForm form) throws AssetTemplateException {
        // The check is skipped when the new path equals the current one ignoring case. For
        // example, "mail/Welcome" to "mail/welcome" skips it, while "mail/welcome" to "mail/bye"
        // runs it. The lookup uses this entity's own tenant alias, because update never changes
        // it.
        boolean duplicated = !StringUtils.equalsIgnoreCase(getTemplatePath(), form.getTemplatePath())
                && TemplateServiceHelper.checkDuplicates(new CheckDuplicateForm().withTenantAlias(getTenantAlias()).withTemplatePath(form.getTemplatePath()));
        if (duplicated) {
            throw new AssetTemplateException(AssetTemplateErrorType.DUPLICATED);
        }
        setName(form.getName());
        setDescription(form.getDescription());
        setTemplatePath(form.getTemplatePath());
        setSourceCode(form.getSourceCode());
        setSimpleAttributes(form.getAttributes());
    }

    public Long getId() {
        return id;
    }

    @Id
    @IdGenerator
    protected Long id;
    @Text
    @Column(name = "SOURCE_CODE")
    @Description(name = "소스 코드", comment = "Html, Thymeleaf 등과 같은 소스 코드 정보")
    protected String sourceCode;
    /**
     * Indexed as a keyword through the lowercase normalizer from the asset Lucene configuration,
     * so searches on this field do not depend on case.
     */
    @KeywordField(normalizer = AssetLuceneAnalysisConfigurer.LOWERCASE)
    protected String tenantAlias;
    protected String name;
    protected String description;
    @KeywordField(normalizer = AssetLuceneAnalysisConfigurer.LOWERCASE)
    protected String templatePath;
    /**
     * Loaded eagerly with the entity, so the attributes can be read after the persistence context
     * has closed.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    protected Map<String, String> simpleAttributes;
    /**
     * Starts as a new Audit object, so getAudit does not return null for a newly created template.
     */
    @Embedded
    protected Audit audit = new Audit();

    public String getSourceCode() {
        return sourceCode;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setSourceCode(final String sourceCode) {
        this.sourceCode = sourceCode;
    }
}
