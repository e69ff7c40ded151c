package io.lanrara.asset.template.data;

import io.lanrara.common.web.request.data.SearchForm;

import lombok.Getter;
import lombok.Setter;

/**
 * 템플릿 검색 양식
 */
@Getter
@Setter
public class TemplateSearchForm extends SearchForm<TemplateSearchForm> {
    /**
     * 테넌트 구분자
     */
    protected String tenantAlias;
    /**
     * 템플릿 경로 (포함 검색)
     */
    protected String templatePath;
}
