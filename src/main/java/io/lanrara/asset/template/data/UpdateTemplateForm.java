/*
 * Carries the full replacement values for an existing template identified by id. validate rejects
 * a null id first, then a blank template path, name or source code, in that order, stopping at the
 * first failure.
 */
package io.lanrara.asset.template.data;

import io.lanrara.asset.template.service.exception.AssetTemplateErrorType;
import io.lanrara.asset.template.service.exception.AssetTemplateException;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * 템플릿 수정시 전송할 양식
 */
@Data
public class UpdateTemplateForm implements Serializable {
    /**
     * 수정할 템플릿 ID
     */
    protected Long id;
    /**
     * 템플릿 이름
     */
    protected String name;
    /**
     * 템플릿 설명
     */
    protected String description;
    /**
     * 템플릿 경로
     */
    protected String templatePath;
    /**
     * 템플릿 속성
     */
    protected Map<String, String> attributes;
    /**
     * 소스 코드
     */
    protected String sourceCode;

    /**
     * This form has no tenant alias, so there is none to check. Only the missing-id error carries
     * no property name; e.g. a form with a null id and a blank name fails with NO_ID, not
     * NAME_REQUIRED.
     */
    public void validate() throws AssetTemplateException {
        if (id == null) {
            throw new AssetTemplateException(AssetTemplateErrorType.NO_ID);
        }
        if (StringUtils.isBlank(templatePath)) {
            throw new AssetTemplateException("templatePath", AssetTemplateErrorType.TEMPLATE_PATH_REQUIRED);
        }
        if (StringUtils.isBlank(name)) {
            throw new AssetTemplateException("name", AssetTemplateErrorType.NAME_REQUIRED);
        }
        if (StringUtils.isBlank(sourceCode)) {
            throw new AssetTemplateException("sourceCode", AssetTemplateErrorType.SOURCE_CODE_REQUIRED);
        }
    }
}
