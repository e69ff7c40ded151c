/*
 * Defines the template-service errors as shared static constants. Each constant pairs a type code,
 * English text, a Korean description, a message key and an HTTP status. The forms in this package
 * pass these constants to AssetTemplateException when validation fails. The status is kept as a
 * plain int, which the generated getter exposes.
 */
package io.lanrara.asset.template.service.exception;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorType;

import lombok.Getter;
import org.springframework.http.HttpStatus;

/**
 * 처리 과정 중 발생할 수 있는 에러 타입
 */
@Getter
public class AssetTemplateErrorType extends EnumType<AssetTemplateErrorType>
        implements ErrorType {
    /**
     * The numeric HTTP status, such as 400 for BAD_REQUEST or 404 for NOT_FOUND.
     */
    private final int status;

    /**
     * Converts the HttpStatus to its int with value(), so status must not be null. The remaining
     * fields go to the EnumType constructor along with the fixed first argument 100.
     */
    public AssetTemplateErrorType(String type, String friendlyType, String description,
                                  String messageKey, HttpStatus status) {
        super(100, type, friendlyType, description, messageKey);
        this.status = status.value();
    }

    /**
     * Because this constructor is private, only this class can create an instance with the default
     * status of 500.
     */
    private AssetTemplateErrorType() {
        this.status = HttpStatus.INTERNAL_SERVER_ERROR.value();
    }

    public static final AssetTemplateErrorType TENANT_ALIAS_REQUIRED =
            new AssetTemplateErrorType("TENANT_ALIAS_REQUIRED",
                    "Tenant alias is required",
                    "TENANT ALIAS 정보가 필요합니다.",
                    "tenant.alias.required",
                    HttpStatus.BAD_REQUEST
            );
    public static final AssetTemplateErrorType TEMPLATE_PATH_REQUIRED =
            new AssetTemplateErrorType("TEMPLATE_PATH_REQUIRED",
                    "TemplatePath is required",
                    "TEMPLATE PATH 정보가 필요합니다.",
                    "template.path.required",
                    HttpStatus.BAD_REQUEST
            );

    /**
     * The only constant here mapped to 404; every other constant uses 400.
     */
    public static final AssetTemplateErrorType TEMPLATE_NOT_FOUND =
            new AssetTemplateErrorType("TEMPLATE_NOT_FOUND",
                    "Template is not found",
                    "TEMPLATE 이 존재하지 않습니다.",
                    "template.not.found",
                    HttpStatus.NOT_FOUND
            );

    public static final AssetTemplateErrorType NO_ID =
            new AssetTemplateErrorType("NO_ID",
                    "ID is required.",
                    "ID 정보가 필요합니다.",
                    "id.required",
                    HttpStatus.BAD_REQUEST
            );

    public static final AssetTemplateErrorType NAME_REQUIRED =
            new AssetTemplateErrorType("NAME_REQUIRED",
                    "Name is required.",
                    "이름을 입력해야 합니다.",
                    "name.required",
                    HttpStatus.BAD_REQUEST
            );

    public static final AssetTemplateErrorType SOURCE_CODE_REQUIRED =
            new AssetTemplateErrorType("SOURCE_CODE_REQUIRED",
                    "SourceCode is required.",
                    "소스코드를 입력해야 합니다.",
                    "source.code.required",
                    HttpStatus.BAD_REQUEST
            );
    /**
     * A template that already exists at the same path is reported as a 400 client error.
     */
    public static final AssetTemplateErrorType DUPLICATED =
            new AssetTemplateErrorType("DUPLICATED",
                    "Template is duplicated.",
                    "이미 같은 경로의 템플릿이 존재합니다.",
                    "duplicated",
                    HttpStatus.BAD_REQUEST
            );


}
