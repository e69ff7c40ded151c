/*
 * Holds the tenant alias and the IDs of the templates to delete. IDs are replaced wholesale by
 * withIds or appended by addIds, and validate rejects a form whose ID list is empty.
 */
package io.lanrara.asset.template.data;

import io.lanrara.asset.template.service.exception.AssetTemplateErrorType;
import io.lanrara.asset.template.service.exception.AssetTemplateException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * 템플릿 삭제시 전송할 양식
 */
@Data
public class DeleteTemplateForm implements Serializable {
    /**
     * 테넌트 구분자
     */
    protected String tenantAlias;
    /**
     * 삭제할 템플릿 ID
     */
    protected List<Long> ids = new ArrayList<>();

    public DeleteTemplateForm withTenantAlias(String tenantAlias) {
        this.tenantAlias = tenantAlias;
        return this;
    }

    /**
     * Keeps the given list itself rather than a copy, so later addIds calls add into that same
     * list.
     */
    public DeleteTemplateForm withIds(List<Long> ids) {
        this.ids = ids;
        return this;
    }

    /**
     * Null or empty varargs are ignored. Otherwise the IDs are appended in order and duplicates
     * are kept, so addIds(3L, 3L) adds two entries.
     */
    public DeleteTemplateForm addIds(Long... ids) {
        if (ArrayUtils.isNotEmpty(ids)) this.ids.addAll(Arrays.asList(ids));
        return this;
    }

    /**
     * Only the ID list is checked here, so a blank tenantAlias passes. A null or empty list throws
     * NO_ID.
     */
    public void validate() throws Exception {
        if (CollectionUtils.isEmpty(ids)) {
            throw new AssetTemplateException(AssetTemplateErrorType.NO_ID);
        }
    }
}
