/*
 * Wraps an AssetTemplateErrorType in an ErrorTypeException and can also name the offending
 * property, such as "templatePath".
 */
package io.lanrara.asset.template.service.exception;

import io.lanrara.common.exception.ErrorTypeException;

/**
 * 처리과정 중 발생한 예외
 */
public class AssetTemplateException extends ErrorTypeException {
    public AssetTemplateException(AssetTemplateErrorType errorType) {
        super(errorType);
    }

    public AssetTemplateException(String propertyName, AssetTemplateErrorType errorType) {
        super(propertyName, errorType);
    }
}
